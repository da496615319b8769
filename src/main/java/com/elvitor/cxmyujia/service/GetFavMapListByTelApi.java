/*
 * Retrieves the favourite map list for a telephone number by calling GetFavMapListByTel on the
 * UserFavService endpoint, and returns it in a ServiceResult. getFavMapListByTel sends the app
 * param and then the telephone, registers the result and response classes, applies fixed timeouts
 * and invokes with retry. A non-null typed result is stored as data with SERVICE_STATUS_SUCCESS
 * and message "1". A null response or result, a transport failure ("2") or a parse failure ("5")
 * is traced through DebugLog and ends with code 2.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.GetFavMapListByTelResponse;
import com.elvitor.cxmyujia.model.GetFavMapListByTelResult;

import cn.soap.transport.SoapRequester;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class GetFavMapListByTelApi {
    /**
     * Public non-final operation name; changing it changes what later calls invoke.
     */
    public static String methodName = "GetFavMapListByTel";
    public static ServiceResult getFavMapListByTel(String telephone) {
        List<g> params = new ArrayList<g>();
        
        g param = new g();
        // Labels here are capitalised, "Param" and "Telephone"; the lowercase forms used by the
        // contact APIs are not what this operation receives.
        param.h = "Param";
        param.a(AppUtils.getAppParam());
        params.add(param);
        
        g telePhone = new g();
        telePhone.h = "Telephone";
        telePhone.a(telephone);
        params.add(telePhone);
        
        Map<String, Class> classMap = new HashMap<String, Class>();
        // The registration order in a HashMap carries no meaning, so listing the result class
        // before the response class does not matter.
        classMap.put("GetFavMapListByTelResult", GetFavMapListByTelResult.class);
        classMap.put("GetFavMapListByTelResponse", GetFavMapListByTelResponse.class);
        ServiceResult ret = ServiceResult.getInstance();
        Object response = null;
        try {
            // Timeouts are reapplied before each call: 9000, 30000 and a 10000 retry timeout.
            SoapRequester.setTimeouts(9000, 30000);
            SoapRequester.setRetryTimeout(10000);

            response = SoapRequester.invokeWithRetry("http://service.example/MemberService/UserFavService.asmx", "http://tempuri.org/", methodName, params, classMap);
            if (response != null) {
            	// A response that is not a GetFavMapListByTelResponse throws ClassCastException,
            	// and the generic handler maps it to SERVICE_STATUS_EXCEPTION_UNKNOWN.
            	GetFavMapListByTelResult auth = ((GetFavMapListByTelResponse) response).getResult();
                if (auth != null) {
                    ret.setData(auth);
                    ret.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
                    ret.setMessage("1");
                    return ret;
                } else {
                	DebugLog.trace();
                }
            } else {
            	DebugLog.trace();
            }
        } catch (SocketTimeoutException socketTimeout) {
            ret.setMessage("2");
            DebugLog.trace();
            socketTimeout.printStackTrace();
        } catch (IOException e) {
            ret.setMessage("2");
            DebugLog.trace();
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            ret.setMessage("5");
            DebugLog.trace();
            e.printStackTrace();
        } catch (Exception e) {
            ret.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
            e.printStackTrace();
            return ret;
        }
        // The common exit for empty replies and for caught transport or parse failures; for
        // example, a null result gives code 2 with no message set here.
        ret.setCode(2);
        return ret;
    }

}
