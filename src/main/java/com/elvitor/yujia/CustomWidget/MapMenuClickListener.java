/*
 * Item-click handler for the menu list of SmsNumberDialog, acting on the entry map in
 * dialog.numbers. Position 0 opens a ChangeMapInfoDialog on the entry. Position 1 starts
 * SimpleNaviActivity with the entry's coordinates as its only destination. Position 2 shares the
 * entry through ShareLocationTask. Position 3 runs SubmitLocationTask, which asks
 * FavMapDeleteService to delete it. Positions 0 to 2 dismiss the menu at once, and any other
 * position does nothing.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.navi.model.NaviLatLng;
import com.elvitor.yujia.SimpleNaviActivity;
import com.elvitor.yujia.Common.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class MapMenuClickListener implements AdapterView.OnItemClickListener {
    final SmsNumberDialog dialog;

    MapMenuClickListener(SmsNumberDialog smsnumberdialog) {
        dialog = smsnumberdialog;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        switch (position) {
        case 0: {
            // Kept in dialog.loadingDialog and shown before the menu dialog is dismissed.
            dialog.loadingDialog = new ChangeMapInfoDialog(dialog.context,
                    dialog.numbers, dialog.adapter);
            dialog.loadingDialog.show();
            dialog.dismiss();
            break;
        }
        case 1: {

            // c_mLat and c_mLon must hold decimal text. Double.valueOf throws
            // NumberFormatException on bad text and NullPointerException if a key is absent. The
            // destination travels through SimpleNaviActivity's static endPoint and endList, not
            // through the intent.
            SimpleNaviActivity.endPoint = new NaviLatLng(Double.valueOf(
                    (String) dialog.numbers.get("c_mLat")).doubleValue(),
                    Double.valueOf((String) dialog.numbers.get("c_mLon"))
                            .doubleValue());
            Log.i("PositionChangeDialog",
                    (new StringBuilder(" c_mLat is: "))
                            .append((String) dialog.numbers.get("c_mLat"))
                            .append(", c_mLon is: ")
                            .append((String) dialog.numbers.get("c_mLon"))
                            .toString());
            // Cleared first, so the list holds exactly this one destination.
            SimpleNaviActivity.endList.clear();
            SimpleNaviActivity.endList.add(SimpleNaviActivity.endPoint);
            Intent intent = new Intent(dialog.context,
                    SimpleNaviActivity.class);
            // 0x20000 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing
            // SimpleNaviActivity forward instead of stacking a new one.
            intent.addFlags(0x20000);
            Bundle bundle = new Bundle();
            bundle.putInt("activityindex", 2);
            bundle.putBoolean("isemulator", false);
            intent.putExtras(bundle);
            dialog.context.startActivity(intent);
            dialog.dismiss();
            break;
        }
        case 2: {
            // The payload carries the entry's title, coordinates and address; the remaining fields
            // are sent as empty strings.
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("c_shareID", "");
                jsonobject.put("", "");
                jsonobject.put("", "");
                jsonobject.put("c_createdTime", "");
                jsonobject.put("c_mTitle", dialog.numbers.get("c_mTitle"));
                jsonobject.put("c_mLat", dialog.numbers.get("c_mLat"));
                jsonobject.put("c_mLon", dialog.numbers.get("c_mLon"));
                jsonobject.put("", "");
                jsonobject
                        .put("c_mAddress", dialog.numbers.get("c_mAddress"));
                jsonobject.put("c_mNote", "");
                jsonobject.put("c_prov", "");
                jsonobject.put("c_city", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ShareLocationTask shareLocationTask = new ShareLocationTask(dialog);
            // Positional arguments: index 0 is the phone number and index 1 the JSON text, as
            // ShareLocationTask.doInBackground reads them.
            shareLocationTask.execute(new String[] {
                    AppUtils.getPhoneNumber(dialog.context),
                    jsonobject.toString() });
            dialog.dismiss();
            break;
        }

        case 3: {
            // No dismiss here. SubmitLocationTask closes the menu only after a successful delete,
            // so a failure leaves it open.
            new SubmitLocationTask(dialog)
                    .execute(new String[] { AppUtils
                            .getPhoneNumber(dialog.context) });
            break;
        }

        default:
            break;
        }
    }
}
