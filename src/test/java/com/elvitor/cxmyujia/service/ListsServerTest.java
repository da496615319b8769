package com.elvitor.cxmyujia.service;

import static org.junit.Assert.assertEquals;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.model.EntityAdvItemList;
import com.elvitor.cxmyujia.model.GetAppUpdateInfoResult;
import com.elvitor.cxmyujia.model.GetFavoriteMediaInfoByMissionIDResult;
import com.elvitor.cxmyujia.model.GetListenMediaInfoByMissionIDResult;
import com.elvitor.cxmyujia.model.GetNewsByMissionIDResult;
import com.elvitor.cxmyujia.model.GetOnRemindResult;
import com.elvitor.cxmyujia.model.GetSongsByMissionIDResult;
import com.elvitor.cxmyujia.model.LogProbeResult;

import org.b.a.e;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update check, the lists from the data file and the reports, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListsServerTest {

	private String phone;

	@Before
	public void account() throws Exception {
		BackendStandIn.ensure();
		AccountServerTest.device();
		phone = BackendStandIn.newAccount("pw1234");
	}

	@Test
	public void checksForAnUpdate() {
		GetAppUpdateInfoResult result = (GetAppUpdateInfoResult) GetAppUpdateInfoApi.getAppUpdateInfo().getData();
		assertEquals("2.1.0", result.getUpdateInfo().getVersion());
	}

	@Test
	public void listsTheMediaNewsAndSongsOfAMission() {
		GetFavoriteMediaInfoByMissionIDResult favourites = (GetFavoriteMediaInfoByMissionIDResult) GetFavoriteMediaInfoApi.getFavoriteMediaInfo("M1001").getData();
		assertEquals(3, favourites.getMediaList().size());
		GetListenMediaInfoByMissionIDResult listen = (GetListenMediaInfoByMissionIDResult) GetListenMediaInfoApi.getListenMediaInfo("M1002").getData();
		assertEquals("评书", listen.getMediaList().get(1).getMediaName());
		GetNewsByMissionIDResult news = (GetNewsByMissionIDResult) MissionNewsService.getNewsByMissionId("M2001").getData();
		assertEquals(2, news.getNewsList().get(1).getId());
		GetSongsByMissionIDResult songs = (GetSongsByMissionIDResult) MissionSongService.getSongsByMissionId("M3001").getData();
		assertEquals("http://service.example/song/302.mp3", songs.getMusicList().get(1).getPath());
		assertEquals("404", ((GetSongsByMissionIDResult) MissionSongService.getSongsByMissionId("M9999").getData()).getReturnCode());
	}

	@Test
	public void fetchesTheRemindersOfTheAskedTypes() throws Exception {
		GetOnRemindResult result = (GetOnRemindResult) GetOnRemindApi.getOnRemind(phone, "1|5", "").getData();
		JSONArray reminders = new JSONArray(result.getReValue());
		assertEquals(2, reminders.length());
		assertEquals("5", reminders.getJSONObject(1).getString("MediaType"));
	}

	@Test
	public void fetchesTheMissionsOneAfterAnother() {
		assertEquals("TNC_CYYJ_661f27995123119a45b87893ce94ee97_M4001", TelephoneMessageService.getMessageByTelephone(phone).getData());
		assertEquals("TNC_YYHJ_10086", TelephoneMessageService.getMessageByTelephone(phone).getData());
		assertEquals("", TelephoneMessageService.getMessageByTelephone(phone).getData());
	}

	@Test
	public void listsTheAdvertsOfASite() {
		e result = (e) GetAdvertiseForMobileApi.getAdvertiseForMobile("yujia", "127.0.0.1").getData();
		assertEquals("新功能", ((EntityAdvItemList) result.a(2)).get(1).getTitle());
	}

	@Test
	public void uploadsProbeLogsAndNamesTheOnesItRefused() throws Exception {
		LogProbeResult result = (LogProbeResult) LogProbeService.createLogProbe("[{\"clientlogid\":\"1\",\"logtypeid\":\"3\","
				+ "\"loginfo\":\"start\",\"operatorid\":\"" + phone + "\"},{\"clientlogid\":\"\",\"logtypeid\":\"3\"}]").getData();
		assertEquals("200", result.a(1));
		assertEquals("[{\"clientlogid\":\"\"}]", result.a(0));
	}

	@Test
	public void reportsAPosition() {
		assertEquals("1", GpsUploadService.uploadGpsLocation("116.4", "39.9", phone, "parked").getData());
		assertEquals("2", GpsUploadService.uploadGpsLocation("116.5", "39.8", phone, "parked").getData());
	}
}
