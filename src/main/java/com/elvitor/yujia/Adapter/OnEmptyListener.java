/*
 * Callback with one method, called by PositionCollectAdapter when removeItem empties its list.
 */
package com.elvitor.yujia.Adapter;

public interface OnEmptyListener
{
    void onEmpty();
}
