package com.elvitor.cxmyujia.CustomWidget;

public abstract interface MapActionMarker {
}
