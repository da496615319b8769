/*
 * Sends a registered phone number, a phone number to bind and a code to the remote telBind
 * operation. The outcome is reported through the shared ServiceResult singleton. Arguments are
 * built in order, the two reply elements are mapped to TelBindResponse and TelBindResult, and
 * invokeWithRetry makes the call. A non-null bound result becomes the data with success code and
 * message "1". Other paths end with code 2 or 4, and their failures are only printed as stack
 * traces.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.TelBindResponse;
import com.elvitor.cxmyujia.model.TelBindResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

import cn.soap.transport.SoapRequester;

public final class TelBindService {

	/**
	 * Returns the shared ServiceResult instance. Callers should read it before another service
	 * call overwrites it.
	 */
	public static ServiceResult bindTelephone(String inRegTelephone,String inBindTelephone,String code)
	{
		// Entries go in the order Param, inRegTelephone, inBindTelephone, code. The labels are
		// case-sensitive and sent as written.
		List<g> lstproperties = new ArrayList<g>();
		g pParam = new g();
		pParam.h = "Param";
		pParam.a(AppUtils.getAppParam());
		lstproperties.add(pParam);
		
		g pInRegTelephone = new g();
		pInRegTelephone.h = "inRegTelephone";
		pInRegTelephone.a(inRegTelephone);
		lstproperties.add(pInRegTelephone);
		
		g pInBindTelephone = new g();
		pInBindTelephone.h = "inBindTelephone";
		pInBindTelephone.a(inBindTelephone);
		lstproperties.add(pInBindTelephone);
		
		g pjsoncode = new g();
		pjsoncode.h = "code";
		pjsoncode.a(code);
		lstproperties.add(pjsoncode);
		
		Map<String, Class> map = new HashMap<String, Class>();
		// These keys start in lower case, like the operation name telBind. They must match the
		// reply's element names exactly for binding to work.
		map.put("telBindResponse", TelBindResponse.clazz);
		map.put("telBindResult", TelBindResult.clazz);
		ServiceResult result = ServiceResult.getInstance();
		// These calls are outside the try, so anything they throw reaches the caller.
		SoapRequester.setTimeouts(9000, 30000);	
		SoapRequester.setRetryTimeout(10000);
		Object obj;
		try {	
			obj = SoapRequester.invokeWithRetry("http://api.example/MemberService/UserInfoService.asmx",
					"http://tempuri.org/", "telBind", lstproperties, map);
			if (obj != null) {
				// A reply of another type throws ClassCastException here. The generic catch
				// handles it and returns code 4.
				TelBindResponse bindResponse = (TelBindResponse) obj;				
				TelBindResult result2 = bindResponse.getResult();	
				if (result2 != null) {				
					// Data first, then the success code, because setCode drops data for any
					// non-success code.
					result.setData(result2);
					result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					result.setMessage("1");					
			    	DebugLog.log(); 
					return result;
				}
			}

		} catch (SocketTimeoutException e) {			
			// The message becomes "2". SocketTimeoutException must be caught before IOException,
			// its superclass.
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));		
			e.printStackTrace();
		} catch (IOException e) {			
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));			
			e.printStackTrace();
		} catch (XmlPullParserException e) {			
			// The message becomes "5", but the fallthrough below still sets the code to 2.
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_XML));			
			e.printStackTrace();
		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);			
			e.printStackTrace();
			return result;
		}
		// Reached after a null reply, a null result, or a caught network or XML error. Code 2 also
		// drops any data.
		result.setCode(2);
		
		return result;
	}
}
