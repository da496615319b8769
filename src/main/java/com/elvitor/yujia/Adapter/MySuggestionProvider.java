/*
 * Recent-search suggestion provider: the constructor registers its authority with query-only mode,
 * and query passes straight to the base class. The authority and mode must match those used
 * wherever searches are saved.
 */
package com.elvitor.yujia.Adapter;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider
{
    public final static String AUTHORITY = "com.amapv2.cn.apis.poisearch.MySuggestionProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider()
    {
        setupSuggestions(AUTHORITY, MODE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
