package com.elvitor.yujia;

final class ScrollToBottomRunnable implements Runnable {

    final EditFriendnew activity;

    ScrollToBottomRunnable(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void run() {
        /*If the number rows is more than all height, then scroll down to the bottom*/
        int numhheight = activity.numberContainer.getMeasuredHeight();
        int scrollheight = activity.scrollView.getMeasuredHeight();

        if (numhheight > scrollheight) {
            activity.scrollView.scrollTo(0, numhheight - scrollheight);
        }
    }
}
