/*
 * Applies download-related UI changes to NaviMapSet on its handler thread, chosen by message.what.
 * What 5 stops a download: it zeroes AppState.downloadedBytes, cancels downloadHelper, clears the
 * active download's flag, rebuilds the panels for whichever radio is checked and sets that
 * button's label back to "下载". What 8 unchecks the radios that conflict with an active download.
 * What 20 restores the gaode panel after a failed download and shows a toast. Other values are
 * ignored.
 */
package com.elvitor.yujia;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppState;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

final class NaviSetHandler extends Handler {
	final NaviMapSet naviMapSet;
	
	/**
	 * The no-argument Handler constructor binds this handler to the looper of the thread that
	 * creates it.
	 */
	NaviSetHandler(NaviMapSet naviMapSet) {
		this.naviMapSet = naviMapSet;
	}
	
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 5:
			// The shared static byte count in AppState is zeroed along with cancelling and
			// dropping downloadHelper.
			AppState.downloadedBytes = 0L;
			if (naviMapSet.downloadHelper != null) {
				naviMapSet.downloadHelper.cancel(true);
				naviMapSet.downloadHelper = null;
			}
			// Only one download is handled per message: when gaodeDownloading is set, the
			// feilukuai branch is skipped even if its flag is also true.
			if (naviMapSet.gaodeDownloading) {
				Boolean actionCodeClick = Boolean.valueOf(PrefsHelper.getBoolean(
						"actioncodeclick", naviMapSet.getApplicationContext()));
				// The activation button is re-enabled only when no code has been fetched; with a
				// fetched code it stays disabled.
				if (!actionCodeClick) {
					naviMapSet.gaodeActivationButton.setEnabled(true);
					naviMapSet.gaodeActivationButton.setBackgroundResource(R.drawable.matchdownloadselector);
				}
				naviMapSet.gaodeDownloading = false;
				// The checked radio decides which layout is rebuilt; for example, with feilukuai
				// checked, the feilukuai panel is shown and the gaode panel is hidden.
				if (naviMapSet.feilukuaiRadio.isChecked()) {
					if (AppUtils.isPackageInstalled("com.raxtone.flynavi")) {
						naviMapSet.feilukuaiDownloadButton.setVisibility(View.GONE);
					} else {
						naviMapSet.feilukuaiDownloadButton.setVisibility(View.VISIBLE);
					}
					naviMapSet.gaodeRadio.setChecked(false);
					naviMapSet.yujiaRadio.setChecked(false);
					naviMapSet.gaodeBar.setVisibility(View.GONE);
					naviMapSet.feilukuaiLinear.setVisibility(View.VISIBLE);
					naviMapSet.feilukuaiNote.setVisibility(View.GONE);
					naviMapSet.gaodeLinear.setVisibility(View.GONE);
					naviMapSet.gaodeNote.setVisibility(View.VISIBLE);
					naviMapSet.activitionCode.setVisibility(View.GONE);
				} else if (naviMapSet.yujiaRadio.isChecked()) {
					naviMapSet.gaodeRadio.setChecked(false);
					naviMapSet.feilukuaiRadio.setChecked(false);
					naviMapSet.gaodeBar.setVisibility(View.GONE);
					naviMapSet.feilukuaiNote.setVisibility(View.VISIBLE);
					naviMapSet.feilukuaiLinear.setVisibility(View.GONE);
					naviMapSet.gaodeLinear.setVisibility(View.GONE);
					naviMapSet.gaodeNote.setVisibility(View.VISIBLE);
					naviMapSet.activitionCode.setVisibility(View.GONE);
				} else if (naviMapSet.gaodeRadio.isChecked()) {
					// With gaode still checked, the code views come back only if a code was
					// fetched; otherwise just the progress bar is hidden.
					if (actionCodeClick.booleanValue()) {
						naviMapSet.gaodeLayout.setVisibility(View.GONE);
						naviMapSet.gaodeBar.setVisibility(View.VISIBLE);
						naviMapSet.gaodeActionCode.setVisibility(View.VISIBLE);
					} else {
						naviMapSet.gaodeBar.setVisibility(View.GONE);
					}
				}
				naviMapSet.gaodeDownloadButton.setText("下载");
			} else if (naviMapSet.feilukuaiDownloading) {
				// In this branch the gaode download button's visibility is refreshed only when
				// gaode is checked, based on whether its package is installed.
				naviMapSet.feilukuaiDownloading = false;
				if (naviMapSet.gaodeRadio.isChecked()) {
					if (AppUtils.isPackageInstalled("com.autonavi.xmgd.navigator.phone.carvp.toc.logo.voice")) {
						naviMapSet.gaodeDownloadButton.setVisibility(View.GONE);
					} else {
						naviMapSet.gaodeDownloadButton.setVisibility(View.VISIBLE);
					}
					naviMapSet.feilukuaiRadio.setChecked(false);
					naviMapSet.yujiaRadio.setChecked(false);
					naviMapSet.feilukuaiContainer.setVisibility(View.GONE);
					naviMapSet.gaodeLinear.setVisibility(View.VISIBLE);
					if (PrefsHelper
							.getBoolean("actioncodeclick", naviMapSet.getApplicationContext())) {
						naviMapSet.gaodeBar.setVisibility(View.VISIBLE);
						naviMapSet.gaodeActionCode.setVisibility(View.VISIBLE);
					} else {
						naviMapSet.gaodeActionCode.setVisibility(View.GONE);
						naviMapSet.gaodeBar.setVisibility(View.GONE);
					}
					naviMapSet.feilukuaiNote.setVisibility(View.VISIBLE);
					naviMapSet.feilukuaiLinear.setVisibility(View.GONE);
				} else if (naviMapSet.yujiaRadio.isChecked()) {
					naviMapSet.gaodeRadio.setChecked(false);
					naviMapSet.feilukuaiRadio.setChecked(false);
					naviMapSet.feilukuaiContainer.setVisibility(View.GONE);
					naviMapSet.feilukuaiNote.setVisibility(View.VISIBLE);
					naviMapSet.feilukuaiLinear.setVisibility(View.GONE);
					naviMapSet.gaodeLinear.setVisibility(View.GONE);
					naviMapSet.gaodeNote.setVisibility(View.VISIBLE);
					naviMapSet.activitionCode.setVisibility(View.GONE);
				} else if (naviMapSet.feilukuaiRadio.isChecked()) {
					// With feilukuai still checked, only the progress container is hidden and the
					// panel stays open.
					naviMapSet.feilukuaiContainer.setVisibility(View.GONE);
				}
				naviMapSet.feilukuaiDownloadButton.setText("下载");
			}
			break;
		case 8:
			// While gaode downloads, feilukuai and built-in are unchecked; while feilukuai
			// downloads, gaode and built-in are unchecked. With both flags set all three end
			// unchecked, and with neither nothing changes.
			if (naviMapSet.gaodeDownloading) {
				if (naviMapSet.feilukuaiRadio.isChecked()) {
					naviMapSet.feilukuaiRadio.setChecked(false);
				}
				if (naviMapSet.yujiaRadio.isChecked()) {
					naviMapSet.yujiaRadio.setChecked(false);
				}
			}
			if (naviMapSet.feilukuaiDownloading) {
				if (naviMapSet.gaodeRadio.isChecked() ) {
					naviMapSet.gaodeRadio.setChecked(false);
				}
				if (naviMapSet.yujiaRadio.isChecked()) {
					naviMapSet.yujiaRadio.setChecked(false);
				}
			}
			break;
		case 20:
			// After a failure the code views are shown if a code was fetched, otherwise the
			// progress bar is hidden, and the label goes back to "下载" in both cases.
			if (PrefsHelper.getBoolean("actioncodeclick",
					naviMapSet.getApplicationContext())) {
				naviMapSet.gaodeLayout.setVisibility(View.GONE);
				naviMapSet.gaodeBar.setVisibility(View.VISIBLE);
				naviMapSet.gaodeActionCode.setVisibility(View.VISIBLE);
			} else {
				naviMapSet.gaodeBar.setVisibility(View.GONE);
			}
			naviMapSet.gaodeDownloadButton.setText("下载");
			Toast.makeText(naviMapSet.getApplicationContext(), "下载安装包失败，请重新下载！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
