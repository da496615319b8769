package com.elvitor.yujia;

import java.util.ArrayList;
import java.util.List;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.cxmyujia.model.FunctionInfo;
import com.elvitor.cxmyujia.model.GetFavoriteMediaInfoByMissionIDResult;
import com.elvitor.cxmyujia.model.GetListenMediaInfoByMissionIDResult;
import com.elvitor.cxmyujia.model.GetNewsByMissionIDResult;
import com.elvitor.cxmyujia.model.GetSongsByMissionIDResult;
import com.elvitor.cxmyujia.model.MediaInfo;
import com.elvitor.cxmyujia.model.SongInfo;
import com.elvitor.cxmyujia.service.GetFavoriteMediaInfoApi;
import com.elvitor.cxmyujia.service.GetListenMediaInfoApi;
import com.elvitor.cxmyujia.service.MissionNewsService;
import com.elvitor.cxmyujia.service.MissionSongService;
import com.elvitor.cxmyujia.service.ServiceResult;

/**
 * Loads a play list for the main screen and starts it. Parameters: the mode (a mission id such as
 * music_id, or listenMedia_id for the user's own list) and the mission id ("member-1" asks the
 * server for the member's list). Songs, news, favourite or listened media come from the server.
 */
final class MusicLoadTask extends AsyncTask<String, Void, List<YujiaActivity.Track>> {
	final YujiaActivity activity;
	private String mode;

	MusicLoadTask(YujiaActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.switching = true;
		activity.controlLayer.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	protected List<YujiaActivity.Track> doInBackground(String... params) {
		mode = params[0];
		List<YujiaActivity.Track> list = new ArrayList<YujiaActivity.Track>();
		if (mode.equals(activity.getString(R.string.music_id))) {
			ServiceResult r = MissionSongService.getSongsByMissionId(params[1]);
			if (r.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS && ((GetSongsByMissionIDResult) r.getData()).getMusicList() != null) {
				for (SongInfo s : ((GetSongsByMissionIDResult) r.getData()).getMusicList()) {
					list.add(new YujiaActivity.Track(s));
				}
			}
		} else if (mode.equals(activity.getString(R.string.phonereport_id))) {
			ServiceResult r = MissionNewsService.getNewsByMissionId(params[1]);
			if (r.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS && ((GetNewsByMissionIDResult) r.getData()).getNewsList() != null) {
				for (FunctionInfo f : ((GetNewsByMissionIDResult) r.getData()).getNewsList()) {
					list.add(new YujiaActivity.Track(f));
				}
			}
		} else if (mode.equals(activity.getString(R.string.favoriteMedia_id))) {
			ServiceResult r = GetFavoriteMediaInfoApi.getFavoriteMediaInfo(params[1]);
			if (r.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS && ((GetFavoriteMediaInfoByMissionIDResult) r.getData()).getMediaList() != null) {
				for (MediaInfo m : ((GetFavoriteMediaInfoByMissionIDResult) r.getData()).getMediaList()) {
					list.add(new YujiaActivity.Track(m));
				}
			}
		} else {
			ServiceResult r = GetListenMediaInfoApi.getListenMediaInfo(params[1]);
			if (r.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS && ((GetListenMediaInfoByMissionIDResult) r.getData()).getMediaList() != null) {
				for (MediaInfo m : ((GetListenMediaInfoByMissionIDResult) r.getData()).getMediaList()) {
					list.add(new YujiaActivity.Track(m));
				}
			}
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<YujiaActivity.Track> list) {
		activity.switching = false;
		if (activity.destroyed) {
			return;
		}
		if (list.size() == 0) {
			activity.controlLayer.setVisibility(android.view.View.GONE);
			Toast.makeText(activity, "当前没有获取任务列表！", Toast.LENGTH_SHORT).show();
			return;
		}
		List<YujiaActivity.Track> target = mode.equals(activity.getString(R.string.phonereport_id))
				? activity.programList : activity.songList;
		target.clear();
		target.addAll(list);
		activity.altSource = mode;
		activity.currentIndex = 0;
		activity.userPaused = false;
		activity.setBackgrounds(R.drawable.play_bg_songs, R.drawable.home_pause);
		activity.playList(target);
	}
}
