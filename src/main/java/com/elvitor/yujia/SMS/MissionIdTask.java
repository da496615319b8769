/*
 * Fetches the mission message for the stored phone number in the background, then, on the UI
 * thread, reads the shared ServiceResult and dispatches a recognised mission. The response is
 * split on underscores: element 1 is the mission type, and element 2 (joined with element 3 for
 * CYYJ) forms the mission id. A new id is saved under MissionId and then launches an activity,
 * starts navigation or schedules a call. A repeated id only re-triggers navigation, at most once
 * per 30 seconds, using a timestamp kept on SMSReceiver.
 */
package com.elvitor.yujia.SMS;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.R;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.TelephoneMessageService;

final class MissionIdTask
  extends AsyncTask
{
  private String missionId;
  /**
   * Also reached by DelayedMissionRunnable, which calls scheduleCall through this field.
   */
  final IncomingPhoneService service;
  
  MissionIdTask(IncomingPhoneService paramIncomingPhoneService)
  {
    this.service = paramIncomingPhoneService;
  }
  
  @Override
  protected final Object doInBackground(Object... paramArrayOfObject)
  {
    // The reply is not returned here. It lands in the ServiceResult singleton, which onPostExecute
    // reads after this step completes.
    TelephoneMessageService.getMessageByTelephone(PrefsHelper.get("MSC_PHONENUM", this.service));
    return null;
  }
    
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String response = null;
    // Only a success code yields a response. Otherwise response stays null and the final else
    // branch just logs it.
    if (ServiceResult.getInstance().getCode() == ServiceResult.SERVICE_STATUS_SUCCESS)
    {
        response = (String)ServiceResult.getInstance().getData();
        DebugLog.info("", "服务调用成功");
        Log.i("", "服务调用成功   " + response);
    }
    // The response must contain at least one of six configured mission markers before it is
    // parsed.
    if(response != null && !response.equals("")&&(response.contains(this.service.getStringById(R.string.sms_id))||response.contains(this.service.getStringById(R.string.sms_id1))||response.contains(this.service.getStringById(R.string.sms_id2))||response.contains(this.service.getStringById(R.string.sms_id3))
        ||response.contains(this.service.getStringById(R.string.sms_id4))||response.contains(this.service.getStringById(R.string.sms_id5)))){
        DebugLog.info("", "");
        Log.i("", "服务获取任务ID成功   " + response);
        // Example: a response "x_CYYJ_123_456" splits into four parts, so the type is "CYYJ" and
        // the id becomes "123_456".
        String[] arrayOfString = response.split("_");
        if ((arrayOfString != null) && (arrayOfString.length > 0))
        {
           // The id saved earlier, or an empty string when none has been stored yet.
           this.missionId = PrefsHelper.get("MissionId", this.service,"");
           String str = "";
            // CYYJ ids join parts 2 and 3 with an underscore; every other type uses part 2 alone.
            if(arrayOfString[1].equals("CYYJ")){
                  str = new StringBuilder(String.valueOf(arrayOfString[2])).append("_").append(arrayOfString[3]).toString();
            }else{
                  str = arrayOfString[2];
            }
            Log.i("", " 原 mission_id:" + missionId+""+str);
            
           // Only a first or changed id runs the full dispatch. The id is saved before
           // dispatching, so the same message fetched again falls into the else branch below.
           if ((this.missionId.equals("")) || (!this.missionId.equals(str)))
           {
               this.missionId = str;
               PrefsHelper.put("MissionId", this.missionId, this.service);
               Log.i("", "主动服务ID成功 并启动任务  mission_id:" + this.missionId);
               DebugLog.info("", "");
               if ((arrayOfString[1].equals(this.service.getStringById(R.string.music_id))) || (arrayOfString[1].equals(this.service.getStringById(R.string.listenMedia_id)))
                 || (arrayOfString[1].equals(this.service.getStringById(R.string.favoriteMedia_id)))
                 || (arrayOfString[1].equals(this.service.getStringById(R.string.phonereport_id)))
                 || (arrayOfString[1].equals(this.service.getStringById(R.string.netRadio_id)))
                 || (arrayOfString[1].equals(this.service.getStringById(R.string.ysdw_id))))
               {
                 // Media-style mission types open an activity through a custom action, passing the
                 // type and payload; the new-task flag is required when starting an activity
                 // outside an activity context.
                 Intent intent = new Intent("elvitor.devdiv.intent.action.yujia");
                 intent.putExtra("type", arrayOfString[1]);
                 intent.putExtra("msgContent", arrayOfString[2]);
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 this.service.startActivity(intent);
               }
               else if (arrayOfString[1].equals(this.service.getStringById(R.string.ksdhnav_id)))
               {
                 this.service.startNavigation(arrayOfString[2]);
               }
                else if (arrayOfString[1].equals("CYYJ"))
                {
                     // With a handler, the call is scheduled one second later on that handler's
                     // thread; without one, it is scheduled immediately.
                     if (this.service.handler != null) {
                             this.service.handler.postDelayed(new DelayedMissionRunnable(this, arrayOfString), 1000L);
                           } else {
                             this.service.scheduleCall(arrayOfString[2]);
                           }
                }
           }
           else
           {
             if (arrayOfString[1].equals(this.service.getStringById(R.string.ksdhnav_id)))
             {
               // Repeated navigation missions are only restarted after 30 seconds
               if (SMSReceiver.lastNavTimestamp == 0L)
               {
                 // A zero timestamp means navigation was never started through this path, so it
                 // starts at once and records the time.
                 SMSReceiver.lastNavTimestamp = System.currentTimeMillis();
                 this.service.startNavigation(arrayOfString[2]);
               }
               else if (System.currentTimeMillis() - SMSReceiver.lastNavTimestamp >= 30000L)
               {
                 // Example: with the last start at t, a repeat at t+20s is ignored, while one at
                 // t+31s restarts navigation and resets the timestamp.
                 SMSReceiver.lastNavTimestamp = System.currentTimeMillis();
                 this.service.startNavigation(arrayOfString[2]);
               }
             }
           }
        }
    }
    else
    {
        Log.i("", ""+response);
    }
  }
  
  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
  
  @Override
  protected final void onProgressUpdate(Object... paramVarArgs) {}
}
