package com.elvitor.yujia;

import android.os.AsyncTask;

/** The type of delFriend's loadTask field; nothing creates one. */
abstract class LoadTask extends AsyncTask {
}
