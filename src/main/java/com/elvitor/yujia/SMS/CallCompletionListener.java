package com.elvitor.yujia.SMS;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.crypto.util.Encryptor;
import com.elvitor.yujia.Common.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class CallCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final SMSCallService service;
  private final String phoneNumber;

  CallCompletionListener(SMSCallService paramSMSCallService, String paramString)
  {
    this.service = paramSMSCallService;
    this.phoneNumber = paramString;
  }
  
  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    Method method = null;
    String decrypted = Encryptor.decrypt(this.phoneNumber, "");
    DebugLog.trace();
    String[] arrayOfString = decrypted.split("_");
    if ((arrayOfString != null) && (arrayOfString.length > 1))
    {
      String str = arrayOfString[0];
      DebugLog.trace();
      if ((str != null) && (!str.equals("")))
      {
	// Places the call through the hidden ITelephony interface
	try
	{
	  method = TelephonyManager.class.getDeclaredMethod("getITelephony", null);
          method.setAccessible(true);
	}
	catch (SecurityException localSecurityException)
	{
	  localSecurityException.printStackTrace();
	}
	catch (NoSuchMethodException localNoSuchMethodException1)
	{
	  localNoSuchMethodException1.printStackTrace();
	}
	try
	{
	  Object localObject2 = method.invoke((TelephonyManager)this.service.getSystemService("phone"), null);
          localObject2.getClass().getDeclaredMethod("call", new Class[] { String.class }).invoke(localObject2, new Object[] { str });
	}
	catch (IllegalArgumentException localIllegalArgumentException)
	{
	  localIllegalArgumentException.printStackTrace();
	}
	catch (IllegalAccessException localIllegalAccessException2)
	{
	  localIllegalAccessException2.printStackTrace();
	}
	catch (SecurityException localSecurityException2)
	{
	  localSecurityException2.printStackTrace();
	}
	catch (NoSuchMethodException localNoSuchMethodException2)
	{
	  localNoSuchMethodException2.printStackTrace();
	}
	catch (InvocationTargetException localInvocationTargetException)
	{
	  localInvocationTargetException.printStackTrace();
	}
	catch (NullPointerException noTelephony)
	{
	  // 系统没有隐藏的 ITelephony 时用拨号 Intent
	  Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + str));
	  call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  this.service.startActivity(call);
	}
      }
    }
  }
}
