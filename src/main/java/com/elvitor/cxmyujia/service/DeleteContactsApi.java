/*
 * Deletes the named contacts for a telephone number by calling the DeleteContacts operation on the
 * UserContactService endpoint, and reports the outcome as a ServiceResult. deleteContacts puts
 * three values in order into the request list: the app param, the telephone, then the
 * StringCollection of names. It registers DeleteContactsResponse and DeleteContactsResult, fixes
 * the timeouts and calls invokeWithRetry. A non-null typed result becomes the data, with
 * SERVICE_STATUS_SUCCESS and message "1". Transport failures mark message "2" and parse failures
 * mark "5", and both fall through to code 2.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.DeleteContactsResponse;
import com.elvitor.cxmyujia.model.DeleteContactsResult;
import com.elvitor.cxmyujia.model.StringCollection;

import cn.soap.transport.SoapRequester;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class DeleteContactsApi {
    /**
     * Public mutable operation name; reassigning it redirects every later deleteContacts call to
     * another operation.
     */
    public static String methodName = "DeleteContacts";
    /**
     * Neither argument is checked; a null telephone or nameList is passed to invokeWithRetry as it
     * is.
     */
    public static ServiceResult deleteContacts(String telephone, StringCollection nameList) {
        List<g> params = new ArrayList<g>();
        g param = new g();
        param.h = "param";
        param.a(AppUtils.getAppParam());
        params.add(param);
        
        g pTelephone = new g();
        pTelephone.h = "telephone";
        pTelephone.a(telephone);
        params.add(pTelephone);
        
        g pNameList = new g();
        pNameList.h = "nameList";
        // The StringCollection object itself goes into the request, not a copy built here.
        pNameList.a(nameList);
        params.add(pNameList);
        
        Map<String, Class> classMap = new HashMap<String, Class>();
        classMap.put("DeleteContactsResponse", DeleteContactsResponse.class);
        classMap.put("DeleteContactsResult", DeleteContactsResult.class);
        ServiceResult ret = ServiceResult.getInstance();
        Object response = null;
        try {
            // The timeouts are reset on each call: 9000 and 30000, plus a 10000 retry timeout.
            SoapRequester.setTimeouts(9000, 30000);
            SoapRequester.setRetryTimeout(10000);

            response = SoapRequester.invokeWithRetry("http://service.example/MemberService/UserContactService.asmx", "http://tempuri.org/", methodName, params, classMap);
            if (response != null) {
            	// The unchecked cast lets a response of another type throw ClassCastException,
            	// which the final handler turns into SERVICE_STATUS_EXCEPTION_UNKNOWN.
            	DeleteContactsResult auth = ((DeleteContactsResponse) response).getResult();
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
        // The fall-through for every non-success path except the generic handler: for example, a
        // socket timeout ends as code 2 with message "2".
        ret.setCode(2);
        return ret;
    }

}
