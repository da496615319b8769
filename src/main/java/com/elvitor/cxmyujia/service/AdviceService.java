/*
 * Sends the user's feedback text and phone number to the remote CreateUserAdvice operation and
 * reports the outcome through the ServiceResult singleton. The arguments are collected into an
 * ordered list, reply element names are mapped to model classes so the reply can be bound, and
 * SoapRequester.invokeWithRetry makes the call once its timeouts are set. A non-null bound result
 * is stored as data with code SERVICE_STATUS_SUCCESS, and every other outcome leaves a failure
 * code. getInstance returns one shared object, so each call overwrites whatever the previous
 * service call left in it.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.CreateUserAdviceResponse;
import com.elvitor.cxmyujia.model.CreateUserAdviceResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

import cn.soap.transport.SoapRequester;

public final class AdviceService {

	public static String createUserAdviceMethodName = "CreateUserAdvice";//意见反馈

	@SuppressWarnings("unchecked")
	public static ServiceResult createUserAdvice(String advice,String userTel) {

		// Entries go in the order param, strUserTel, advice. The labels are case-sensitive strings
		// and are sent exactly as written here.
		List<g> lstproperties = new ArrayList<g>();
		g pParam = new g();
		pParam.h = "param";
		pParam.a(AppUtils.getAppParam());
		lstproperties.add(pParam);

		g pUserTel = new g();
		pUserTel.h = "strUserTel";
		pUserTel.a(userTel);
		lstproperties.add(pUserTel);
		
		
		g pAdvice = new g();
		pAdvice.h = "advice";
		pAdvice.a(advice);

		lstproperties.add(pAdvice);

		// Maps reply element names to model classes. If an element has no entry here, the reply is
		// not bound to CreateUserAdviceResponse and the cast below fails.
		Map<String, Class> map = new HashMap<String, Class>();
		map.put("CreateUserAdviceResponse", CreateUserAdviceResponse.class);
		map.put("CreateUserAdviceResult", CreateUserAdviceResult.class);

		ServiceResult result = ServiceResult.getInstance();
		try {
			// Timeouts are static settings on SoapRequester, and LogProbeService sets other
			// values, so each service sets its own values before calling.
			SoapRequester.setTimeouts(9000, 30000);	
			SoapRequester.setRetryTimeout(10000);

			Object soapResponse = SoapRequester.invokeWithRetry(
					"http://api.example/MemberService/UserInfoService.asmx", "http://tempuri.org/",
					AdviceService.createUserAdviceMethodName, lstproperties, map);

			if (soapResponse != null) {

				// A reply bound to another type throws ClassCastException here. The generic catch
				// below handles it and returns code SERVICE_STATUS_EXCEPTION_UNKNOWN (4).
				CreateUserAdviceResponse weatherResponse = (CreateUserAdviceResponse) soapResponse;

				CreateUserAdviceResult weatherResult = weatherResponse.getResult();
				if (weatherResult != null) {

					// Data is set before the code because setCode clears data for any non-success
					// code. Setting the success code last keeps the result.
					result.setData(weatherResult);
					result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					result.setMessage("1");

					return result;
				} else {
					DebugLog.log();
				}
			} else {
				DebugLog.log();
			}

		} catch (SocketTimeoutException e) {
			// SocketTimeoutException is a subclass of IOException, so this catch must stay above
			// the IOException one. It sets the message to "2" and falls through to the setCode(2)
			// below.
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));
			DebugLog.log(); 
			e.printStackTrace();
		} catch (IOException e) {
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));
			DebugLog.log(); 
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			// The message becomes "5", but the fallthrough below still sets the code to 2.
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_XML));
			DebugLog.log(); 
			e.printStackTrace();
		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return result;
		}
		// Reached after a null reply, a null result, or a network or XML error. 2 equals
		// SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK, and setCode(2) also drops any data.
		result.setCode(2);
		return result;
	}
}
