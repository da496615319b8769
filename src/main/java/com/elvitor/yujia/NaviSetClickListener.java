/*
 * Handles choosing the gaode option on NaviMapSet. While the feilukuai download runs it shows the
 * stop dialog. Otherwise it unchecks the other radios, swaps the feilukuai panel for the gaode
 * one, and shows the activation-code views only if a code was already fetched. No map type is sent
 * to the server here; only the layout changes.
 */
package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.ActionDialog;

final class NaviSetClickListener implements View.OnClickListener {
	final NaviMapSet naviMapSet;
	
	NaviSetClickListener(NaviMapSet naviMapSet) {
		this.naviMapSet = naviMapSet;
	}
	
	public final void onClick(View paramView) {
        // The download button's visibility follows whether that package is installed, and it is
        // refreshed even when the stop dialog is then shown.
        if (AppUtils
            .isPackageInstalled("com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice")) {
			naviMapSet.gaodeDownloadButton.setVisibility(View.GONE);
        } else {
        	naviMapSet.gaodeDownloadButton.setVisibility(View.VISIBLE);
        }
		Boolean actionCodeFlag;
		if (naviMapSet.feilukuaiDownloading) {
			naviMapSet.mapDialog = new ActionDialog(naviMapSet, naviMapSet.uiHandler);
					naviMapSet.mapDialog.show();
		} else {
			boolean actionCodeCLick = PrefsHelper.getBoolean("actioncodeclick",
					naviMapSet.getApplicationContext());
			actionCodeFlag = Boolean.valueOf(actionCodeCLick);
			naviMapSet.feilukuaiDownloading = false;
			naviMapSet.feilukuaiRadio.setChecked(false);
			naviMapSet.yujiaRadio.setChecked(false);
			naviMapSet.gaodeLinear.setVisibility(View.VISIBLE);
			naviMapSet.feilukuaiNote.setVisibility(View.VISIBLE);
			naviMapSet.feilukuaiLinear.setVisibility(View.GONE);
			// Both branches hide gaodeNote; they differ only in whether the progress bar and code
			// views appear, chosen by the "actioncodeclick" flag that ActionCodeTask saves.
			if (actionCodeFlag.booleanValue()) {
				naviMapSet.gaodeNote.setVisibility(View.GONE);
				naviMapSet.gaodeBar.setVisibility(View.VISIBLE);
				naviMapSet.gaodeActionCode.setVisibility(View.VISIBLE);
				naviMapSet.activitionCode.setVisibility(View.VISIBLE);
			} else {
				naviMapSet.gaodeNote.setVisibility(View.GONE);
				naviMapSet.gaodeBar.setVisibility(View.GONE);
				naviMapSet.gaodeActionCode.setVisibility(View.GONE);
			}
		}
	}
}
