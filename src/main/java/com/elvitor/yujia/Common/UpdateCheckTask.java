/*
 * Fetches app update information in the background and then, on the main thread, decides whether
 * the installed version is out of date. The fetch result is not returned from doInBackground but
 * read afterwards from the ServiceResult singleton. The outcome reaches the owning UpdateService
 * as a status code: 4 when up to date, 3 when the fetch fails or carries no info, and 1 or 2, ten
 * seconds later, for a forced or optional update.
 */
package com.elvitor.yujia.Common;

import android.os.AsyncTask;

import com.elvitor.cxmyujia.model.GetAppUpdateInfoResult;

final class UpdateCheckTask extends AsyncTask
{

    protected final Object doInBackground(Object aobj[])
    {
        com.elvitor.cxmyujia.service.GetAppUpdateInfoApi.getAppUpdateInfo();
        return null;
    }

    protected final void onCancelled()
    {
        super.onCancelled();
    }

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        if(com.elvitor.cxmyujia.service.ServiceResult.getInstance().getCode() == com.elvitor.cxmyujia.service.ServiceResult.SERVICE_STATUS_SUCCESS)
        {
            DebugLog.log();
            service.updateResult = (GetAppUpdateInfoResult)com.elvitor.cxmyujia.service.ServiceResult.getInstance().getData();
            service.updateInfo = service.updateResult.getUpdateInfo();
            if(service.updateInfo != null)
            {
                UpdateService updateservice = service;
                AppUtils.updateUrl = updateservice.updateInfo.getUpdateUrl();
                UpdateService.forceUpdate = updateservice.updateInfo.getNeedUpdate();
                // without the installed version there is nothing to compare
                versionCheck:
                {
                    // Failing to read the installed version, or a non-numeric part in either
                    // version string, leaves this block early with hasNewVersion unchanged.
                    try
                    {
                        UpdateService.currentVersion = updateservice.getPackageManager().getPackageInfo(updateservice.getPackageName(), 0).versionName;
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                        break versionCheck;
                    }
                    // Dots become ";" before splitting because split takes a regular expression in
                    // which "." matches any character.
                    obj = updateservice.updateInfo.getVersion().replace(".", ";");
                    String s = UpdateService.currentVersion.replace(".", ";");
                    String as[] = ((String) (obj)).split(";");
                    String as1[] = s.split(";");
                    // Parts are compared numerically from the left over the server's parts only,
                    // and a missing installed part counts as 0. Examples: server 1.2.10 against
                    // installed 1.2.9 finds 10 > 9 and flags an update; 1.2.1 against 1.2 finds 1
                    // > 0; 1.2 against 1.2.1 ends with all parts equal and no update.
                    int i = 0;
                    do
                    {
                        if(i >= as.length)
                            break;
                        int serverPart;
                        int currentPart;
                        try
                        {
                            serverPart = Integer.valueOf(as[i]).intValue();
                            currentPart = i < as1.length ? Integer.valueOf(as1[i]).intValue() : 0;
                        }
                        catch(NumberFormatException numberformatexception)
                        {
                            numberformatexception.printStackTrace();
                            break versionCheck;
                        }
                        if(serverPart > currentPart)
                        {
                            UpdateService.hasNewVersion = true;
                            break;
                        }
                        // an older part on the server side decides against an update
                        if(serverPart < currentPart)
                            break;
                        i++;
                    } while(true);
                }
                if(!UpdateService.hasNewVersion)
                {
                    service.reportStatus(4);
                } else
                if(UpdateService.forceUpdate)
                {
                    // The runnables keep this task and report through its service field when the
                    // handler runs them.
                    service.handler.postDelayed(new DelayedStatus1Runnable(this), 10000L);
                } else
                {
                    service.handler.postDelayed(new DelayedStatus2Runnable(this), 10000L);
                }
            } else
            {
                DebugLog.log();
                service.reportStatus(3);
            }
        } else
        {
            DebugLog.log();
            service.reportStatus(3);
        }
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        super.onProgressUpdate(aobj);
    }

    /**
     * Owning service; it receives the parsed result, the update info and every status report.
     */
    final UpdateService service;

    UpdateCheckTask(UpdateService updateservice)
    {
        super();
        service = updateservice;
    }
}
