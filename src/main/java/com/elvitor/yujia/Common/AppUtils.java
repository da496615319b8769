package com.elvitor.yujia.Common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.elvitor.yujia.R;
import com.elvitor.yujia.ApplicationManager.ApplicationEx;
import com.elvitor.yujia.DataHelper.ContactDbHelper;
import com.elvitor.yujia.DataHelper.HistoryDatabaseHelper;
import com.elvitor.yujia.DataHelper.ProbeDbHelper;
import com.elvitor.yujia.DataHelper.ProbeInfo;
import com.elvitor.yujia.DataHelper.TextPair;
import com.elvitor.yujia.Entity.ContactInfo;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.LocalMusicbean;
import com.elvitor.yujia.Entity.Musiccheck;
import com.elvitor.yujia.Entity.t_user_contacts_num;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.crypto.util.Encryptor;

public final class AppUtils {
	public static SoundPool soundPool;
    public static int soundOneId;
    public static int soundTwoId;
    public static int soundThreeId;
    public static int soundErrorId;
	public static List<ContactInfo> contacts=new ArrayList<ContactInfo>();
	public static String updateUrl;
	
	static Uri contactsUri = Uri.parse("content://com.android.contacts/contacts");
    static Uri phonesUri=Uri.parse("content://com.android.contacts/data/phones");
    static String contactIdColumn="contact_id";
    static String data1Column="data1";
    
    private static String pendingText="";
    
    public static String localApkPath=Environment.getExternalStorageDirectory()+"/Autonavi_Nordvale.apk";

    public static String localFlynaviApkPath=Environment.getExternalStorageDirectory()+"/flynavi.apk";
    public static String apkDownloadUrl="http://member.nordvale.example/dload/Autonavi_Nordvale.apk";

    public static String flynaviApkUrl="http://www.flynavi.cn/d/1/flynavi.apk";
    
    private static int sdkVersion=-1;
    
    private static String cachedDeviceId=null;
    
    private static String cachedUnused=null;
    
    public static int pendingUploadCount=0;
    public static int pendingDeleteCount=0;
    
    public static String serverBaseUrl="http://mobile.nordvale.example/";
    
    public static String voiceStyleUrl=serverBaseUrl+"Web/IvrCombo/yuyinfengge.aspx";
    public static String mapSettingsUrl=serverBaseUrl+"Web/UseMap/ditushezhi.aspx";
    public static String passwordModifyUrl=serverBaseUrl+"Web/InfoManagement/PwdModify.aspx";
    public static String telBindUrl=serverBaseUrl+"Web/UserTelBind/TelBindInfo.aspx";
    public static String adviceUrl=serverBaseUrl+"Web/Advice/UserAdvice.aspx";
    public static String aboutUrl=serverBaseUrl+"Web/InfoManagement/About.aspx";

    public static String feedbackUrl=serverBaseUrl+"Web/Advice/UserAdvice.aspx";

    public static String indexUrl=serverBaseUrl+"Web/Index.aspx";

    public static String disclaimerUrl=serverBaseUrl+"web/InfoManagement/mianzeMI.aspx";
    public static String memberManualUrl=serverBaseUrl+"web/InfoManagement/huiyuanshouceMI.aspx";
    public static String checkUserCardUrl=serverBaseUrl+"UserRegister/CheckUserCard.aspx";
    public static String findPasswordUrl=serverBaseUrl+"FindPassWord/CheckMobileAndCode.aspx";
    public static String mediaFavoritesUrl=serverBaseUrl+"web/Favorites/MediaFavorites.aspx";
    public static String mapFavoritesUrl=serverBaseUrl+"web/Favorites/MapFavorites.aspx";

    public static String locationUrl=serverBaseUrl+"web/company/dingweiMi.aspx";
    public static String defaultFavoritesUrl=serverBaseUrl+"Web/company/morenshoucang.aspx";

    public static String downloadedApkPath="";
    public static String updateInfo;
    public static boolean isBusy=false;
    public static boolean isCancelled=false;
    public static Bitmap systemErrorBitmap=null;
    public static long delayMillis=1000;
    
    public static float defaultTextSize=25.0f;
    
    // Binary search by sort key; returns the index of an equal key, or the position where the search ended.
    static  public int findInsertPosition(final List<ContactInfoNew> from,int start,int length, ContactInfoNew target){
        int middle = -1;
        while(start>=0&&length>=0){
            if(start==from.size()){
                middle = start;
                break;
            }
            if(start>length){
                middle = start;
                break;
            }

            if (start > length) {
            }
            else {
                int mid = (start + length) / 2;
                ContactInfoNew midobj = from.get(mid);
                int com=midobj.getSortkey().compareTo(target.getSortkey());
                if (com > 0) {
                    length = mid - 1;
                }
                else if(com >= 0){
                    middle = mid;
                    break;
                }
                else {
                    start = mid + 1;
                }
            }
        }
        if(middle !=-1){
            return middle;
        }
        else {
            throw new IllegalArgumentException("params from & length must larger than 0 .");
        }
    }
    public static Bitmap createNumberBadge(Context context, int number) {  
        Bitmap icon = loadBitmapResource(context.getResources(),  R.drawable.home_setting_more);
        DebugLog.debug("", "icon.getHeight():"+icon.getHeight()+",icon.getWidth():"+icon.getWidth());
        
        Bitmap b = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888); 

        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();  
        paint.setDither(true);
        paint.setFilterBitmap(true);  
        canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()), new Rect(0, 0, icon.getWidth(), icon.getHeight()), paint);
       
        Bitmap bmp = loadBitmapResource(context.getResources(),  R.drawable.numbg);
        
        
        DebugLog.debug("", "bmp.getHeight():"+bmp.getHeight()+",bmp.getWidth():"+bmp.getWidth());

        Paint patch = new    Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);  
        patch.setColor(Color.WHITE);

        patch.setTextSize(18);
        patch.setTypeface(Typeface.DEFAULT_BOLD);
        patch.setAntiAlias(true);
        canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(79, 1, icon.getWidth(), 1+bmp.getHeight()), patch);

        if(number>=10){  
  				canvas.drawText(String.valueOf(number), 85, 25 ,patch);
        }else {
        	canvas.drawText(String.valueOf(number), 90, 25 ,patch);
        }
        
        if(icon!=null&&!icon.isRecycled()){
            icon.recycle();
        }
        if(bmp!=null&&!bmp.isRecycled()){
            bmp.recycle();
        }
       
        return b;  
    } 
    private static Bitmap loadBitmapResource(final Resources resources, final int resource) {
        final TypedValue typedValue = new TypedValue();
        resources.getValue(resource, typedValue, true);
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = typedValue.density;

        return BitmapFactory.decodeResource(resources, resource, opts);
    }
    
    public static Boolean openMapsApp(final String param, final Context context) {
    	Boolean result = Boolean.valueOf(false);
    	Intent intent;
        if (param != null && !param.equals("")) {
        	String url="" + param;
        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
        	intent = new Intent();
        }
        
        try {
        	intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");

        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(intent);
        	result = Boolean.valueOf(true);
        } catch (Exception localException) {
        	DebugLog.trace();
        	result = Boolean.valueOf(false);
        	
        }
        return result;
    }
	public static String getAppParam() {
		Context context = ApplicationEx.getInstance().getApplicationContext();
		String retValue = PrefsHelper.getValue("appParam",(Context)context);
		if(retValue==null||retValue.equals("")){
			DebugLog.trace();
			retValue="";
			
			String encryptText=Encryptor.encrypt(retValue, "");
			String phone=PrefsHelper.getValueOrDefault("MSC_PHONENUM",context,"");
			String unknownValue=PrefsHelper.getValueOrDefault("MSC_PWD",context,"");
			if(phone==null||phone.equals("")){
				
				
				phone=getDeviceId2(context);
				unknownValue=phone;
				phone=Encryptor.encrypt(phone, "");
	    		unknownValue=Encryptor.encrypt(unknownValue, "");
			}
			else{
				phone=Encryptor.encrypt(phone, "");
	    		unknownValue=Encryptor.encrypt(unknownValue, "");
			}
			
			retValue=encryptText+"|"+phone+"|"+unknownValue+"|121";
			
			new StringBuilder(String.valueOf(phone)).append(" ").append(retValue);
			DebugLog.trace();
			
			PrefsHelper.putValue("appParam", retValue,(Context)context);
			retValue=PrefsHelper.getValue("appParam",(Context)context);
		}
		
		DebugLog.trace();
    	return retValue;    	
	}
	
    public static String getSortKey(String inputString){
    	if(AppUtils.sdkVersion==-1)
        	AppUtils.sdkVersion=Build.VERSION.SDK_INT;
    	String pinyin="";
    	if(AppUtils.sdkVersion>=14){
	    	ArrayList<RadioStatusListener> names=StateCallbackForwarder.getInstance().tokenize(inputString);
	    	StringBuilder builder = new StringBuilder();
	    	if(names.size()>0){
	    		for(RadioStatusListener name:names){
	    			if(2==name.type){
	    				builder.append(name.target.toLowerCase()).append(name.source);
	    			}else {
	    				builder.append(name.source.toLowerCase());
					}
	    		}
	    	}
	    	pinyin=builder.toString();
    	}
    	else {
    		ArrayList<RadioStatusListener> names=StateCallbackForwarder.getInstance().tokenize(inputString);
    		StringBuilder builder = new StringBuilder();
	    	if(names.size()>0){
	    		for(RadioStatusListener name:names){
	    			if(2==name.type){
	    				builder.append(name.target.toLowerCase()).append(name.source);
	    			}else {
	    				builder.append(name.source.toLowerCase());
					}
	    		}
	    	}
	    	pinyin=builder.toString();
		}
    	
    	DebugLog.trace();
    	
    	char pinyinFirst='#';
    	if(pinyin!=null&&!pinyin.equals("")){
    		pinyinFirst=pinyin.trim().substring(0, 1).charAt(0);
    	}
    	
    	Pattern p = Pattern.compile("^[A-Za-z]+$");
    	Matcher m = p.matcher(new StringBuilder(String.valueOf(pinyinFirst)).toString());
    	boolean isMatch=m.matches();
    	
    	if(!isMatch){
    		pinyin="9999"+pinyin;
    	}
	
		DebugLog.trace();
    	return pinyin;
	}
	
	public static String saveAppParam(String unencryptedPhone,String unknown){
        String retValue ;
		
		String encryptText=Encryptor.encrypt("", "");
		
		Context context = ApplicationEx.getInstance().getApplicationContext();
		String phone=unencryptedPhone;
		String unknownValue=unknown;
    	phone=Encryptor.encrypt(phone, "");

    	unknownValue=Encryptor.encrypt(unknownValue, "");
		retValue=encryptText+"|"+phone+"|"+unknownValue+"|121";
		
		new StringBuilder(String.valueOf(unencryptedPhone)).append(" ").append(retValue);
		DebugLog.trace();
		
		PrefsHelper.putValue("appParam", retValue,(Context)context);
		return retValue;
	}
	public static String buildProbeLogJson(List<ProbeInfo> logs,Context context) throws JSONException{
		JSONArray array=new JSONArray();
		for(int index=0;index<logs.size();index++){
			JSONObject jobj=new JSONObject();
			ProbeInfo info=logs.get(index);
			jobj.put("clientlogid", info.getId());
			jobj.put("logtypeid", info.getProbId());
			jobj.put("loginfo", info.getName());

			jobj.put("operatorid", PrefsHelper.getValue("MSC_PHONENUM",context));
			jobj.put("triggertime", info.getDate());
			jobj.put("operatoridtype", "mobile");
			
			array.put(jobj);
		}
		return array.toString();
	}
	
    static String[] audioProjection={ 
        MediaStore.Audio.AudioColumns.TITLE,
        MediaStore.Audio.AudioColumns.DURATION,
        MediaStore.Audio.AudioColumns.ARTIST,
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.AudioColumns.DISPLAY_NAME,
        MediaStore.Audio.AudioColumns.DATA,
        MediaStore.Audio.AudioColumns.ALBUM_ID
    };
	public static List<LocalMusicbean> getLocalMusicInFolders(Context context,String duration,List<String> folders) {
		
	        List<LocalMusicbean> Local_Music_List = new ArrayList<LocalMusicbean>();
	 
	        ContentResolver resolver = context.getContentResolver();

	        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioProjection, MediaStore.Audio.Media.DURATION + ">?", new String[]{duration}, "title_key");
	        if(cursor!=null && cursor.getCount()>0){
	        	cursor.moveToFirst();
		        for(int i=0;i < cursor.getCount();i++){
		        	String path=cursor.getString(5);
		        	if(folders.contains(new File(path).getParent())){
			            LocalMusicbean music = new LocalMusicbean();

			            music.set_ID(cursor.getInt(3));

			            music.setALBUM_ID(cursor.getString(6));
			            music.setARTIST (cursor.getString(2));
			              
			            music.setDATA(cursor.getString(5));

			            music.setDISPLAY_NAME (cursor.getString(4));
			          
			            music.setDURATION(cursor.getString(1));
			              
			            music.setTITLE (cursor.getString(0));
			            DebugLog.debug("setTITLE", cursor.getString(0));
			            Local_Music_List.add(music);
		        	}
			          
		        	cursor.moveToNext();
		        	
		        }
	        }

	        if(cursor!=null)
	        	cursor.close();

	        return Local_Music_List;
	   }
	public static void runAsyncTask(int resId){
		new SoundPlayTask().execute(Integer.valueOf(resId));
	}
	public static void vibrate(Activity ct) {
        Vibrator vibrator = (Vibrator)ct.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

	public static void initSounds(final Context context){	
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundOneId = soundPool.load(context, R.raw.a, 1);
		soundTwoId = soundPool.load(context, R.raw.b, 1);
		soundThreeId = soundPool.load(context, R.raw.c, 1);
		soundErrorId = soundPool.load(context, R.raw.error, 1);
	}
	
	public static void releaseSounds(){
		if(soundPool!=null)
			soundPool.release();
	}
	public static void storeProbeInfo(Context context,TextPair parm){
		DebugLog.trace();
		
		HistoryDatabaseHelper dbHelper = new HistoryDatabaseHelper(context);
		dbHelper.saveHistory(parm);
		
	 }
	public static void saveDefaultParam(Context ct, String value){
		PrefsHelper.putValue("", value,ct);
	}
	public static void saveRecord(Context ct, String str_grammarvalue, String str_source){
		ProbeDbHelper probeDbHelper = new ProbeDbHelper(
				ct);
		probeDbHelper.saveProbe(str_grammarvalue,
				"", str_source);

		probeDbHelper.close();
	}
	public static void saveRecordWithType(Context ct, String str_grammarvalue, String str_source,String recordType){
		ProbeDbHelper probeDbHelper = new ProbeDbHelper(
				ct);
		probeDbHelper.saveProbe(str_grammarvalue,
				recordType, str_source);

		probeDbHelper.close();
	}
	public static void saveContacts(Context context, List<ContactInfoNew> contacts) {
		ContactDbHelper helper=new ContactDbHelper(context);
		helper.loadChangedContacts(contacts);		
	}
	public static void sortContacts(List<ContactInfoNew> contacts) {
		Collections.sort(contacts, new PlayerErrorResetListener());
	}
	
	// Binary search by sort key; returns 0 when no equal key is found.
	static public int findContactIndex(final List<ContactInfoNew> from,int start,int length, ContactInfoNew target){
        int middle = 0;

        boolean found=false;
        while(start>=0&&length>=0){
            if(start>length){
                found=true;
                break;
            }

            int mid =(start + length) / 2;
            ContactInfoNew midobj = from.get(mid);
            int com=midobj.getSortkey().compareTo(target.getSortkey());
            if (com > 0) {
                length = mid - 1;
            }
            else if(com >= 0){
                middle = mid;
                found=true;
                break;
            }
            else {
                start = mid + 1;
            }
        }
        if(found){
            return middle;
        }
        else {
            throw new IllegalArgumentException("params from & length must larger than 0 .");
        }
    }
	public static Bitmap createCountBadge(final Context context, final int number) {  
        final Bitmap bmp = loadBitmapResource(context.getResources(),  R.drawable.numbg);
        
        
        DebugLog.debug("", ""+bmp.getHeight()+",icon.getWidth():"+bmp.getWidth());
        
        final Bitmap b = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888); 
        final Canvas canvas = new Canvas(b);
       
        Paint paint = new Paint();  
        paint.setDither(true);
        paint.setFilterBitmap(true);  
        canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), paint);
       
        	final Paint patch = new    Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);  
        	patch.setColor(Color.WHITE);
        	

        patch.setTextSize(20);
        patch.setTypeface(Typeface.DEFAULT_BOLD);
        patch.setAntiAlias(true);
       
        if(number>=10){  
  				canvas.drawText(String.valueOf(number), 6, 25 ,patch);
        }else {
        	canvas.drawText(String.valueOf(number), 12, 25 ,patch);
        }
        
        if(bmp!=null&&!bmp.isRecycled()){
            bmp.recycle();
        }
       
        return b;}
	
	public static boolean hasContacts(Context context){
    	Cursor phones = context.getContentResolver().query(contactsUri, null, null,
                null, null);
    	return phones!=null&&phones.getCount()>0;
    
    }
		
	public static String getDeviceId2(Context ctx){  

        if(cachedDeviceId==null||cachedDeviceId.equals("")){


        	 TelephonyManager telephonyManager =(TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);  
             cachedDeviceId = telephonyManager.getDeviceId();

             new StringBuilder("").append(cachedDeviceId);
             DebugLog.trace();
        }

        return cachedDeviceId;
 
    }
    public static String buildUploadableProbeLogJson(List<ProbeInfo> logs,Context context) throws JSONException{
		JSONArray array=new JSONArray();
		for(int index=0;index<logs.size();index++){
			ProbeInfo info=logs.get(index);
			if(info.getLevel().equals("")){
				JSONObject jobj=new JSONObject();				
				jobj.put("clientlogid", info.getId());
				jobj.put("logtypeid", info.getProbId());
				jobj.put("loginfo", info.getName());

				jobj.put("operatorid", PrefsHelper.getValue("MSC_PHONENUM",context));
				jobj.put("triggertime", info.getDate());
				jobj.put("operatoridtype", "mobile");
				array.put(jobj);
			}
			
		}
		return array.toString();
	}
	public static List<Musiccheck> getMusicFolders(Context context,String duration) {
		
        List<String> folders = new ArrayList<String>();
        List<String> parents = new ArrayList<String>();
        List<Musiccheck> musiccheck = new ArrayList<Musiccheck>();
 
        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioProjection, MediaStore.Audio.Media.DURATION + ">?", new String[]{duration}, "title_key");
        if(cursor!=null && cursor.getCount()>0){
        	cursor.moveToFirst();
	        for(int i=0;i < cursor.getCount();i++){
	        	cursor.getString(1);
	        	
	        	folders.add(cursor.getString(5));
	        	DebugLog.trace();
	        	
	          
	        	cursor.moveToNext();
	        }
	        
	        for(String parent:folders){
	        	String path=new File(parent).getParent();
    			if(!parents.contains(path)){
    				parents.add(path);
    				Musiccheck f= new Musiccheck();

    			    
    			    f.setPath(path);
    			    musiccheck.add(f);
    			}
    		}

        }

        if(cursor!=null)
        	cursor.close();
        
	        
        return musiccheck;
    }
    public static void uploadContacts(Context context, List<ContactInfoNew> contacts){
    	String updateTimestamp=PrefsHelper.getValueOrDefault("AutoUpLoadFriendTime",context,"0");
    	long time=Long.valueOf(updateTimestamp);
    	ContactDbHelper helper=new ContactDbHelper(context);
		helper.loadChangedContactsSince(contacts,time);		
    }
    public static void sortContactsByName(List<ContactInfoNew> contacts) {
		Collections.sort(contacts, new BufferingPauseListener());
	}
    public static boolean isPackageInstalled(String packageName){
        PackageInfo info = null;
        boolean isInstalledApp = false;
        try {
        Context context = ApplicationEx.getInstance().getApplicationContext();
           info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e){

        }

        isInstalledApp = info != null?true:false;
        return isInstalledApp;
    }
    
  	private static Random  random = null;
  	private static char[] CHARMAC = null;
  	public static String randomString() {
  		if (random == null) {
  			random = new Random();
  		}
  		CHARMAC = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

  		char[] ret = new char[11];
  		for (int i = 0; i < ret.length; i++) {
  			ret[i] = CHARMAC[random.nextInt(62)];
  		}
  		return new String(ret);
  	}
  	

  	public static String getDeviceInfo(Context ct) {
    	DisplayMetrics dm = new DisplayMetrics();    
  	 	      ((Activity) ct).getWindowManager().getDefaultDisplay().getMetrics(dm);  
  	      PackageManager pm = ct.getPackageManager();
  	      PackageInfo pi = null;
  	      try {
  	    	  pi = pm.getPackageInfo(ct.getPackageName(), 0);
  	      } catch (PackageManager.NameNotFoundException e) {
  	    	  e.printStackTrace();
  	      }
  	      String version = "";
  	      if (pi != null) {
  	    	  version = pi.versionName;
  	      }
  	      String str = Build.MODEL + "-android " + Build.VERSION.RELEASE + "-"
  	  	            + dm.widthPixels + "*" + dm.heightPixels + ""
  	  	            + version;
  	      DebugLog.trace();
  	      return str;  
	}
  	public static String getPhoneNumber(Context context){

  		return  PrefsHelper.getValue("MSC_PHONENUM",context);
  	}

	public static void saveProbeList(Context context,List<TextPair> parm) {
		HistoryDatabaseHelper dbHelper = new HistoryDatabaseHelper(context);
		dbHelper.loadHistory(parm);
	}
	
	public static void loadContacts(Context ctx, List<ContactInfoNew> contacts) {

		Uri phoneuri = ContactsContract.Data.CONTENT_URI;
		Map<String,String> records=new HashMap<String, String>();
		Cursor phones = ctx.getContentResolver().query(phoneuri, null, "mimetype='vnd.android.cursor.item/phone_v2' or mimetype='vnd.android.cursor.item/name'",
				null, "mimetype desc");

		if (phones != null&&phones.getCount()>0) {
			int iContact=0;
			while (phones.moveToNext()) {
				String contactId = phones.getString(phones
						.getColumnIndex("contact_id"));
				String username = phones.getString(phones
						.getColumnIndex("display_name"));
				String number = phones.getString(phones
						.getColumnIndex("data1"));
				if(number!=null &&!number.equals("")){
					number=number.replace("-", "");
					number=number.replace("+86", "");
					number=number.replace(" ", "");
				}
				String type=phones.getString(phones.getColumnIndex("data2"));
				String mimetype=phones.getString(phones.getColumnIndex("mimetype"));
				
				String version=phones.getString(phones.getColumnIndex("version"));
				if(mimetype.equals("vnd.android.cursor.item/phone_v2")){
					if(!records.containsKey(contactId)){
						records.put(contactId, ""+iContact);
						iContact++;
			            String sortkey = AppUtils.getSortKey(username);
			            ContactInfoNew contact=new ContactInfoNew();
			            contact.setName(username);
						contact.setContact_id(contactId);
						contact.setVersion(version);
						contact.setChangeTime(""+System.currentTimeMillis());
						contact.setIschanged("1");
						int ntype=2;
						try{
							ntype=Integer.parseInt(type);
						}catch (Exception e) {
						}
						String contactTypeName=null;
						if(ntype!=0 && ntype <= 20)
							contactTypeName=ContactsContract.CommonDataKinds.Phone.getTypeLabel(ctx.getResources(), ntype, "").toString();
						else
							contactTypeName= phones.getString(phones.getColumnIndex("data3"));
						
						if(contactTypeName.equals("")){
							contactTypeName=phones.getString(phones.getColumnIndex("data3"));
						}
						
						t_user_contacts_num _num=new t_user_contacts_num();
						_num.setC_contactnumid(contactId);
						_num.setC_number(number);
 
						_num.setC_typeid(type);
						_num.setC_typename(contactTypeName);
						contact.addNumber(_num);
						contact.setSortkey(sortkey);
						contact.setIschecked(false);
						contact.setUploadInfo(true);
						contacts.add(contact);
					}
					else{
						int ntype=2;
						try{
							ntype=Integer.parseInt(type);
						}catch (Exception e) {
						}
						String contactTypeName=null;
						if(ntype!=0 && ntype <= 20)
							contactTypeName=ContactsContract.CommonDataKinds.Phone.getTypeLabel(ctx.getResources(), ntype, "").toString();
						else
							contactTypeName= phones.getString(phones.getColumnIndex("data3"));
						
						if(contactTypeName.equals("")){
							contactTypeName=phones.getString(phones.getColumnIndex("data3"));
						}
						
						int index=Integer.valueOf(records.get(contactId));
						

						t_user_contacts_num _num=new t_user_contacts_num();
						_num.setC_contactnumid(contactId);
						_num.setC_number(number);
 
						_num.setC_typeid(type);
						_num.setC_typename(contactTypeName);
						
			            contacts.get(index).addNumber(_num);
					}
					
				}
				else if(mimetype.equals("vnd.android.cursor.item/name")){
					if(records.containsKey(contactId)==false){
						String sortkey = AppUtils.getSortKey(username);
						ContactInfoNew contact=new ContactInfoNew();
						contact.setSortkey(sortkey);
			            contact.setContact_id(contactId);
			            contact.setName(username);
			            contact.setVersion(version);
			            contact.setChangeTime(""+System.currentTimeMillis());
			            contact.setIschanged("1");
			            contact.setIschecked(false);
			            contact.setUploadInfo(true);
			            contacts.add(contact);
		            	
					}

				}
			}
		}
		else{
			DebugLog.traceWarn();
		}
		
		if(phones!=null){
			phones.close();
		}
		
		
		records.clear();
		DebugLog.trace();

		if (contacts!=null){
			if(contacts.size()>0){
                sortContacts(contacts);
		  }
		}
	    	
 }
	public static boolean isSdCardMounted(){
		boolean isSdCardWell=false;
		
		if(Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)){
			isSdCardWell=true;
		}
		return isSdCardWell;
	}
	public static String getStoredValue(Context context) {
		
		return PrefsHelper.getValue("MSC_PWD", context);
	}
	public static void recycleSystemErrorBitmap(){
		if(!systemErrorBitmap.isRecycled())
		systemErrorBitmap.recycle();
	}
	public static void clearCachedParams(Context context) {
		PrefsHelper.removeValue("MSC_PWD", context);
		PrefsHelper.removeValue("MSC_PHONENUM", context);
		PrefsHelper.removeValue("",context);
	}

	public static void syncContactChanges(final Context context) {
		DebugLog.trace();

		List<ContactInfoNew> userContacts=new ArrayList<ContactInfoNew>();
		List<String> deleteds = new ArrayList<String>();
        
        loadContacts(context,userContacts);
        ContactDbHelper helper=new ContactDbHelper(context);
        helper.loadAllContactIds(deleteds);
        
        if(deleteds.size()>0){
        	if(userContacts.size()>0){
	        int deleted=0;
	        int added=userContacts.size();

			try {
				helper.startTransaction();
				for(int index=0;index<added;index++){
					if(deleteds.contains(userContacts.get(index).getContact_id()))
						deleteds.remove(userContacts.get(index).getContact_id());
					
	                String contact_id=userContacts.get(index).getContact_id();
					ContactInfoNew contact=helper.findContact(contact_id);
					if(contact==null){
						userContacts.get(index).setIschanged("2");
						userContacts.get(index).setChangeTime(String.valueOf(System.currentTimeMillis()));
						helper.saveContact(userContacts.get(index));
						PrefsHelper.putValue("IsContactChangeLy", "1", context);
					}
					else if(!contact.getVersion().equals(userContacts.get(index).getVersion())){
						userContacts.get(index).setIschanged("2");
						userContacts.get(index).setChangeTime(String.valueOf(System.currentTimeMillis()));
						helper.replaceContact(contact_id,userContacts.get(index));
						PrefsHelper.putValue("IsContactChangeLy", "1", context);
					}
				}
				deleted=deleteds.size();
			    if(deleted>0){

					for(int index2=0;index2<deleted;index2++){
						String contactId3=deleteds.get(index2);
						helper.deleteContact(contactId3);
						

					} 
				}
				
				helper.markTransactionSuccessful();
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
			finally
			{
		    	
				helper.finishTransaction();
				
				
			}	
			
	    	}
	    	else{
	    		helper.resetPendingChanges();
	    	}
		}
		else{
			uploadAllContacts(context);
		}
		
		DebugLog.trace();
	} 
	public static void uploadAllContacts(Context context) {
		DebugLog.trace();
        
        List<ContactInfoNew> userContacts=new ArrayList<ContactInfoNew>();
        loadContacts(context,userContacts);
        if(userContacts.size()>0){
        	int count=userContacts.size();
        	ContactDbHelper helper=new ContactDbHelper(context);
        	try {
        		helper.startTransaction();
        		for(int index=0;index<count;index++){
        			helper.saveContact(userContacts.get(index));
        		}
        		helper.markTransactionSuccessful();
            	
			} catch (Exception e) {
				DebugLog.trace();
			}finally
        	{
        		helper.finishTransaction();
        	}
        }
		DebugLog.trace();
	}
	public static void clearStoredProbes(Context context) {
		HistoryDatabaseHelper dbHelper = new HistoryDatabaseHelper(context);
		dbHelper.clearHistory();
	}
	
	public static void loadSystemErrorBitmap(Context context) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		systemErrorBitmap = decodeRawBitmap(context.getResources(), R.drawable.systemerror, opts);
	}
	
	// Opens the raw resource id, decodes it with opts and closes the stream, even when decoding
	// throws. An IOException from closing is ignored.
	public static Bitmap decodeRawBitmap(Resources resources, int id, BitmapFactory.Options opts) {
		InputStream stream = resources.openRawResource(id);
		try {
			return BitmapFactory.decodeStream(stream, null, opts);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}
	
}
