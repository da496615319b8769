/*
 * Advances a simulated match percentage by a step that climbs to 9 and then wraps to 4, caps the
 * total at 97, and reschedules itself until isMatching is set.
 */
package com.elvitor.yujia;

final class ProgressTickRunnable implements Runnable {

    final ContactMatchFirst activity;

    ProgressTickRunnable(ContactMatchFirst matchFirst) {
        this.activity = matchFirst;
    }

    @Override
    public final void run() {
        activity.rightCount++;

        // For example, step 9 becomes 10 and wraps to 4, and a total of 90 rises to 94.
        if (activity.rightCount > 9) {
            activity.rightCount = 4;
        }
        activity.errorCount += activity.rightCount;

        if (activity.errorCount > 97) {
            activity.errorCount = 97;
        }

        if (activity.isMatching) {
            return;
        }

        activity.matchTextView.setText(activity.errorCount + "%");
        activity.scheduleProgressTick();
    }
}
