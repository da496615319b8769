/*
 * Asks the UserInfoService endpoint for app update information by calling GetAppUpdateInfo, and
 * returns it in a ServiceResult. getAppUpdateInfo sends a fixed OSID value first and the app param
 * second. It registers the response, result and UpdateInfo classes, then invokes with retry and
 * unwraps the result. A non-null result means success with message "1"; everything else, silent
 * here apart from the stack traces, ends with code 2 or, for unexpected exceptions, with
 * SERVICE_STATUS_EXCEPTION_UNKNOWN.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.GetAppUpdateInfoResponse;
import com.elvitor.cxmyujia.model.GetAppUpdateInfoResult;
import com.elvitor.cxmyujia.model.VersionInfo;

import cn.soap.transport.SoapRequester;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class GetAppUpdateInfoApi {
    /**
     * Takes no arguments; the whole request comes from the literal OSID and
     * AppUtils.getAppParam().
     */
    public static ServiceResult getAppUpdateInfo() {
        List<g> params = new ArrayList<g>();
        g OSID = new g();
        OSID.h = "OSID";
        // The OSID value is a constant string, so every call sends the same identifier.
        OSID.a("121");
        params.add(OSID);
        
        g param = new g();
        // This label is capitalised "Param", unlike the lowercase "param" in the contact APIs.
        param.h = "Param";
        param.a(AppUtils.getAppParam());
        params.add(param);
        
        Map<String, Class> classMap = new HashMap<String, Class>();
        classMap.put("GetAppUpdateInfoResponse", GetAppUpdateInfoResponse.clazz);
        classMap.put("GetAppUpdateInfoResult", GetAppUpdateInfoResult.clazz);
        // "UpdateInfo" entries are paired with VersionInfo.clazz.
        classMap.put("UpdateInfo", VersionInfo.clazz);
        ServiceResult ret = ServiceResult.getInstance();
        Object response = null;
		// The retry timeout is set before the try block, so an exception from this call would
		// propagate to the caller uncaught.
		SoapRequester.setRetryTimeout(10000);
        try {
            SoapRequester.setTimeouts(9000, 30000);
            
            response = SoapRequester.invokeWithRetry("http://service.example/MemberService/UserInfoService.asmx", "http://tempuri.org/", "GetAppUpdateInfo", params, classMap);
            if (response != null) {
                // A null response or result skips both branches without logging and drops to code
                // 2.
                GetAppUpdateInfoResult auth = ((GetAppUpdateInfoResponse) response).getResult();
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
        // Timeouts and I/O failures leave message "2", parse failures "5", and empty replies no
        // message; all three end here with code 2.
        ret.setCode(2);
        return ret;
    }


}
