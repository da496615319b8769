package com.elvitor.cxmyujia.service;

import static com.elvitor.cxmyujia.service.AccountServerTest.field;
import static org.junit.Assert.assertEquals;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourite positions and shares through the services against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesServerTest {

	private static final String OFFICE = "{\"c_mLat\":39.9,\"c_mLon\":116.4,\"c_mTitle\":\"Office\",\"c_mAddress\":\"Main St 1\",\"c_mTypeID\":\"\"}";

	private String phone;

	@Before
	public void account() throws Exception {
		BackendStandIn.ensure();
		AccountServerTest.device();
		phone = BackendStandIn.newAccount("pw1234");
	}

	private JSONArray positions() throws Exception {
		return new JSONArray((String) field(GetFavMapListByTelApi.getFavMapListByTel(phone), 2));
	}

	@Test
	public void addsListsRenamesAndDeletesAPosition() throws Exception {
		ServiceResult added = AddFavMapListService.addFavMapListByTel(phone, OFFICE);
		assertEquals("200", field(added, 0));
		String id = new JSONObject((String) field(added, 2)).getString("c_mTypeID");
		assertEquals("Office", positions().getJSONObject(0).getString("c_mTitle"));
		assertEquals(id, positions().getJSONObject(0).getString("c_mTypeID"));
		assertEquals("200", field(FavMapService.updateFavMapListByTel(phone, "{\"c_mTypeID\":\"" + id + "\",\"c_mTitle\":\"Work\"}"), 0));
		assertEquals("Work", positions().getJSONObject(0).getString("c_mTitle"));
		assertEquals("200", field(FavMapDeleteService.deleteFavMapListByTel(phone, "{\"c_mTypeID\":\"" + id + "\"}"), 0));
		assertEquals(0, positions().length());
	}

	@Test
	public void sharesAPosition() throws Exception {
		ServiceResult shared = ShareService.createUserShare(phone, OFFICE);
		assertEquals("200", field(shared, 0));
		JSONObject share = new JSONObject((String) field(UserShareService.getUserShare((String) field(shared, 2)), 2));
		assertEquals("Main St 1", share.getString("c_mAddress"));
		assertEquals(phone, share.getString("c_userTel"));
	}
}
