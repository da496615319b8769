package com.elvitor.yujia;

/**
 * Shows download progress as a percentage on the section of the checked radio.
 */
final class ProgressUpdateRunnable implements Runnable {
    private final int progress;
    final NaviMapSet activity;

	ProgressUpdateRunnable(NaviMapSet activity2, int i) {
		this.activity = activity2;
	    this.progress = i;
    }

	public final void run() {
		// Float division, e.g. 512 of 2048 gives 25. A totalSize of 0 yields Infinity or NaN,
		// which the cast makes Integer.MAX_VALUE or 0.
		int i = (int) (((float) this.progress / this.activity.totalSize) * 100.0F);
        // If neither gaode nor 飞路快 is checked, no view is updated.
        if(activity.gaodeRadio.isChecked()){
        	activity.gaodeDownloadProgress.setProgress(i);
        	activity.gaodeProgress.setText(new StringBuilder(String.valueOf(i)).append("%").toString());
        }else if(activity.feilukuaiRadio.isChecked()){
        	activity.feilukuaiProgressBar.setProgress(i);
        	activity.feilukuaiProgress.setText(new StringBuilder(String.valueOf(i)).append("%").toString());
        }
	}
}
