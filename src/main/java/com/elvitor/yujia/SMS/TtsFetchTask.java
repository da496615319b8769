/*
 * Requests pending reminder media for this phone from the remote API, then turns the reply into
 * TTSinfo entries on the service's shared pendingMessages list. The background step and
 * onPostExecute communicate only through the ProbeResult singleton. If the isAppRun, bluetoothconn
 * or isWindowShow preference is not in its playable state, the entries are saved as message
 * records and a notification is shown instead. Otherwise any existing TTSDownloadTask is cancelled
 * and a fresh one is started on the list. A reply without braces is treated as a single type-1
 * download path.
 */
package com.elvitor.yujia.SMS;

import android.os.AsyncTask;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Common.StringUtils;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.Entity.TTSinfo;
import com.elvitor.cxmyujia.model.GetOnRemindResult;
import com.elvitor.cxmyujia.service.GetOnRemindApi;
import com.elvitor.cxmyujia.service.ProbeResult;
import com.elvitor.cxmyujia.service.ServiceResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TtsFetchTask
  extends AsyncTask
{
  /**
   * Must be assigned before execute: there is no constructor, and both steps dereference it.
   */
  TTSService service;
  
  @Override
  protected final Object doInBackground(Object... paramArrayOfObject)
  {
    // When the preferences are missing, weather reminders default to on and block reminders
    // default to off.
    boolean weatherEnabled = PrefsHelper.getBoolean("weathercondition", this.service, true);
    boolean blockEnabled = PrefsHelper.getBoolean("blockbook", this.service, false);
    // Media types requested from the server, separated by '|'
    String str = "5";
    if (blockEnabled) {
      str = "6|" + "5";
    }
    // Example: with both enabled the string becomes "1|6|5"; with neither it stays "5".
    if (weatherEnabled) {
      str = "1|" + str;
    }
    DebugLog.trace();
    DebugLog.debug("", "" + str);
    GetOnRemindApi.getOnRemind(AppUtils.getPhoneNumber(this.service), str, "");
    // Old files are cleaned up on the worker thread after every request, whatever its outcome.
    this.service.deleteStaleFiles();
    return null;
  }
  
  @Override
  protected final void onPostExecute(Object localObject)
  {
    // Index for the per-reminder loop in the deferred path below.
    int k = 0;
    super.onPostExecute(localObject);
    if (ProbeResult.getInstance().getCode() == ServiceResult.SERVICE_STATUS_SUCCESS)
    {
      GetOnRemindResult localGetOnRemindResult = (GetOnRemindResult)ProbeResult.getInstance().getData();
      // Only return code "200" is processed; any other non-null result is just logged in the
      // else-if below.
      if ((localGetOnRemindResult != null) && (localGetOnRemindResult.getReturnCode() != null) && (localGetOnRemindResult.getReturnCode().equals("200")))
      {
        // The shared queue is emptied before refilling, so entries from an earlier fetch are
        // dropped even if parsing later fails.
        if (this.service.pendingMessages != null) {
          this.service.pendingMessages.clear();
        }
        // Nothing is queued when external storage is unmounted or the value is null; that case
        // only traces.
        if ((AppUtils.isSdCardMounted()) && (localGetOnRemindResult.getReValue() != null))
        {
          if ((localGetOnRemindResult.getReValue().contains("{")) && (localGetOnRemindResult.getReValue().contains("}")))
          {
            // Wraps the reply under a list key so a bare JSON array can be parsed through
            // JSONObject, e.g. [{..},{..}] becomes {"list":[{..},{..}]}.
            String json = "{\"list\":" + localGetOnRemindResult.getReValue() + "}";
            try
            {
              JSONArray localJSONArray = new JSONObject(json).getJSONArray("list");
              if (localJSONArray != null)
              {
                for (int j = 0; j < localJSONArray.length(); j++)
                {
                  TTSinfo localTTSinfo = new TTSinfo();
                  // Types 1 and 6 get generated, timestamped .wav names with a fixed prefix. Type
                  // 5 uses the server's name plus the extension from its path. Any other type gets
                  // an empty name.
                  if (localJSONArray.getJSONObject(j).getString("MediaType").equals("1")) {
                    localTTSinfo.set_mediaName("上车提醒1_" + StringUtils.currentTimestamp() + ".wav");
                  } else if (localJSONArray.getJSONObject(j).getString("MediaType").equals("6")) {
                    localTTSinfo.set_mediaName("上车提醒6_" + StringUtils.currentTimestamp() + ".wav");
                  } else if (localJSONArray.getJSONObject(j).getString("MediaType").equals("5")) {
                    localTTSinfo.set_mediaName(localJSONArray.getJSONObject(j).getString("MediaName") + TTSService.getExtension(localJSONArray.getJSONObject(j).getString("MediaPath")));
                  } else {
                    localTTSinfo.set_mediaName("");
                  }
                  localTTSinfo.set_mediaType(localJSONArray.getJSONObject(j).getString("MediaType"));
                  localTTSinfo.set_mediaPath(localJSONArray.getJSONObject(j).getString("MediaPath"));
                  this.service.pendingMessages.add(localTTSinfo);
                }
              }
            }
            catch (JSONException localJSONException)
            {
              // A malformed entry ends the loop, but entries added before it stay queued and are
              // still handled below.
              localJSONException.printStackTrace();
            }
            if ((this.service.pendingMessages != null) && (this.service.pendingMessages.size() > 0))
            {
              String str1 = "";
              String str2 = "";
              new StringBuilder("").append(localGetOnRemindResult.getReValue());
              DebugLog.trace();
              DebugLog.debug("", "调用插播任务接口结束，下载地址 ："+ localGetOnRemindResult.getReValue());
              // Playback requires isAppRun "1", bluetoothconn "1" and isWindowShow "0"; a missing
              // preference counts as "0", so a missing isAppRun or bluetoothconn also defers.
              if (!PrefsHelper.get("isAppRun", this.service, "0").equals("1")||!PrefsHelper.get("bluetoothconn", this.service, "0").equals("1")||!PrefsHelper.get("isWindowShow", this.service, "0").equals("0"))
              {
                // Cannot play now: store the messages and show a notification instead
                List localList = new ArrayList();
                int m = this.service.pendingMessages.size();
                for (int j = 0; j < m; j++)
                {
                  // Entries other than types 1 and 6 become message records at once. The first
                  // one's name, without its extension, becomes the notification title.
                  if ((!((TTSinfo)this.service.pendingMessages.get(j)).get_mediaType().equals("1")) && (!((TTSinfo)this.service.pendingMessages.get(j)).get_mediaType().equals("6")))
                  {
                    if ((str1 == null) || (str1.equals(""))) {
                      str1 = TTSService.stripExtension(((TTSinfo)this.service.pendingMessages.get(j)).get_mediaName());
                      DebugLog.trace();
                    }
                    MessagBox localMessagBox = new MessagBox();
                    // The stored read flag is the media type plus 3, e.g. type 5 is stored as 8.
                    localMessagBox.set_isread(Integer.valueOf(((TTSinfo)this.service.pendingMessages.get(j)).get_mediaType()).intValue() + 3);
                    localMessagBox.set_time(System.currentTimeMillis() + "");
                    localMessagBox.set_tittle(((TTSinfo)this.service.pendingMessages.get(j)).get_mediaName());
                    localMessagBox.set_type(1);
                    localMessagBox.set_url(((TTSinfo)this.service.pendingMessages.get(j)).get_mediaPath());
                    this.service.dataHelper.insertMessage(localMessagBox);
                    str2 = localMessagBox.get_tittle();
                  }
                  else
                  {
                    // Type-1 and type-6 reminders are set aside and stored together after the
                    // loop.
                    localList.add((TTSinfo)this.service.pendingMessages.get(j));
                  }
                }
                // Exactly two reminders merge into one record whose URL joins both paths with a
                // comma, and whose freshly generated name replaces the title.
                if (localList.size() == 2)
                {
                  MessagBox localMessagBox = new MessagBox();
                  localMessagBox.set_isread(Integer.valueOf(((TTSinfo)localList.get(0)).get_mediaType()).intValue() + 3);
                  localMessagBox.set_time(System.currentTimeMillis() + "");
                  localMessagBox.set_tittle("上车提醒_" + StringUtils.currentTimestamp() + ".wav");
                  str1 = "上车提醒_" + StringUtils.currentTimestamp();
                  DebugLog.trace();
                  localMessagBox.set_type(1);
                  localMessagBox.set_url(((TTSinfo)localList.get(0)).get_mediaPath() + "," + ((TTSinfo)localList.get(1)).get_mediaPath());
                  this.service.dataHelper.insertMessage(localMessagBox);
                  str2 = localMessagBox.get_tittle();
                }
                else
                {
                  // Any other count stores one record per reminder and regenerates the title on
                  // each pass. With zero reminders, the title set in the loop above is kept.
                  int n = localList.size();
                  for (; k < n; k++)
                  {
                    str1 = "上车提醒_" + StringUtils.currentTimestamp();
                    DebugLog.trace();
                    MessagBox localMessagBox = new MessagBox();
                    localMessagBox.set_isread(Integer.valueOf(((TTSinfo)localList.get(k)).get_mediaType()).intValue() + 3);
                    localMessagBox.set_time(System.currentTimeMillis() + "");
                    localMessagBox.set_tittle(((TTSinfo)localList.get(k)).get_mediaName());
                    localMessagBox.set_type(1);
                    localMessagBox.set_url(((TTSinfo)localList.get(k)).get_mediaPath());
                    this.service.dataHelper.insertMessage(localMessagBox);
                    str2 = localMessagBox.get_tittle();
                  }
                }
                DebugLog.trace();
                // The notification gets the last computed title and the name of the last stored
                // record.
                this.service.showNotification(str1, str2);
                return;
              }
              // The previous download task is cancelled and dropped, so the field refers only to
              // the newest TTSDownloadTask.
              if (this.service.uploadTask != null)
              {
                this.service.uploadTask.cancel(true);
                this.service.uploadTask = null;
              }
              this.service.uploadTask = new TTSDownloadTask(this.service);
              this.service.uploadTask.execute(new String[0]);
            }
          }
          else
          {
            // Without braces, the whole value is taken as one type-1 path; the queue was cleared
            // above, so this is its only entry.
            TTSinfo localTTSinfo = new TTSinfo();
            localTTSinfo.set_mediaName("上车提醒1_" + StringUtils.currentTimestamp() + ".wav");
            localTTSinfo.set_mediaType("1");
            localTTSinfo.set_mediaPath(localGetOnRemindResult.getReValue());
            this.service.pendingMessages.add(localTTSinfo);
            new StringBuilder("").append(localGetOnRemindResult.getReValue());
            DebugLog.trace();
            DebugLog.debug("", "调用插播任务接口结束，下载地址 ："+ localGetOnRemindResult.getReValue());
            if (!PrefsHelper.get("isAppRun", this.service, "0").equals("1")||!PrefsHelper.get("bluetoothconn", this.service, "0").equals("1")||!PrefsHelper.get("isWindowShow", this.service, "0").equals("0"))
            {
              // In the deferred case, every queued entry is stored as a record, and the
              // notification uses the first entry's name.
              int m = this.service.pendingMessages.size();
              for (int j = 0; j < m; j++)
              {
                MessagBox localMessagBox = new MessagBox();
                localMessagBox.set_isread(Integer.valueOf(((TTSinfo)this.service.pendingMessages.get(j)).get_mediaType()).intValue() + 3);
                localMessagBox.set_time(System.currentTimeMillis() + "");
                localMessagBox.set_tittle(((TTSinfo)this.service.pendingMessages.get(j)).get_mediaName());
                localMessagBox.set_type(1);
                localMessagBox.set_url(((TTSinfo)this.service.pendingMessages.get(j)).get_mediaPath());
                this.service.dataHelper.insertMessage(localMessagBox);
              }
              if (this.service.pendingMessages != null && this.service.pendingMessages.size() > 0)
                this.service.showNotification(TTSService.stripExtension(((TTSinfo)this.service.pendingMessages.get(0)).get_mediaName()),((TTSinfo)this.service.pendingMessages.get(0)).get_mediaName());
              return;
            }
            if (this.service.uploadTask != null)
            {
              this.service.uploadTask.cancel(true);
              this.service.uploadTask = null;
            }
            this.service.uploadTask = new TTSDownloadTask(this.service);
            this.service.uploadTask.execute(new String[0]);
          }
        }
        else
        {
          DebugLog.trace();
        }
      }
      else if (localGetOnRemindResult != null)
      {
        new StringBuilder("").append(localGetOnRemindResult.getReturnCode()).append(" ").append(localGetOnRemindResult.getReValue());
        DebugLog.trace();
        DebugLog.debug("", "" + localGetOnRemindResult.getReturnCode() + " " + localGetOnRemindResult.getReValue());
      }
    }
    else
    {
      DebugLog.trace();
      DebugLog.debug("", "");
    }
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
}
