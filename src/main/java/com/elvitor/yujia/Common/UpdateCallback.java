package com.elvitor.yujia.Common;

import android.os.Message;

public interface UpdateCallback
{

    public abstract void onMessage(Message message);

    public abstract void onError(int i);

    public abstract void onEmpty();

    public abstract void onStatusChanged(int i);
}
