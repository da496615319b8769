/*
 * Keeps YujiaActivity.musicService in step with a bound service: it is set on connect and cleared
 * on disconnect.
 */
package com.elvitor.yujia;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elvitor.cxmyujia.service.MusicBinder;

final class MusicServiceConnection
        implements ServiceConnection
{

    final YujiaActivity activity;

    MusicServiceConnection(YujiaActivity activity1)
    {
        activity = activity1;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        Log.i("YujiaActivity", "onServiceConnected>>>>>>>>");
        // The binder is cast to MusicBinder, so binding to a service that returns another binder
        // type throws ClassCastException.
        activity.musicService = ((MusicBinder)ibinder).getService();
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
        Log.i("YujiaActivity", "onServiceDisconnected>>>>>>>>");
        // After a disconnect musicService is null, so code using it must check first.
        activity.musicService = null;
    }
}
