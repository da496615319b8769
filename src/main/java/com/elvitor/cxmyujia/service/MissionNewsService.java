/*
 * Fetches the news entries linked to a mission through a SOAP call and returns them as a
 * ServiceResult. getNewsByMissionId sends the mission id, fixed paging values and the app
 * parameter. It registers classes for the reply and its nested list and item elements, then calls
 * invokeWithRetry after setting the SoapRequester timeouts. A non-null GetNewsByMissionIDResult
 * becomes the data with the success code; other outcomes end in code 2 or the unknown-exception
 * code.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.EntityNewsList;
import com.elvitor.cxmyujia.model.FunctionInfo;
import com.elvitor.cxmyujia.model.GetNewsByMissionIDResponse;
import com.elvitor.cxmyujia.model.GetNewsByMissionIDResult;
import com.elvitor.cxmyujia.model.StringList2;
import com.elvitor.cxmyujia.model.StringItemList;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Description：获得任务娱乐信息服务
 */
public final class MissionNewsService {

	/**
	 * 获得任务娱乐信息
	 * 
	 * @param missionIdStr
	 *            String
	 * @return ServiceResult 返回GetNewsByMissionIDResult
	 */
	public static ServiceResult getNewsByMissionId(String missionIdStr) {
		// Sent in order: mission id, page number, page size, app parameter.
		List<g> propertyInfos = new ArrayList<g>();
		g propertyInfo = new g();
		propertyInfo.h="MissionID";
		propertyInfo.a(missionIdStr);
		propertyInfos.add(propertyInfo);
		g propertyInfo1 = new g();
		propertyInfo1.h="PageNum";
		// Page 1 and page size 20 are fixed here, so only the first page is requested; no argument
		// allows asking for later pages.
		propertyInfo1.a(new Integer(1));
		propertyInfos.add(propertyInfo1);
		g propertyInfo2 = new g();
		propertyInfo2.h="PageSize";
		propertyInfo2.a(new Integer(20));
		propertyInfos.add(propertyInfo2);
		g propertyInfo3 = new g();
		propertyInfo3.h="Param";
		propertyInfo3.a(AppUtils.getAppParam());
		propertyInfos.add(propertyInfo3);
		// Besides the response and result, this registers the news list, each EntityNews item
		// (read into FunctionInfo.entityClass) and the two path lists.
		Map<String, Class> knownTypes = new HashMap<String, Class>();
		knownTypes.put("GetNewsByMissionIDResponse",
				GetNewsByMissionIDResponse.clazz);
		knownTypes.put("GetNewsByMissionIDResult",
				GetNewsByMissionIDResult.clazz);
		knownTypes.put("ListEntityNews", EntityNewsList.clazz);
		knownTypes.put("EntityNews", FunctionInfo.entityClass);
		knownTypes.put("ListPpath", StringList2.clazz);
		knownTypes.put("ListPpathNew", StringItemList.clazz);
		
		ServiceResult sr = ServiceResult.getInstance();

		// SOAP client timeouts
		SoapRequester.setRetryTimeout(10000);
		try {
			// Set inside the try, so a failure here is caught, unlike the retry timeout set just
			// before.
			SoapRequester.setTimeouts(9000, 30000);
			Object obj = SoapRequester.invokeWithRetry(
					"http://service.example/EntertainmentService/ElvitorNewsService.asmx",
					"http://tempuri.org/",
					"GetNewsByMissionID", propertyInfos, knownTypes);
			// A null reply or null result skips the return and ends with code 2; nothing is logged
			// on these paths.
			if (obj != null) {
				GetNewsByMissionIDResponse res = (GetNewsByMissionIDResponse) obj;
				GetNewsByMissionIDResult result = res.getResult();
				if (result != null) {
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
			// Returns immediately, so the code 2 below is not applied and the message is left
			// unset.
			sr.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return sr;
		}
		sr.setCode(2);
		return sr;
	}
}
