/*
 * Fetches the songs linked to a mission through a SOAP call and returns them as a ServiceResult.
 * getSongsByMissionId sends the mission id, fixed paging values and the app parameter. It
 * registers classes for the reply, the music list and each music entry, then calls invokeWithRetry
 * after setting the SoapRequester timeouts. A non-null GetSongsByMissionIDResult becomes the data
 * with the success code and message 1; other outcomes end in code 2 or the unknown-exception code.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.EntityMusicList;
import com.elvitor.cxmyujia.model.GetSongsByMissionIDResponse;
import com.elvitor.cxmyujia.model.GetSongsByMissionIDResult;
import com.elvitor.cxmyujia.model.SongInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Description：获得任务歌曲服务
 */
public final class MissionSongService {

	/**
	 * 获得任务歌曲
	 * 
	 * @param missionIdStr
	 *            String
	 * @return ServiceResult 返回GetSongsByMissionIDResult
	 */
	public static ServiceResult getSongsByMissionId(String missionIdStr) {
		// Request order is mission id, page number 1, page size 20, app parameter; the paging
		// values are fixed, so only the first page is requested.
		List<g> propertyInfos = new ArrayList<g>();
		g propertyInfo = new g();
		propertyInfo.h="MissionID";
		propertyInfo.a(missionIdStr);
		propertyInfos.add(propertyInfo);
		g propertyInfo1 = new g();
		propertyInfo1.h="PageNum";
		propertyInfo1.a( new Integer(1));
		propertyInfos.add(propertyInfo1);
		g propertyInfo2 = new g();
		propertyInfo2.h="PageSize";
		propertyInfo2.a(new Integer(20));
		propertyInfos.add(propertyInfo2);
		g propertyInfo3 = new g();
		propertyInfo3.h="Param";
		propertyInfo3.a(AppUtils.getAppParam());
		propertyInfos.add(propertyInfo3);

		// Registers the response, the result, the music list, and each EntityMusic entry, which
		// maps to SongInfo.entityClass.
		Map<String, Class> knownTypes = new HashMap<String, Class>();
		knownTypes.put("GetSongsByMissionIDResponse",
				GetSongsByMissionIDResponse.clazz);
		knownTypes.put("GetSongsByMissionIDResult",
				GetSongsByMissionIDResult.clazz);
		knownTypes.put("ListEntityMusic", EntityMusicList.clazz);
		knownTypes.put("EntityMusic", SongInfo.entityClass);

		ServiceResult sr = ServiceResult.getInstance();
		
		// SOAP client timeouts
		SoapRequester.setRetryTimeout(10000);
		try {
			// Inside the try, so a failure setting these timeouts is caught; the retry timeout
			// above is outside it.
			SoapRequester.setTimeouts(9000, 30000);
			Object obj = SoapRequester.invokeWithRetry(
					"http://service.example/EntertainmentService/ElvitorMusicService.asmx",
					"http://tempuri.org/",
					"GetSongsByMissionID", propertyInfos, knownTypes);
			if (obj != null) {
				// A reply of another type throws ClassCastException, which the final catch turns
				// into the unknown code.
				GetSongsByMissionIDResponse res = (GetSongsByMissionIDResponse) obj;
				GetSongsByMissionIDResult result = res.getResult();
				if (result != null) {
					// Stores the whole result object as data, unlike the services that store only
					// its reValue.
					sr.setData(result);
					sr.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					sr.setMessage("1");
					return sr;
				}
			}
		} catch (SocketTimeoutException e) {
			sr.setMessage("2");
			e.printStackTrace();
		} catch (IOException e) {
			sr.setMessage("2");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			sr.setMessage("5");
			e.printStackTrace();
		} catch (Exception e) {
			sr.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return sr;
		}
		// Reached on a null reply or result, or after a timeout, I/O or parse error.
		sr.setCode(2);
		return sr;
	}

}
