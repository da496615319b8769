/*
 * Validates the name, then builds the upload payload for a new contact and starts SaveContactTask
 * with it. The same name and numbers are also stored as a ContactInfoNew in the FriendDataPool
 * singleton before the upload begins. The payload is the contact serialised to JSON with Gson,
 * encoded as UTF-8, gzip-compressed, and then turned back into a string by org.a.a.a.a.
 */
package com.elvitor.yujia;

import android.view.View;

import com.google.gson.Gson;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.GzipUtils;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.FriendDataPool;
import com.elvitor.yujia.Entity.t_user_contacts_name;

import java.io.UnsupportedEncodingException;

final class SaveContactClickListener implements View.OnClickListener {

    final EditFriendnew activity;

    SaveContactClickListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        String nameValue = activity.nameEdit.getText().toString();
        // An empty name shows a toast and starts nothing.
        if (nameValue != null && !nameValue.equals("")) {

            // 实例化上传数据实体
            t_user_contacts_name contacts = new t_user_contacts_name();

            // 设置姓名
            contacts.setC_name(activity.nameEdit.getText().toString());

            // 设置主号码
            contacts.setNumber(activity.collectNumbers());

            // 将新联系人存入数据池
            ContactInfoNew newContact = new ContactInfoNew();
            newContact.setName(activity.nameEdit.getText().toString());
            newContact.setNumber(activity.collectNumbers());
            newContact.setSortkey(AppUtils.getSortKey(activity.nameEdit.getText().toString()));
            FriendDataPool.getSingleInstance().set_newContact(newContact);

            // 将实体转化为Json字符串
            Gson gson = new Gson();
            String gsonString = gson.toJson(contacts);
            if (gsonString != null) {
                StringBuilder stringBuilder = new StringBuilder("gsonString:  ");
                stringBuilder.append(gsonString);
                stringBuilder.append("  ");
                stringBuilder.append(gsonString.length());
            }
            DebugLog.newLine();


            // 将字符串转为utf-8编码
            byte[] contactsByte = null;
            try {
                // If UTF-8 encoding or compression yields null, gsonStringEncode stays null and
                // the task is still started with it.
                contactsByte = gsonString.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 使用Gzip将编码后的json压缩
            byte[] gzipContactsByte = null;
            if (contactsByte != null) {
                gzipContactsByte = GzipUtils.gzipCompress(contactsByte);
            }


            // 将gzip压缩后的字节编码成字符串
            String gsonStringEncode = null;
            if (gzipContactsByte != null) {
                gsonStringEncode = org.a.a.a.a(gzipContactsByte);
            }

            // 执行数据保存异步任务
            if (activity.saveTask != null) {
                activity.saveTask.cancel(true);
                activity.saveTask = null;
            }
            activity.saveTask = new SaveContactTask(activity);
            // The task receives the encoded string as its only parameter.
            activity.saveTask.execute(new String[]{gsonStringEncode});
        } else {
            activity.showToast("请输入好友信息！");
        }
    }
}
