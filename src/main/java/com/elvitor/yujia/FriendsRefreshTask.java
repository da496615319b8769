/*
 * Background task that fetches contact data like FriendsLoadTask but stores it, sorted, in
 * FriendsCollect's refreshList and builds no letter index. Its request differs only at byte 41. On
 * "success" onPostExecute calls refreshContactViews, "netout" sends handler message 2, and
 * "exception" shows a toast. Unlike the load task, onPreExecute always shows a new progress
 * dialog.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.GzipUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_name;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Date;
import java.util.List;

final class FriendsRefreshTask extends AsyncTask {
	
	final FriendsCollect friends;
	
	FriendsRefreshTask(FriendsCollect friends_) {
		super();
		friends = friends_;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		String url = "contacts.example";
		int port = 7002;
		String userno=AppUtils.getPhoneNumber(friends);
		if (userno==null||userno.equals("")){
			userno="13800000000";
		}
		String mString="0";
		// For an 11-digit number headstart is 20, placing the digits in bytes 20–30 with -1 in
		// 11–19; countstart 40 puts the single character of mString at byte 40.
		int headstart=31-String.valueOf(userno).length();
		int countstart=41-mString.length();

		byte[] bytes = null;
		bytes = new byte[101];
		DebugLog.log("yujia","数据长度："+mString);
		
		for(int i=0;i<11;i++){ //前面11个空位
			bytes[i]=-1;
		}
		for(int i=11;i<31;i++){ //手机号右对齐，前面补空位
			if (i<headstart){
				bytes[i]=-1;
			}else{				
				if (i-headstart>=0){
					bytes[i]=(byte)userno.charAt(i-headstart);
				}				
			}
		}
		bytes[31]=(byte)'5';
		for(int i=32;i<33;i++){
			
			bytes[i]=(byte)mString.charAt(0);
		}

		for(int i=33;i<41;i++){
			if (countstart>i){
				bytes[i]=-1;
			}else{				
				if (i-countstart>=0){
					bytes[i]=(byte)mString.charAt(i-countstart);
				}
			}
		}
		// Byte 41 is '0' here, while the load task sends '1' in the same position; otherwise the
		// two 101-byte requests match.
		bytes[41]=(byte)'0';
		for(int i=42;i<bytes.length;i++){ //其余位置补空位
			
			bytes[i]=-1;
		}
		
		Socket socket=null;
		try {
			socket=new Socket(url,port); 
			OutputStream out=socket.getOutputStream();
			InputStream in=socket.getInputStream();
			
			
			DebugLog.log("yujia","connect to the server at time "+ new Date().toString() );
			DebugLog.log("yujia","开始传输数据");
			DebugLog.print();
			
			out.write(bytes);
			DebugLog.log("yujia","传输数据结束");
			DebugLog.print();
			
			out.flush();

			DebugLog.log("yujia","开始接受返回结果");
			DebugLog.print();
			
			byte[] result = new byte[101];
			// Blocks until the whole 101-byte header is read; a premature end throws and ends as
			// "netout".
			new DataInputStream(in).readFully(result);  
			StringBuffer num_data=new StringBuffer();
			// The non-padding bytes of positions 0–10 form the decimal body length; a length that
			// fails to parse or is negative returns "exception".
			for (int i = 0; i <= 10; i++) {
				if (result[i]!=-1){
					num_data.append((char)result[i]);
				}
			}
			String num_str=num_data.toString();
			DebugLog.print();
			int data_length=0;
			try {
				data_length=Integer.valueOf(num_str);				
			} catch (Exception e) {
				
				DebugLog.print();
				return "exception";
			}
			

			if (data_length<0){
				DebugLog.print();
				return "exception";
			}

			ByteArrayOutputStream received=new ByteArrayOutputStream();
			byte[] chunk=new byte[4096];
			int read=0,one_read=0;
			// Example: a length of 10000 needs at least three reads (4096, 4096, 1808), and a read
			// returning no bytes ends the loop early.
			while (read<data_length){				
				one_read=in.read(chunk,0,Math.min(chunk.length,data_length-read));
				if (one_read>0){
					received.write(chunk,0,one_read);
					read=read+one_read;
				}else{
					break;
				}
			}  
			byte [] data=received.toByteArray();
			String base64=new String(data, "utf-8");
			DebugLog.print();

			// Only the part after the last '|' is passed to org.a.a.a.a; its bytes are then
			// gzip-decompressed and read as UTF-8 JSON.
			byte[] resultbyte = org.a.a.a.a(base64.substring(base64.lastIndexOf("|")+1));
			result = GzipUtils.gzipDecompress(resultbyte);
			
			String mResult=null;
			try {
				mResult = new String(result,"UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return "exception";
			}
			DebugLog.print();
			DebugLog.print();

			Gson gson = new Gson();

			List<t_user_contacts_name>data_model=null;
			int length_=0;
			if(!mResult.equals("")){
				data_model = gson.fromJson(mResult, new RefreshListTypeToken(this).getType()); 
			}
			// refreshList is cleared even when the reply is empty, so an empty body leaves no
			// stale entries.
			friends.refreshList.clear();
			if(data_model!=null&&data_model.size()>0){
				length_=data_model.size();
				DebugLog.print();
				for (int i = 0; i < length_; i++) {
					ContactInfoNew model = new ContactInfoNew();
					String mName=data_model.get(i).getC_name();
					model.setName(mName);
					model.setSortkey(AppUtils.getSortKey(mName));
					model.setNumber(data_model.get(i).getNumber());
					model.setErrorMsg(data_model.get(i).getC_error());
					if (friends.refreshList != null)
					friends.refreshList.add(model);
				}
				
				
			}
			// Uses the same AppUtils.sortContacts call as contactList, ordering by the sort key
			// set from each name.
			AppUtils.sortContacts(friends.refreshList);
			
			// The explicit closes run only on success; finally closes the socket on every path.
			out.close();
			in.close();
			socket.close();
			return "success";
		}
		catch(Exception e)
		{
			DebugLog.log("test","出现异常："+e.toString());
			DebugLog.print();
			// All exceptions map to "netout", so "exception" comes only from the length checks and
			// the inner charset catch.
			if (e.toString().contains("SocketTimeout")){
				return "netout";
			}else{
				return "netout";
			}
		}
		finally
		{
			if (socket!=null){
				try {
					socket.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		if (friends.progressDialog != null && friends.progressDialog.isShowing()) {
			friends.progressDialog.dismiss();
		}
		
		if (((String)result).equals("success")) {
			// On success refreshContactViews is called directly instead of sending handler message
			// 0.
			friends.refreshContactViews();
		} else if (((String)result).equals("netout")) {
			friends.handler.sendEmptyMessage(2);
		} else if (((String)result).equals("exception")) {
			Toast.makeText(friends, "出现位置异常，请重试", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
			// A fresh dialog is created on every run, with FriendsCollect receiving its dismiss
			// and cancel callbacks; no suppressProgress check applies here.
			friends.progressDialog = null;
			friends.progressDialog = new UpdateProgressDialog(friends);
			friends.progressDialog.setOnDismissListener(friends);
			friends.progressDialog.setOnCancelListener(friends);
			friends.progressDialog.setMessage("正在加载...");
			friends.progressDialog.show();

	}
}
