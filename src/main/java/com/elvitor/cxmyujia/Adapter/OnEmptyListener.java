package com.elvitor.cxmyujia.Adapter;

/**
 * Called by PositionCollectAdapter after a removal leaves its list empty.
 */
public interface OnEmptyListener
{
    void onEmpty();
}
