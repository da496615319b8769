package com.elvitor.yujia.Adapter;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySuggestionProviderTest {

	@Test
	public void savedQueriesAreSuggestedForTheirPrefix() throws Exception {
		Robolectric.setupContentProvider(MySuggestionProvider.class, MySuggestionProvider.AUTHORITY);
		Context context = RuntimeEnvironment.getApplication();
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE);
		suggestions.saveRecentQuery("王府井", null);
		suggestions.saveRecentQuery("西单", null);
		Uri uri = Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		Cursor cursor = null;
		for (int i = 0; i < 100 && (cursor == null || cursor.getCount() == 0); i++) {
			Thread.sleep(20);
			cursor = context.getContentResolver().query(uri, null, null, new String[] { "王" }, null);
		}
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("王府井", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
	}
}
