/*
 * Wraps the adapter's notifyDataSetChanged in a Runnable, so a list refresh can be queued to run
 * later instead of being called directly.
 */
package com.elvitor.yujia.Adapter;

final class MessageBoxRefreshRunnable implements Runnable {
  final MessageBoxAdapter adapter;

  MessageBoxRefreshRunnable(MessageBoxAdapter paramMessageBoxAdapter) {
    adapter = paramMessageBoxAdapter;
  }
  
  public final void run()
  {
    adapter.notifyDataSetChanged();
  }
}
