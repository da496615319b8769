/*
 * Sends a phone number to the SendPassWord SOAP operation at a message-service endpoint and
 * records the outcome in the static result. The reply is cast to SendPassWordResponse and kept in
 * a private static field. Its result becomes the data with the success code. I/O errors give code
 * 2, XML parse errors 3 and others the unknown-exception code.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.cxmyujia.model.SendPassWordResponse;
import com.elvitor.cxmyujia.model.SendPassWordResult;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

import cn.soap.transport.SoapRequester;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class SendPassWordService
{
	private static SendPassWordResponse response;

	public static ServiceResult result;

	static
	{
		// Assigned when the class loads, so every call reports through this same object.
		result = ServiceResult.getInstance();
	}

	public static void sendPassWord(String telephone)
	{
		List<g> requestPs = new ArrayList<g>();
		g parameterTmp;
		parameterTmp = new g();
		parameterTmp.h = "Param";
		parameterTmp.a(AppUtils.getAppParam());
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "Telephone";
		parameterTmp.a(telephone);
		requestPs.add(parameterTmp);

		Map<String, Class> customMap = new HashMap<String, Class>();
		// The Response key must name the same class as the cast below, or the call ends in the
		// final catch.
		customMap.put("SendPassWordResponse", SendPassWordResponse.class);
		customMap.put("SendPassWordResult", SendPassWordResult.clazz);
		SoapRequester.setTimeouts(9000, 30000);
		SoapRequester.setRetryTimeout(10000);

		try
		{
			response = (SendPassWordResponse) SoapRequester.invokeWithRetry("http://service.example/InformationService/MessageService.asmx", "http://tempuri.org/", "SendPassWord", requestPs, customMap);
			// Throws on a null reply, which the last catch turns into the unknown-exception code.
			result.setData(response.getResult());
			result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
			DebugLog.log();
		}
		catch (IOException e)
		{
			// The failure branches set only the code and leave the data from any earlier call.
			result.setCode(2);
			e.printStackTrace();
			DebugLog.log();
		}
		catch (XmlPullParserException e)
		{
			result.setCode(3);
			e.printStackTrace();
			DebugLog.log();
		}
		catch (Exception e)
		{
			// Prints no stack trace, unlike the two branches above.
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			DebugLog.log();

		}
	}
}
