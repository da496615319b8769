package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitor.cxmyujia.model.GetFavMapListByTelResult;
import com.elvitor.cxmyujia.service.AddFavMapListService;
import com.elvitor.cxmyujia.service.GetFavMapListByTelApi;
import com.elvitor.yujia.Common.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PositionCollectTest {

	private static void menu(ListView rows, int item) {
		rows.getChildAt(0).findViewById(R.id.positionedit).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.numbertypeList);
		shadowOf(menu).populateItems();
		assertEquals(new String[] { "编辑", "导航", "分享", "删除" }[item], ((TextView) menu.getChildAt(item)).getText().toString());
		menu.performItemClick(menu.getChildAt(item), item, item);
	}

	/** PositionCollect opened on one saved position (公司, 长安街1号, 39.9 / 116.4) of the signed-in number. */
	private static PositionCollect screenWithOnePosition(String phone) throws Exception {
		AddFavMapListService.addFavMapListByTel(phone,
				"{\"c_mTitle\":\"公司\",\"c_mAddress\":\"长安街1号\",\"c_mLat\":\"39.9\",\"c_mLon\":\"116.4\"}");
		PositionCollect screen = Robolectric.buildActivity(PositionCollect.class).setup().get();
		ListView rows = (ListView) screen.findViewById(R.id.postioncollectList);
		MapsJobs.until(() -> rows.getAdapter() != null);
		shadowOf(rows).populateItems();
		return screen;
	}

	@Test
	public void listsTheSavedPositionRenamesItSharesItBySmsAndDeletesIt() throws Exception {
		String phone = MapsJobs.signedIn();
		PositionCollect screen = screenWithOnePosition(phone);
		ListView rows = (ListView) screen.findViewById(R.id.postioncollectList);
		assertEquals(1, rows.getAdapter().getCount());

		menu(rows, 0);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.changtitle)).setText("新公司");
		ShadowDialog.getLatestDialog().findViewById(R.id.changmapfinished).performClick();
		MapsJobs.until(() -> "新公司".equals(screen.positionList.get(0).get("c_mTitle")));
		assertTrue(((GetFavMapListByTelResult) GetFavMapListByTelApi.getFavMapListByTel(phone).getData()).getTObj()
				.contains("\"c_mTitle\":\"新公司\""));

		menu(rows, 2);
		MapsJobs.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("share.html?") 
				&& sms.getStringExtra("sms_body").endsWith("长安街1号"));

		menu(rows, 3);
		View empty = screen.findViewById(R.id.fa_positionlistISnullINfo);
		MapsJobs.until(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals("[]", ((GetFavMapListByTelResult) GetFavMapListByTelApi.getFavMapListByTel(phone).getData()).getTObj());
	}

	@Test
	public void navigatesToASavedPosition() throws Exception {
		SimpleNaviActivity.endList.clear();
		PositionCollect screen = screenWithOnePosition(MapsJobs.signedIn());
		menu((ListView) screen.findViewById(R.id.postioncollectList), 1);
		assertEquals("公司", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.numbertype_tittle)).getText().toString());
		Intent navi = shadowOf(screen).getNextStartedActivity();
		assertEquals(SimpleNaviActivity.class.getName(), navi.getComponent().getClassName());
		assertEquals(39.9, SimpleNaviActivity.endList.get(0).getLatitude(), 1e-9);
		assertEquals(116.4, SimpleNaviActivity.endList.get(0).getLongitude(), 1e-9);
	}

	@Test
	public void keepsTheMarkBoxAndOpensTheMapOnTheTappedPositionOrOnAll() throws Exception {
		PositionCollect screen = screenWithOnePosition(MapsJobs.signedIn());
		screen.findViewById(R.id.showmark).performClick();
		assertTrue(PrefsHelper.getBoolean("showMark", screen));
		assertTrue(((CheckBox) Robolectric.buildActivity(PositionCollect.class).setup().get().findViewById(R.id.showmark)).isChecked());

		ListView rows = (ListView) screen.findViewById(R.id.postioncollectList);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent one = shadowOf(screen).getNextStartedActivity();
		assertEquals(1, one.getIntExtra("type", 0));
		assertEquals("公司", one.getStringExtra("c_mTitle"));
		assertEquals("39.9", one.getStringExtra("c_mLat"));
		assertEquals(screen.positionList.get(0).get("c_mTypeID"), one.getStringExtra("c_mTypeID"));

		screen.findViewById(R.id.gotomap).performClick();
		PrefsHelper.putInt("isMapFirstIndex", 1, screen);
		NaviMapActivity map = Robolectric.buildActivity(NaviMapActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		MapsJobs.until(() -> map.collectMarkers != null);
		assertEquals(one.getStringExtra("c_mTypeID") + ";公司", map.collectMarkers.get(0).getTitle());
		assertEquals(116.4, map.collectMarkers.get(0).getPosition().longitude, 1e-9);
	}
}
