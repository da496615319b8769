/*
 * Sends a phone number and a code to the remote CheckTelAndCode operation and reports through the
 * shared ServiceResult singleton. The arguments are collected in order, reply elements are mapped
 * to CheckTelAndCodeResponse and CheckResult, and invokeWithRetry makes the call after static
 * timeouts are set. A non-null bound result becomes the data with the success code and message
 * "1". Any other outcome leaves code 2 or 4 with no data.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.CheckResult;
import com.elvitor.cxmyujia.model.CheckTelAndCodeResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

import cn.soap.transport.SoapRequester;

public final class TelCodeCheckService {

	public static String checkTelAndCodeMethodName = "CheckTelAndCode";//检查手机号和验证码

	@SuppressWarnings("unchecked")
	public static ServiceResult checkTelAndCode(String tel,String code) {

		// Entries go in the order Param, Telephone, Code. The labels are case-sensitive and sent
		// as written.
		List<g> lstproperties = new ArrayList<g>();
		g pParam = new g();
		pParam.h = "Param";
		pParam.a(AppUtils.getAppParam());
		lstproperties.add(pParam);

		g pTelephone = new g();
		pTelephone.h = "Telephone";
		pTelephone.a(tel);
		lstproperties.add(pTelephone);
		
		g pCode = new g();
		pCode.h = "Code";
		pCode.a(code);
		lstproperties.add(pCode);

		Map<String, Class> map = new HashMap<String, Class>();
		map.put("CheckTelAndCodeResponse", CheckTelAndCodeResponse.class);
		// CheckResult is the same result class CardCheckService binds. Callers get it from getData
		// and cast it back.
		map.put("CheckTelAndCodeResult", CheckResult.class);

		ServiceResult result = ServiceResult.getInstance();
		try {
			// Set again before each call, since these timeouts are static on SoapRequester and
			// other services change them.
			SoapRequester.setTimeouts(9000, 30000);	
			SoapRequester.setRetryTimeout(10000);

			Object soapResponse = SoapRequester.invokeWithRetry(
					"http://api.example/MemberService/UserInfoService.asmx", "http://tempuri.org/",
					TelCodeCheckService.checkTelAndCodeMethodName, lstproperties, map);

			if (soapResponse != null) {

				// A reply of another type throws ClassCastException here. The generic catch
				// handles it and returns code SERVICE_STATUS_EXCEPTION_UNKNOWN (4).
				CheckTelAndCodeResponse weatherResponse = (CheckTelAndCodeResponse) soapResponse;

				CheckResult weatherResult = weatherResponse.getResult();
				if (weatherResult != null) {

					// Data first, then the success code, because setCode drops data for any
					// non-success code.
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
			// SocketTimeoutException must stay above the IOException catch, its superclass. Both
			// set the message to "2".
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
		// The fallback code is 2 (SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK) after a null reply, a
		// null result, or a caught network or XML error.
		result.setCode(2);
		return result;
	}
}
