/*
 * Updates one contact and a default call type through the UpdateContactsAndDefauleCall SOAP
 * operation. Unlike most services here, it sends a UserContact object as well as strings. Its type
 * map covers the reply and the nested contact, contact-list, Tel and phone-entry elements. The
 * reply is stored in a private static field, and the outcome goes to the shared static result:
 * data and the success code on success, 2 for I/O errors, 3 for XML parse errors and the
 * unknown-exception code otherwise.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.cxmyujia.model.ContactEntry;
import com.elvitor.cxmyujia.model.ContactTelList;
import com.elvitor.cxmyujia.model.UpdateContactsAndDefaultCallResponse;
import com.elvitor.cxmyujia.model.UpdateContactsAndDefaultCallResult;
import com.elvitor.cxmyujia.model.UserContact;
import com.elvitor.cxmyujia.model.UserContactList;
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

public final class UpdateContactsAndDefaultCallService
{
	private static UpdateContactsAndDefaultCallResponse response;

	public static ServiceResult result;

	static
	{
		// Initialised once when the class loads; each call overwrites this same object's code and
		// data.
		result = ServiceResult.getInstance();
	}

	public static void updateContactsAndDefaultCall(String telephone, String oldName, UserContact mod_UserContact, String defaultCallType)
	{
		List<g> requestPs = new ArrayList<g>();
		g parameterTmp;
		parameterTmp = new g();
		// Entry names here start in lower case and are sent exactly as written.
		parameterTmp.h = "param";
		parameterTmp.a(AppUtils.getAppParam());
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "telephone";
		parameterTmp.a(telephone);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "oldName";
		parameterTmp.a(oldName);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "inlistUserContact";
		// This entry carries the mod_UserContact object itself rather than a string, which is why
		// the map below also registers UserContact and the classes it contains.
		parameterTmp.a(mod_UserContact);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "updateType";
		// updateType is not a parameter; every call sends the boxed Integer 1.
		parameterTmp.a(Integer.valueOf(1));
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "defaultCallType";
		parameterTmp.a(defaultCallType);
		requestPs.add(parameterTmp);

		Map<String, Class> customMap = new HashMap<String, Class>();
		// Both keys use the spelling UpdateContactsAndDefauleCall, matching the operation name
		// passed to invokeWithRetry.
		customMap.put("UpdateContactsAndDefauleCallResponse", UpdateContactsAndDefaultCallResponse.clazz);
		customMap.put("UpdateContactsAndDefauleCallResult", UpdateContactsAndDefaultCallResult.clazz);
		// The last four keys tie the ListEntityUserContact, Mod_UserContact, Tel and
		// Mod_ContactTel element names to UserContactList, UserContact, ContactTelList and
		// ContactEntry.
		customMap.put("ListEntityUserContact", UserContactList.clazz);
		customMap.put("Mod_UserContact", UserContact.clazz);
		customMap.put("Tel", ContactTelList.clazz);
		customMap.put("Mod_ContactTel", ContactEntry.clazz);

		SoapRequester.setTimeouts(9000, 30000);
		SoapRequester.setRetryTimeout(10000);

		try
		{
			response = (UpdateContactsAndDefaultCallResponse) SoapRequester.invokeWithRetry("http://service.example/MemberService/UserContactService.asmx", "http://tempuri.org/",
					"UpdateContactsAndDefauleCall", requestPs, customMap);
			// A null reply makes getResult throw, and the final catch sets the unknown-exception
			// code.
			result.setData(response.getResult());
			result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
			DebugLog.log();
		}
		catch (IOException e)
		{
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
			// This branch prints no stack trace, so only the code reports the failure.
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			DebugLog.log();
		}
	}

}
