package com.elvitor.yujia;

final class FinishActivityRunnable3 implements Runnable {
    final BindCardActivity activity;

    FinishActivityRunnable3(BindCardActivity owner) {
        this.activity = owner;
    }

    public final void run() {
        this.activity.finish();
    }
}
