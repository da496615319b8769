/*
 * Plays one of three preloaded sounds from the shared AppUtils SoundPool off the main thread,
 * chosen by an Integer code passed to execute. Codes 1 to 4 play the first sound, 5 the second and
 * 6 the error sound; any other code plays nothing. The lifecycle callbacks only pass through to
 * AsyncTask.
 */
package com.elvitor.yujia.Common;

import android.os.AsyncTask;
import android.os.SystemClock;

final class SoundPlayTask extends AsyncTask
{

    protected final Object doInBackground(Object aobj[])
    {
        // Only the first argument is read; a missing, null or non-Integer argument throws inside
        // the background thread.
        Integer ainteger[] = { (Integer)aobj[0] };
        if(ainteger[0].intValue() == 1)
        {
            int i = 0;
            do
            {
                // SoundPool.play returns 0 when the sound cannot start, for instance while it is
                // still loading, so the loop retries every 10 ms and gives up after 1000 retries,
                // about 10 seconds; the call uses full volume on both channels, priority 1, no
                // looping and normal rate.
                if(AppUtils.soundPool.play(AppUtils.soundOneId, 1.0F, 1.0F, 1, 0, 1.0F) != 0 || i >= 1000)
                    break;
                SystemClock.sleep(10L);
                i++;
            } while(true);
            DebugLog.log();
        } else
        if(ainteger[0].intValue() == 2)
        {
            int j = 0;
            do
            {
                if(AppUtils.soundPool.play(AppUtils.soundOneId, 1.0F, 1.0F, 1, 0, 1.0F) != 0 || j >= 1000)
                    break;
                SystemClock.sleep(10L);
                j++;
            } while(true);
            DebugLog.log();
        } else
        if(ainteger[0].intValue() == 3)
        {
            int k = 0;
            do
            {
                if(AppUtils.soundPool.play(AppUtils.soundOneId, 1.0F, 1.0F, 1, 0, 1.0F) != 0 || k >= 1000)
                    break;
                SystemClock.sleep(10L);
                k++;
            } while(true);
            DebugLog.log();
        } else
        if(ainteger[0].intValue() == 4)
        {
            int l = 0;
            do
            {
                if(AppUtils.soundPool.play(AppUtils.soundOneId, 1.0F, 1.0F, 1, 0, 1.0F) != 0 || l >= 1000)
                    break;
                SystemClock.sleep(10L);
                l++;
            } while(true);
            DebugLog.log();
        } else
        if(ainteger[0].intValue() == 5)
        {
            int i1 = 0;
            do
            {
                if(AppUtils.soundPool.play(AppUtils.soundTwoId, 1.0F, 1.0F, 1, 0, 1.0F) != 0 || i1 >= 1000)
                    break;
                SystemClock.sleep(10L);
                i1++;
            } while(true);
            DebugLog.log();
        } else
        if(ainteger[0].intValue() == 6)
        {
            int j1 = 0;
            do
            {
                if(AppUtils.soundPool.play(AppUtils.soundErrorId, 1.0F, 1.0F, 1, 0, 1.0F) != 0 || j1 >= 1000)
                    break;
                SystemClock.sleep(10L);
                j1++;
            } while(true);
            DebugLog.log();
        }
        // No result is produced, so onPostExecute receives null.
        return null;
    }

    protected final void onCancelled()
    {
        super.onCancelled();
    }

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        super.onProgressUpdate(aobj);
    }

    SoundPlayTask()
    {
    }
}
