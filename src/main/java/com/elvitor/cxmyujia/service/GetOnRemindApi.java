/*
 * Requests reminder data by calling getGetOnRemind on the ElvitorMediaService endpoint with the
 * app param, user telephone, programme ID and area code, and returns the outcome in a ProbeResult.
 * getOnRemind builds the ordered request list, logs the app param and the full list through
 * DebugLog, sets the timeouts and invokes with retry. A non-null result is stored with
 * SERVICE_STATUS_SUCCESS and message "1". Timeout and I/O failures set "2" and parse failures set
 * "5", and all of these end with code 2. Unlike the other calls, it has no handler for other
 * exceptions, so those reach the caller.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.GetOnRemindResponse;
import com.elvitor.cxmyujia.model.GetOnRemindResult;

import cn.soap.transport.SoapRequester;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public final class GetOnRemindApi {
    public static ProbeResult getOnRemind(String userTel, String programID, String areaCode) {
    	// A raw List is used here, so the compiler does not check the element types added below.
    	List params = new ArrayList();
    	org.b.a.g param = new org.b.a.g();
        param.h = "param";
        param.a(AppUtils.getAppParam());
    	params.add(param);
    	// The app param is logged before the rest of the request is built.
    	DebugLog.debug("yujia", "开始调用获取插播任务接口，请求参数param值：" + AppUtils.getAppParam());
        org.b.a.g utel = new org.b.a.g();
        utel.h = "usertel";
        utel.a(userTel);
        params.add(utel);
        
        org.b.a.g pid = new org.b.a.g();
        // programID is sent under the label "mediatype", not under a programme-ID name.
        pid.h = "mediatype";
        pid.a(programID);
        params.add(pid);
        
        org.b.a.g aCode = new org.b.a.g();
        aCode.h = "areacode";
        aCode.a(areaCode);
        params.add(aCode);
        
        Map<String, Class> classMap = new HashMap<String, Class>();
        // Both class keys carry a "get" prefix, matching the operation name "getGetOnRemind" used
        // below.
        classMap.put("getGetOnRemindResponse", GetOnRemindResponse.clazz);
        classMap.put("getGetOnRemindResult", GetOnRemindResult.clazz);
        ProbeResult ret = ProbeResult.getInstance();
        Object response = null;
		// The retry timeout is set outside the try block.
		SoapRequester.setRetryTimeout(10000);
        try {
            SoapRequester.setTimeouts(9000, 30000);

            // The whole parameter list is logged just before the invocation.
            DebugLog.debug("yujia", "开始调用获取插播任务接口，请求参数传递值：" + params.toString());
            response = SoapRequester.invokeWithRetry("http://service.example/EntertainmentService/ElvitorMediaService.asmx", "http://tempuri.org/", "getGetOnRemind", params, classMap);
            if (response != null) {
            	// The cast is unchecked; a ClassCastException here is not caught by any handler in
            	// this method and propagates to the caller.
            	GetOnRemindResult auth = ((GetOnRemindResponse) response).getResult();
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
        }
        // A null response or result and the caught timeout, I/O or parse failures end here with
        // code 2.
        ret.setCode(2);
        return ret;
    }

}
