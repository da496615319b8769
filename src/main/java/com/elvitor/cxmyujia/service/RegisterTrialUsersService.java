/*
 * Registers a trial user through the RegisteTrialUsers SOAP operation using a phone number,
 * password, password confirmation, validation code and area code. The reply is stored in a private
 * static field, and the outcome is written to the public static result. That result gets the
 * reply's data and code 0 on success. It gets code 2 on I/O errors, 3 on XML parse errors and 4 on
 * any other exception.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.cxmyujia.model.RegisterTrialUsersResult;
import com.elvitor.cxmyujia.model.RegisterTrialUsersResultHolder;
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

public final class RegisterTrialUsersService
{
	private static RegisterTrialUsersResultHolder response;

	public static ServiceResult result;

	static
	{
		// Runs once per class load, so repeated calls reuse and overwrite this object.
		result = ServiceResult.getInstance();
	}

	public static void registerTrialUsers(String phoneNum, String password, String confirmPassword, String validationCode, String areaCode)
	{
		List<g> requestPs = new ArrayList<g>();
		g parameterTmp;
		parameterTmp = new g();
		// Unlike most services here, these entry names start in lower case ("param", "phoneNum"
		// and so on), and they are sent exactly as written.
		parameterTmp.h = "param";
		parameterTmp.a(AppUtils.getAppParam());
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "phoneNum";
		parameterTmp.a(phoneNum);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "password";
		parameterTmp.a(password);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "confirmPassword";
		// Both password values are sent as given; this method does not compare them.
		parameterTmp.a(confirmPassword);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "validationCode";
		parameterTmp.a(validationCode);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "areaCode";
		parameterTmp.a(areaCode);
		requestPs.add(parameterTmp);

		Map<String, Class> customMap = new HashMap<String, Class>();
		// Keys use the spelling RegisteTrialUsers, matching the operation name passed to
		// invokeWithRetry below.
		customMap.put("RegisteTrialUsersResponse", RegisterTrialUsersResultHolder.clazz);
		customMap.put("RegisteTrialUsersResult", RegisterTrialUsersResult.clazz);
		SoapRequester.setTimeouts(9000, 30000);
		SoapRequester.setRetryTimeout(10000);

		try
		{
			response = (RegisterTrialUsersResultHolder) SoapRequester.invokeWithRetry("http://service.example/MemberService/UserInfoService.asmx", "http://tempuri.org/", "RegisteTrialUsers", requestPs,
					customMap);
			// If the reply is null, getResult throws and the final branch sets code 4.
			result.setData(response.getResult());
			result.setCode(0);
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
			// Code 4 is used here without a stack trace, so callers see only the code.
			result.setCode(4);
			DebugLog.log();
		}
	}

}
