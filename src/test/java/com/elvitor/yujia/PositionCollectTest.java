package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvitor.cxmyujia.model.GetFavMapListByTelResult;
import com.elvitor.cxmyujia.service.AddFavMapListService;
import com.elvitor.cxmyujia.service.GetFavMapListByTelApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PositionCollectTest {

	private static void menu(ListView rows, int item) {
		rows.getChildAt(0).findViewById(R.id.positionedit).performClick();
		ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.numbertypeList);
		shadowOf(menu).populateItems();
		menu.performItemClick(menu.getChildAt(item), item, item);
	}

	@Test
	public void listsTheSavedPositionRenamesItSharesItBySmsAndDeletesIt() throws Exception {
		String phone = MapsJobs.signedIn();
		AddFavMapListService.addFavMapListByTel(phone,
				"{\"c_mTitle\":\"公司\",\"c_mAddress\":\"长安街1号\",\"c_mLat\":\"39.9\",\"c_mLon\":\"116.4\"}");
		PositionCollect screen = Robolectric.buildActivity(PositionCollect.class).setup().get();
		ListView rows = (ListView) screen.findViewById(R.id.postioncollectList);
		MapsJobs.until(() -> rows.getAdapter() != null);
		shadowOf(rows).populateItems();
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
}
