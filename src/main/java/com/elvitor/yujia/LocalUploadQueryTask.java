package com.elvitor.yujia;

import android.os.AsyncTask;

/** The type of LocalUploadFriend's queryTask field; nothing creates one. */
abstract class LocalUploadQueryTask extends AsyncTask {
}
