package com.elvitor.yujia.SMS;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.model.NaviLatLng;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.R;
import com.elvitor.yujia.SimpleNaviActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SMSReceiver extends BroadcastReceiver{
	
	Context context;
	String missionId;
	private ContentResolver contentResolver;	
	Resources resources = null;
	private String getStringResource(int id)
	{
		return resources.getString(id);
	}
	static long lastSmsTimestamp = 0;//上次处理短信的事件戳，防止因为SMS_RECEIVED被重复调用引起的N多次短信对话框出现。
	static long lastNavTimestamp = 0;
	private static boolean isNotDuplicate(SmsMessage msg)
	{
		long timeStamp = msg.getTimestampMillis();
		if(timeStamp-lastSmsTimestamp<3000){
			//相差3秒中以内忽略
			lastSmsTimestamp = timeStamp;
			return false;
		}
		lastSmsTimestamp = timeStamp;
		return true;				
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		
		try {
		if(arg1.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
		{ 
			
			context = arg0;
			contentResolver = context.getContentResolver();
			Bundle bundle = null;
			resources = arg0.getResources();
		    StringBuilder sb = new StringBuilder();
		    bundle = arg1.getExtras();

	        if (bundle != null)
	        {  
	            Object[] pdus = (Object[]) bundle.get("pdus");
	            SmsMessage[] msgs = new SmsMessage[pdus.length];  
	            for (int i = 0; i < pdus.length; i++)
	            {
	                byte[] pdu = (byte[]) pdus[i];
	                msgs[i] = SmsMessage.createFromPdu(pdu);  
	            }                        
	            for (SmsMessage msg : msgs)
	            {
		    		String content = msg.getDisplayMessageBody();
		    		Log.i("yujia", "收到短信：" + content);
		    		// 截取*$#标记之间的内容
		    		int start_index = content.indexOf("*$#");
		    		if (start_index >= 0) {
		    			int end_index = content.lastIndexOf("*$#");
		    			if (start_index != end_index) {
		    				content = content.substring(start_index + 3, end_index);
		    			}
		    		}
		    		
		    		if (content.indexOf(getStringResource(R.string.sms_id)
		    				+ "_") != 0
		    			&& content.indexOf(getStringResource(R.string.sms_id1)
		    					+ "_") != 0
		    			&& content.indexOf(getStringResource(R.string.sms_id2)
		    	                   + "_") != 0
		    			&& content.indexOf(getStringResource(R.string.sms_id3)
		    			            + "_") != 0
		    			&& content.indexOf(getStringResource(R.string.sms_id4)
		    	                   + "_") != 0
		    			&& content.indexOf(getStringResource(R.string.sms_id5)
		    			            + "_") != 0
		    			&& content.indexOf("(TNC") != 0) {
				         if(isNotDuplicate(msg)) {
				         Intent nextIntent = new Intent();
				         nextIntent.setAction("com.elvitor.yujia.sms.msg");		         
				         nextIntent.putExtra("type", content);				
				         context.sendBroadcast(nextIntent);
				         Log.i("yujia", "短信接收器调用sendSMSMsg");						
				         }
		    		   } else {
		    			msg.getOriginatingAddress();
		    			if (!isNotDuplicate(msg)) { //判断是否是重复的短信
		                    abortBroadcast();
		                    return;
		                }
		    			abortBroadcast(); //截获短信，不再向下传递
						String[] pois = content.split("_");
						if (pois == null || pois.length < 3) 
							continue;
						String curId;//编号
						if (pois[1].equals("CYYJ"))	
							curId = pois[2] + "_" + pois[3];
						else 
							curId = pois[2];
						
						//若有来源后缀，截取之前的字符
						int end_index = curId.lastIndexOf("-车音网");
						if(end_index==-1){
							end_index = curId.lastIndexOf("【车音网】");
						}					
						if(end_index==-1)
						{
						   end_index = curId.lastIndexOf('[');
						}
						if(end_index!=-1)
						{
							curId = curId.substring(0, end_index);
						}
						
						missionId = PrefsHelper.getString("MissionId", context, "");//记录mission，判断是否是同一通短信，避免重复导航
						Log.i("yujia", "短信读取 mission_id:"+missionId);
		    			if (!missionId.equals("")&&missionId.equals(curId)) {
		    				if (pois[1].equals(getStringResource(R.string.ksdhnav_id))) { //语音导航短信
		    				
		    					//语音导航30秒内不重复响应
		    					if(lastNavTimestamp == 0)
		    	    			{
		    	    				lastNavTimestamp = System.currentTimeMillis();
		    	    				launchVoiceNavigation(pois[2]);
		    	    			}	    			  
		    	    			else if(System.currentTimeMillis()-lastNavTimestamp>=30000)
		    	    			{
		    	    				lastNavTimestamp = System.currentTimeMillis();
		    	    				launchVoiceNavigation(pois[2]);
		    	    			}
		    			    }		    		
		    			}
		    			else {		    				
		    				missionId = curId;		    							    				
		    				PrefsHelper.putString("MissionId", missionId, context);
		    				Log.i("yujia", "短信启动任务  mission_id:"+missionId);		    						    		
		    				if (pois[1].equals(getStringResource(R.string.music_id))) { // 通知打开音乐
		    					// 点播短信
		    					String action = pois[1];
		    					String mstg = pois[2];
		    					try {    					
		    						int end_index1 = mstg.lastIndexOf("-车音网");
		    							if(end_index1==-1){
		    								end_index1 = mstg.lastIndexOf("【车音网】");
		    							}			
		    					    if(end_index1==-1)
		    					    {
		    					      end_index1 = mstg.lastIndexOf('[');
		    					    }
		    					   if(end_index1!=-1)
		    					    {
		    					      mstg = mstg.substring(0, end_index1);
		    					    }				

		    						Intent xiaoNaviMsgIntent = new Intent("elvitor.devdiv.intent.action.yujia");
					    			xiaoNaviMsgIntent.putExtra("type", action);
					    			xiaoNaviMsgIntent.putExtra("msgContent", mstg);
					    			//增加flag以能从广播接收者中启动Activity
					    			xiaoNaviMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    			context.startActivity(xiaoNaviMsgIntent);					    			
						    	} catch (Exception e) {
						    		e.printStackTrace();
								} 
		    				} 
		    				else if (pois[1].equals(getStringResource(R.string.listenMedia_id))){
		    					// 点播短信
		    					String action = pois[1];
		    					String mstg = pois[2];
		    					try {    					
		    						int end_index1 = mstg.lastIndexOf("-车音网");
		    							if(end_index1==-1){
		    								end_index1 = mstg.lastIndexOf("【车音网】");
		    							}			
		    					    if(end_index1==-1)
		    					    {
		    					      end_index1 = mstg.lastIndexOf('[');
		    					    }
		    					   if(end_index1!=-1)
		    					    {
		    					      mstg = mstg.substring(0, end_index1);
		    					    }				

		    						Intent xiaoNaviMsgIntent = new Intent("elvitor.devdiv.intent.action.yujia");
					    			xiaoNaviMsgIntent.putExtra("type", action);
					    			xiaoNaviMsgIntent.putExtra("msgContent", mstg);
					    			//增加flag以能从广播接收者中启动Activity
					    			xiaoNaviMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    			context.startActivity(xiaoNaviMsgIntent);					    			
						    	} catch (Exception e) {
						    		e.printStackTrace();
								} 
								  } 
		    				else if (pois[1].equals(getStringResource(R.string.favoriteMedia_id))){
			    					// 点播短信
			    					String action = pois[1];
			    					String mstg = pois[2];
			    					try {    					
			    						int end_index1 = mstg.lastIndexOf("-车音网");
			    							if(end_index1==-1){
			    								end_index1 = mstg.lastIndexOf("【车音网】");
			    							}			
			    					    if(end_index1==-1)
			    					    {
			    					      end_index1 = mstg.lastIndexOf('[');
			    					    }
			    					   if(end_index1!=-1)
			    					    {
			    					      mstg = mstg.substring(0, end_index1);
			    					    }				

			    						Intent xiaoNaviMsgIntent = new Intent("elvitor.devdiv.intent.action.yujia");
						    			xiaoNaviMsgIntent.putExtra("type", action);
						    			xiaoNaviMsgIntent.putExtra("msgContent", mstg);
						    			//增加flag以能从广播接收者中启动Activity
						    			xiaoNaviMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    			context.startActivity(xiaoNaviMsgIntent);					    			
							    	} catch (Exception e) {
							    		e.printStackTrace();
									} 
									  }
		    				else if (pois[1].equals(getStringResource(R.string.phonereport_id))){
				    					// 通话举报
				    					String action = pois[1];
				    					String mstg = pois[2];
				    					try {    					
				    						int end_index1 = mstg.lastIndexOf("-车音网");
				    							if(end_index1==-1){
				    								end_index1 = mstg.lastIndexOf("【车音网】");
				    							}			
				    					    if(end_index1==-1)
				    					    {
				    					      end_index1 = mstg.lastIndexOf('[');
				    					    }
				    					   if(end_index1!=-1)
				    					    {
				    					      mstg = mstg.substring(0, end_index1);
				    					    }				

				    						Intent xiaoNaviMsgIntent = new Intent("elvitor.devdiv.intent.action.yujia");
							    			xiaoNaviMsgIntent.putExtra("type", action);
							    			xiaoNaviMsgIntent.putExtra("msgContent", mstg);
							    			//增加flag以能从广播接收者中启动Activity
							    			xiaoNaviMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							    			context.startActivity(xiaoNaviMsgIntent);					    			
								    	} catch (Exception e) {
								    		e.printStackTrace();
										} 
											  }
		    				else if (pois[1].equals(getStringResource(R.string.ysdw_id))) {
		    				 //语音定位短信
		    				 String action = pois[1]; 
		    				 String smstg = pois[2];   				
		    				 try {    					
		    					int end_index1 = smstg.lastIndexOf("-车音网");
		    					if(end_index1==-1){
		    						end_index1 = smstg.lastIndexOf("【车音网】");
		    					}				
		    					if(end_index1==-1)
		    					{
		    					 end_index1 = smstg.lastIndexOf('[');
		    					}
		    					if(end_index1!=-1)
		    					{
		    					 smstg = smstg.substring(0, end_index1);
		    					}
		    						
		    					Intent xiaoNaviMsgIntent = new Intent("elvitor.devdiv.intent.action.yujia");
		    					xiaoNaviMsgIntent.putExtra("type", action);
		    					xiaoNaviMsgIntent.putExtra("msgContent", smstg);
		    					//增加flag以能从广播接收者中启动Activity
		    					xiaoNaviMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    					context.startActivity(xiaoNaviMsgIntent);					    			
		    					} catch (Exception e) {
		    					 e.printStackTrace();
		    					} 
		    				} 
		    				else if (pois[1].equals(getStringResource(R.string.netRadio_id))) { // 点播流媒体短信					  
		    					String action = pois[1];
		    					String mstg = pois[2];
		    					try {    					
		    						int end_index1 = mstg.lastIndexOf("-车音网");
		    							if(end_index1==-1){
		    								end_index1 = mstg.lastIndexOf("【车音网】");
		    							}			
		    					    if(end_index1==-1)
		    					    {
		    					      end_index1 = mstg.lastIndexOf('[');
		    					    }
		    					   if(end_index1!=-1)
		    					    {
		    					      mstg = mstg.substring(0, end_index1);
		    					    }				

		    						Intent xiaoNaviMsgIntent = new Intent("elvitor.devdiv.intent.action.yujia");
					    			xiaoNaviMsgIntent.putExtra("type", action);
					    			xiaoNaviMsgIntent.putExtra("msgContent", mstg);
					    			//增加flag以能从广播接收者中启动Activity
					    			xiaoNaviMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    			context.startActivity(xiaoNaviMsgIntent);					    			
						    	} catch (Exception e) {
						    		e.printStackTrace();
								} 	    							    				
										  }	    				
		    				else if (pois[1].equals(getStringResource(R.string.ksdhnav_id))){//语音导航短信
		    					launchVoiceNavigation(pois[2]);
		    				}
		    				else if (pois[1].equals("YYHJ")) { // 语音呼叫
		    					String number = pois[2];
		    					
		    					Method getITelephonyMethod = null;  					 
								try {
									getITelephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony", (Class[]) null);
									//设为可访问
									getITelephonyMethod.setAccessible(true);									
								} catch (SecurityException e) {
									e.printStackTrace();
								} catch (NoSuchMethodException e) {
									e.printStackTrace();
								}								
								if (getITelephonyMethod == null) {
									Log.e("yujia", "getITelephony不可用");
									continue;
								}
								try { // 获取TelephonyManager的隐藏方法
									//通过TelephonyManager对象获取ITelephony
									Object telephonyManagerObj = getITelephonyMethod.invoke((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE), (Object[]) null);
									//调用ITelephony的call方法拨号
									telephonyManagerObj.getClass().getDeclaredMethod("call", String.class).invoke(telephonyManagerObj, number);									
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (SecurityException e) {
									e.printStackTrace();
								} catch (NoSuchMethodException e) {
									e.printStackTrace();
								} catch (InvocationTargetException e) {
									e.printStackTrace();
								}
		    				} else if (pois[1].equals("CYYJ")) {					
		    					Intent calIntent = new Intent(context, SMSCallService.class);
		    					 //传递号码参数
		    					 Bundle callBundle = new Bundle();
		    					 callBundle.putString("SMSphone", pois[2]);
		    					 calIntent.putExtras(callBundle);		                 
		    					 context.startService(calIntent);					
		    				}
			    		}
		    		}
		    	}
	    		return;
	    	}	            
	    }
		} catch(Exception e){
			Log.e("yujia", "短信处理失败", e);
			
			}
	}
	
	void launchVoiceNavigation(String naviponiString)
	{
		try{			
			String poiString = naviponiString;
			Log.i("carvp", "收到语音导航命令::" + poiString);

			Intent nav_intent = new Intent("com.autonavi.xmgd.action.NAVIGATOR");
			nav_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//防止中括号之后引起解析地址不准，统一处理一下
	    	int end_index = poiString.lastIndexOf("-车音网");
	    	if(end_index==-1){
	    		end_index = poiString.lastIndexOf('【');
	    	}				
	    	if(end_index==-1)
	    	{
	    		end_index = poiString.lastIndexOf('[');
	    	}
	    	if(end_index!=-1)
	    	{
	    		poiString = poiString.substring(0, end_index);
	    	}					
	    	PrefsHelper.getString("MSC_MAP",this.context,"高德");
	    	String mapApp = "内置导航";
	    	
			if(mapApp.equals("高德")){
				Log.i("yujia", "语音启动高德地图");
				nav_intent.setData(Uri.parse("NAVI:" + poiString + ","));
				try{
					context.startActivity(nav_intent);
					Log.i("yujia", "语音启动高德地图成功");		    					
				} catch (Exception e) {
					Log.i("yujia", "语音启动高德地图失败" + e.toString());
					Toast.makeText(context, "启动高德导航失败,请确认您已经安装星河高德导航软件！", Toast.LENGTH_LONG).show();
				}    				
			} else if(mapApp.equals("内置导航")){
				//获取该点的经纬度，调用内置的导航
				String []pois = poiString.split(",");
				Log.e("SMSReceiver", " ,pois[1] is: " + pois[1] + " ,pois[0] is: "+ pois[0]);
				SimpleNaviActivity.endPoint = new NaviLatLng(Double.valueOf(pois[1]),Double.valueOf(pois[0]));
				SimpleNaviActivity.endList.clear();
				SimpleNaviActivity.endList.add(SimpleNaviActivity.endPoint);
				Intent simplenavi = new Intent(context,SimpleNaviActivity.class);
				simplenavi.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				simplenavi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
				Bundle bundle = new Bundle();
     			   bundle.putInt("activityindex", 2);	 
     			   bundle.putBoolean("isemulator", false);
     			   simplenavi.putExtras(bundle);  
				context.startActivity(simplenavi);
			} else if(mapApp.equals("飞路快")){
				Toast.makeText(context, "暂时不支持飞路快", Toast.LENGTH_SHORT).show();
				return;
			}
			} catch (Exception e) {
				Log.i("carvp", "语音启动导航失败:" + e.toString());
			}
	}
}
