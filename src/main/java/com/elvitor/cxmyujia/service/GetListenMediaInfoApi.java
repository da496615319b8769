/*
 * Retrieves listened media for a mission ID by calling GetListenMediaInfoByMissionID on the
 * ElvitorMediaService endpoint, and returns it in a ServiceResult. getListenMediaInfo builds the
 * same four-value request as the favourites call: mission ID, page 1, page size 20 and app param.
 * The one difference is that a mission ID of "member-1" is swapped for the app param. It registers
 * the response, result, media list and item classes, invokes with retry and unwraps the result.
 * Success gives message "1"; other paths end with code 2, or with SERVICE_STATUS_EXCEPTION_UNKNOWN
 * for unexpected exceptions.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.EntityMediaList;
import com.elvitor.cxmyujia.model.GetListenMediaInfoByMissionIDResponse;
import com.elvitor.cxmyujia.model.GetListenMediaInfoByMissionIDResult;
import com.elvitor.cxmyujia.model.MediaInfo;

import cn.soap.transport.SoapRequester;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class GetListenMediaInfoApi {
    /**
     * missionID must not be null: equals is called on it before the try block, so a null throws
     * NullPointerException to the caller.
     */
    public static ServiceResult getListenMediaInfo(String missionID) {
        List<g> params = new ArrayList<g>();

        g pmissionID = new g();
        pmissionID.h = "MissionID";
        // for "member-1" the app param is sent as the mission ID
        if(missionID.equals("member-1")) {
        	pmissionID.a(AppUtils.getAppParam());
        } else {
        	pmissionID.a(missionID);
        }
        
        params.add(pmissionID);
        
        // Paging is fixed at page 1 with page size 20; callers cannot choose another page.
        g pageNumber = new g();
        pageNumber.h = "PageNum";
        pageNumber.a(1);
        params.add(pageNumber);
        
        g pageSize = new g();
        pageSize.h = "PageSize";
        pageSize.a(20);
        params.add(pageSize);
        
        g param = new g();
        param.h = "Param";
        param.a(AppUtils.getAppParam());
        params.add(param);
        
        Map<String, Class> classMap = new HashMap<String, Class>();
        classMap.put("GetListenMediaInfoByMissionIDResponse", GetListenMediaInfoByMissionIDResponse.clazz);
        classMap.put("GetListenMediaInfoByMissionIDResult", GetListenMediaInfoByMissionIDResult.clazz);
        classMap.put("ListEntityMedia", EntityMediaList.clazz);
        // The item class registration matches GetFavoriteMediaInfoApi, so both calls map list
        // entries to MediaInfo.entityClass.
        classMap.put("EntityMedia", MediaInfo.entityClass);
        ServiceResult ret = ServiceResult.getInstance();
        Object response = null;
		// Set outside the try block, so a failure here would propagate to the caller.
		SoapRequester.setRetryTimeout(10000);
        try {
            // The timeouts are reapplied right before the invocation: 9000 and 30000.
            SoapRequester.setTimeouts(9000, 30000);

            response = SoapRequester.invokeWithRetry("http://service.example/EntertainmentService/ElvitorMediaService.asmx", "http://tempuri.org/", "GetListenMediaInfoByMissionID", params, classMap);
            if (response != null) {
                // An unexpected response type throws ClassCastException here, and the generic
                // handler maps it to SERVICE_STATUS_EXCEPTION_UNKNOWN.
                GetListenMediaInfoByMissionIDResult auth = ((GetListenMediaInfoByMissionIDResponse) response).getResult();
                if (auth != null) {
                    ret.setData(auth);
                    ret.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
                    ret.setMessage("1");
                    
                    return ret;
                }
            }
        } catch (SocketTimeoutException socketTimeout) {
            ret.setMessage("2");
            socketTimeout.printStackTrace();
        } catch (IOException e) {
            ret.setMessage("2");
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            ret.setMessage("5");
            e.printStackTrace();
        } catch (Exception e) {
            ret.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
            e.printStackTrace();
            return ret;
        }
        // Reached on a null response or result and after the timeout, I/O or parse handlers; all
        // of these give code 2.
        ret.setCode(2);
        return ret;
    }


}
