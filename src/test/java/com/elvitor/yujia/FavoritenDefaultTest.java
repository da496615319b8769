package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.crypto.util.Encryptor;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritenDefaultTest {

	@Test
	public void loadsThePageForTheEncryptedUserShowsItsTitleAndSendsToLoginOnAnEmptyTitle() {
		PrefsHelper.putString("MSC_PHONENUM", "13800000000", RuntimeEnvironment.getApplication());
		FavoritenDefault page = Robolectric.buildActivity(FavoritenDefault.class).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv);

		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppUtils.defaultFavoritesUrl + "?"));
		String query = Encryptor.decrypt(url.substring(url.indexOf('?') + 1), "ENCRYPTION_KEY_PLACEHOLDER");
		String key = query.substring(query.indexOf("&userKey=") + 9);
		String tel = query.substring("usertel=".length(), query.indexOf("&userpwd="));
		assertEquals("13800000000", Encryptor.decrypt(tel, key));

		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "默认收藏");
		assertEquals("默认收藏", ((TextView) page.findViewById(R.id.favorite_default_tittle)).getText().toString());
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
