/*
 * Sends a phone number, one UserContact and a default call type to the remote
 * CreateContactsAndDefauleCall operation. The method returns nothing: it writes the outcome into
 * the public static result, which callers read after the call. Reply element names for the
 * response, its result and the nested contact and phone types are mapped to model classes before
 * invokeWithRetry runs. Failures are reported by code alone; no message is set on any path.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.ContactEntry;
import com.elvitor.cxmyujia.model.ContactTelList;
import com.elvitor.cxmyujia.model.CreateContactsAndDefauleCallResponse;
import com.elvitor.cxmyujia.model.CreateContactsResult;
import com.elvitor.cxmyujia.model.UserContact;
import com.elvitor.cxmyujia.model.UserContactList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

import cn.soap.transport.SoapRequester;

public final class ContactCreateService {
	/**
	 * Set once when the class loads. getInstance keeps returning the object it first created, so
	 * this field is the same instance every other service uses.
	 */
	public static ServiceResult result = ServiceResult.getInstance();
	/**
	 * Keeps the last bound reply between calls. It is written and read only inside the method
	 * below.
	 */
	private static CreateContactsAndDefauleCallResponse response;
		
	@SuppressWarnings("unchecked")	
	public static void createContactsAndDefaultCall(String telephone,UserContact inlistUserContact,String defaultCallType) {		
		List<g> lstproperties = new ArrayList<g>();
		
		g pParam = new g();
		pParam.h = "param";
		pParam.a(AppUtils.getAppParam());
		lstproperties.add(pParam);
		
		g stringtelephone = new g();
		stringtelephone.h = "telephone";
		stringtelephone.a(telephone);
		lstproperties.add(stringtelephone);

		g g_inlistUserContact = new g();
		g_inlistUserContact.h = "inlistUserContact";
		// The UserContact object itself is passed as the value, not a string. The contact-related
		// classes therefore also get entries in the map below.
		g_inlistUserContact.a(inlistUserContact);
		lstproperties.add(g_inlistUserContact);
		
		g stringdefaultCallType = new g();
		stringdefaultCallType.h = "defaultCallType";
		stringdefaultCallType.a(defaultCallType);
		lstproperties.add(stringdefaultCallType);
		
		Map map = new HashMap();
		
		// Six element names are mapped, covering the response, its result, the contact list, a
		// contact, the Tel element and Mod_ContactTel.
		map.put("CreateContactsAndDefauleCallResponse",CreateContactsAndDefauleCallResponse.clazz);		
		map.put("CreateContactsAndDefauleCallResult",CreateContactsResult.clazz);
		map.put("ListEntityUserContact", UserContactList.clazz);
		map.put("Mod_UserContact",UserContact.clazz);
		map.put("Tel", ContactTelList.clazz);
		map.put("Mod_ContactTel",ContactEntry.clazz);
		
		// These calls sit outside the try, so anything they throw propagates to the caller instead
		// of setting a code.
		SoapRequester.setTimeouts(9000, 30000);	
		SoapRequester.setRetryTimeout(10000);
		
		try {
			response = (CreateContactsAndDefauleCallResponse)SoapRequester.invokeWithRetry("http://api.example/MemberService/UserContactService.asmx",
					"http://tempuri.org/", "CreateContactsAndDefauleCall", lstproperties, map);
			// A null reply makes getResult throw NullPointerException, which is handled below as
			// SERVICE_STATUS_EXCEPTION_UNKNOWN. On success, data is set before the code so it is
			// kept.
			result.setData(response.getResult());
			result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);		
			DebugLog.log();
		} catch (IOException e) {
			// This also catches SocketTimeoutException, a subclass of IOException. Code 2 also
			// drops any data.
			result.setCode(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK);
			e.printStackTrace();
			DebugLog.log();

		} catch (XmlPullParserException e) {
			// The literal 3 matches none of the named constants in ServiceResult. Callers
			// comparing against those constants will see no match.
			result.setCode(3);
			e.printStackTrace();
			DebugLog.log();

		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			DebugLog.log();
		}
	}
}
