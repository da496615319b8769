package com.elvitor.yujia.SMS;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.elvitor.yujia.ApplicationManager.ApplicationEx;
import com.elvitor.yujia.Common.DebugLog;

import java.io.IOException;
import java.util.Timer;

public class SMSCallService extends Service{
    
    Timer timer = null;
    MediaPlayer mediaPlayer;
    
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    @Override
    public void onCreate()
    {
    	super.onCreate();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
    	if(intent == null) return super.onStartCommand(intent, flags, startId);
    	Bundle bundle = intent.getExtras();
    	if(bundle == null) return super.onStartCommand(intent, flags, startId);
    	String phone = bundle.getString("SMSphone");
    	DebugLog.trace();
    	if(phone==null||phone.equals("")) return super.onStartCommand(intent, flags, startId);
    	if(IncomePhoneReceiver.isCallActive == true) //来电监听还在进行中 不能拨打电话
        {
            //等待重新呼叫
        	timer = null;
        	timer = new Timer();
            timer.schedule(new CallTimeoutTask(this,phone),10,100);
        }
        else   //来电监听没有了 可以拨打电话
        {
        	playCallAudio(phone);
      }    	
    	 return super.onStartCommand(intent, flags, startId);
    }
    
    
    public final void playCallAudio(String phone)
    {    	
    	DebugLog.info("yujia","短信获取任务id成功，开始拨号");
    	if(mediaPlayer!=null){
    		mediaPlayer.reset();
    		mediaPlayer = null;
    	}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.reset();
		mediaPlayer.setOnCompletionListener(new CallCompletionListener(SMSCallService.this,phone));
		mediaPlayer.setOnPreparedListener(new CallPreparedListener(SMSCallService.this));
		try {			
			mediaPlayer.setDataSource(
					ApplicationEx.getInstance().getApplicationContext(),
					Uri.parse("android.resource://com.elvitor.cxmyujia/raw/" + "calling"));
			mediaPlayer.prepare();						
		} catch (IllegalStateException e) {
			DebugLog.info("yujia", "主动获取任务，播放媒体出现异常：" + e.toString());
			e.printStackTrace();
		} catch (IOException e) {
			DebugLog.info("yujia", "主动获取任务，播放媒体出现异常：" + e.toString());
			e.printStackTrace();
		} // 准备播放
	}
}
