/*
 * Sends a phone number, an old name and a Base64 string to the UpDateOneUserContacts SOAP
 * operation and records the outcome in the static result. The reply is cast to
 * UpdateOneUserContactsResponse and kept in a private static field. Its result becomes the data
 * with the success code. I/O errors give code 2, XML parse errors 3 and any other exception the
 * unknown-exception code.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.cxmyujia.model.UpdateOneUserContactsResponse;
import com.elvitor.cxmyujia.model.UpdateOneUserContactsResult;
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

public final class UpdateOneUserContactsService
{
	private static UpdateOneUserContactsResponse response;

	public static ServiceResult result;

	static
	{
		// Created once when the class loads and shared by every call.
		result = ServiceResult.getInstance();
	}

	public static void updateOneUserContacts(String telephone, String oldName, String base64String)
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
		parameterTmp = new g();
		// Entries are added as Param, Telephone, Base64String and then OldName, which differs from
		// the order of the method's parameters.
		parameterTmp.h = "Base64String";
		parameterTmp.a(base64String);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "OldName";
		parameterTmp.a(oldName);
		requestPs.add(parameterTmp);

		Map<String, Class> customMap = new HashMap<String, Class>();
		// Keys use the spelling UpDateOneUserContacts, matching the operation name passed below.
		customMap.put("UpDateOneUserContactsResponse", UpdateOneUserContactsResponse.clazz);
		customMap.put("UpDateOneUserContactsResult", UpdateOneUserContactsResult.clazz);

		// The retry value here is 20000 rather than the 10000 the other services use; both
		// settings are static and are made before the try.
		SoapRequester.setRetryTimeout(20000);
		SoapRequester.setTimeouts(9000, 30000);
		try
		{

			DebugLog.log();

			response = (UpdateOneUserContactsResponse) SoapRequester.invokeWithRetry("http://service.example/MemberService/UserContactService.asmx", "http://tempuri.org/", "UpDateOneUserContacts",
					requestPs, customMap);
			// A null reply throws here, and the last catch handles it.
			result.setData(response.getResult());
			result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
			DebugLog.log();
		}
		catch (IOException e)
		{
			// The failure branches change only the code; data from an earlier call stays in place.
			result.setCode(2);
			e.printStackTrace();
			DebugLog.log();
		}
		catch (XmlPullParserException e)
		{
			result.setCode(3);
			e.printStackTrace();

			DebugLog.log();
			DebugLog.log();
		}
		catch (Exception e)
		{
			// Unlike several sibling services, this branch also prints the stack trace.
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			DebugLog.log();
            e.printStackTrace();
			DebugLog.log();

		}
	}
}
