/*
 * Callbacks for a download: total size once known, bytes received, completion, and failure with a
 * Message.
 */
package com.elvitor.yujia.Common;

import android.os.Message;

public interface UpdateCallback
{

    public abstract void onDownloadFailed(Message message);

    public abstract void onProgress(int received);

    public abstract void onDownloadComplete();

    public abstract void onSizeKnown(int total);
}
