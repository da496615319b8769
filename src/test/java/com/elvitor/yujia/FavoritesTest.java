package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	@Test
	public void theHubOpensTheServiceNamesFromTheServerAndAnEmptyPositionList() throws Exception {
		MapsJobs.signedIn();
		FavoritenMain hub = Robolectric.buildActivity(FavoritenMain.class).setup().get();
		hub.findViewById(R.id.btndefault).performClick();
		Intent services = shadowOf(hub).getNextStartedActivity();
		assertEquals(FavoritesActivity.class.getName(), services.getComponent().getClassName());

		FavoritesActivity list = Robolectric.buildActivity(FavoritesActivity.class, services).setup().get();
		ListView view = (ListView) list.findViewById(R.id.favoritesActivityList);
		MapsJobs.until(() -> view.getAdapter() != null);
		assertEquals(4, view.getAdapter().getCount());
		assertEquals("导航", view.getAdapter().getItem(0));

		FavoritesActivity positions = Robolectric.buildActivity(FavoritesActivity.class,
				new Intent().putExtra("type", 2)).setup().get();
		View empty = positions.findViewById(R.id.fa_medialistISnullINfo);
		MapsJobs.until(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, empty.getVisibility());
	}
}
