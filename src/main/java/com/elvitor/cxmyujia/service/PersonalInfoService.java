/*
 * Looks up a user's personal information by telephone through a SOAP call and returns it as a
 * ServiceResult. The operation name comes from the static methodName field. Both timeouts are set
 * inside the try, and invokeWithRetry receives the request entries and the reply-class map. A
 * non-null result is stored whole with the success code and message 1. Null replies and caught
 * errors are logged through DebugLog and end with code 2, and other exceptions give the
 * unknown-exception code.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.GetPersonalInfoByUserTelResponse;
import com.elvitor.cxmyujia.model.GetPersonalInfoByUserTelResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class PersonalInfoService {

	/**
	 * Public and not final, so any code that assigns it changes the operation name sent by
	 * getPersonalInfoByUserTel; the static block sets it once when the class loads.
	 */
	public static String methodName;

	static {
		methodName = "GetPersonalInfoByUserTel";
	}

	public static ServiceResult getPersonalInfoByUserTel(String userTel) {
		// Sent in order: app parameter under param, then the telephone under strUserTel.
		List<g> propertyInfos = new ArrayList<g>();

		g propertyInfo = new g();
		propertyInfo.h = "param";
		propertyInfo.a(AppUtils.getAppParam());
		propertyInfos.add(propertyInfo);

		g propertyInfo1 = new g();
		propertyInfo1.h = "strUserTel";
		propertyInfo1.a(userTel);
		propertyInfos.add(propertyInfo1);

		// Uses .class literals, where several other services pass a clazz field of the model.
		Map<String, Class> knownTypes = new HashMap<String, Class>();
		knownTypes.put("GetPersonalInfoByUserTelResponse",
				GetPersonalInfoByUserTelResponse.class);
		knownTypes.put("GetPersonalInfoByUserTelResult",
				GetPersonalInfoByUserTelResult.class);

		ServiceResult sr = ServiceResult.getInstance();
		// Both timeouts are set inside the try, so a failure while setting them is caught and
		// gives the unknown code.
		try {
			// SOAP client timeouts
			SoapRequester.setTimeouts(9000, 30000);
			SoapRequester.setRetryTimeout(10000);
			Object obj = SoapRequester
					.invokeWithRetry(
							"http://service.example/MemberService/UserInfoService.asmx", 
							"http://tempuri.org/", 
							methodName, propertyInfos, knownTypes);
			// When the reply or its result is null, DebugLog is called and control falls through
			// to code 2.
			if (obj != null) {
				GetPersonalInfoByUserTelResponse res = (GetPersonalInfoByUserTelResponse) obj;
				GetPersonalInfoByUserTelResult result = res.getResult();
				if (result != null) {
					sr.setData(result);
					sr.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					sr.setMessage("1");
					return sr;
				}
				DebugLog.log();
			} else {
				DebugLog.log();
			}
		} catch (SocketTimeoutException e) {
			sr.setMessage("2");
			DebugLog.log();
			e.printStackTrace();
		} catch (IOException e) {
			sr.setMessage("2");
			DebugLog.log();
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			sr.setMessage("5");
			DebugLog.log();
			e.printStackTrace();
		} catch (Exception e) {
			sr.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return sr;
		}
		// Reached after a null reply or result or a timeout, I/O or parse error; the generic catch
		// has already returned.
		sr.setCode(2);
		return sr;
	}

}
