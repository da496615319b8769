package com.elvitor.yujia;

import android.os.AsyncTask;

/** The type of LocalUploadFriend's saveTask field; nothing creates one. */
abstract class LocalUploadSaveTask extends AsyncTask {
}
