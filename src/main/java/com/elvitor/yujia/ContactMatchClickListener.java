/*
 * Handles the tap on the contact-match screen, using state shared on ContactMatchFirst. When
 * isActive is set, the tap turns on automatic contact upload and starts the contact observer
 * service. It then copies the loaded contacts into name and number records, serializes them to
 * JSON with Gson and runs a fresh MatchContactsTask on that string. When isActive is clear, the
 * tap only finishes the screen.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_name;

import java.util.ArrayList;

final class ContactMatchClickListener implements View.OnClickListener {

    public final void onClick(View v) {
        if (activity.isActive) {
            // 0 is View.VISIBLE, so the match layout is shown before the match starts.
            activity.contactMatchLayout.setVisibility(0);

            activity.view();
            activity.isMatching = false;
            // Making the layout unclickable blocks repeated taps while a match is pending; in this
            // method it is made clickable again only on the empty-list branch below.
            activity.contactMatchLayout.setClickable(false);
            // Storing "1" under IsAutoUpload keeps the choice across runs. Setting the package on
            // the intent limits delivery of the service action to this app.
            PrefsHelper.put("IsAutoUpload", "1", activity);
            activity.startService(new Intent(
                    "com.elvitor.ContactObserverService").setPackage(activity.getPackageName()));

            // The old list is cleared and dropped before a new one is built, so repeated taps
            // never add to a previous run's entries.
            if (activity.contactNames != null) {
                activity.contactNames.clear();
                activity.contactNames = null;
            }
            activity.contactNames = new ArrayList();
            t_user_contacts_name tusercontactsname1;
            // Each ContactInfoNew becomes one record holding only its name and number, so 3 loaded
            // contacts give 3 records. A null contactInfos leaves the list empty and leads to the
            // no-contacts toast below.
            if (activity.contactInfos != null) {
                int j = activity.contactInfos.size();
                for (int i = 0; i < j; i++) {
                    ContactInfoNew contactinfonew = (ContactInfoNew) activity.contactInfos
                            .get(i);
                    tusercontactsname1 = new t_user_contacts_name();
                    tusercontactsname1.setC_name(contactinfonew.getName());
                    tusercontactsname1.setNumber(contactinfonew.getNumber());
                    activity.contactNames.add(tusercontactsname1);
                }

            }
            if (activity.contactNames.size() > 0) {
                // Any earlier match task is cancelled with interruption and replaced, so two
                // matches do not both report back to the screen.
                if (activity.contactAdapter != null) {
                    activity.contactAdapter.cancel(true);
                    activity.contactAdapter = null;
                }
                activity.contactAdapter = new MatchContactsTask(activity);
                String gsonString;
                gsonString = new Gson().toJson(activity.contactNames);
                if (gsonString != null)
                    (new StringBuilder("gsonString:  ")).append(gsonString)
                            .append("  ").append(gsonString.length());
                DebugLog.log();
                activity.contactAdapter.execute(new String[]{gsonString});
            } else {
                // A duration of 0 is the short toast length. Re-enabling the click lets the user
                // tap again.
                Toast.makeText(activity, "您本地没有联系人信息", 0).show();
                activity.contactMatchLayout.setClickable(true);
            }
        } else if (!activity.isActive) {
            // This branch is reached whenever isActive is false, so an inactive screen simply
            // closes.
            activity.finish();
        }
    }

    ContactMatchClickListener(ContactMatchFirst contactmatchfirst) {
        super();
        activity = contactmatchfirst;
    }

    final ContactMatchFirst activity;
}
