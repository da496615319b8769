/*
 * Registers a user through the Register SOAP operation, sending card, phone, password, area, name
 * and sex values after the app parameter. Like the other void services, it keeps the reply in a
 * private static field and reports through the public static result. On success the reply's result
 * becomes the data with the success code. Otherwise the code is 2 for I/O errors, 3 for XML parse
 * errors and the unknown-exception code for anything else.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.cxmyujia.model.RegisterResult;
import com.elvitor.cxmyujia.model.RegisterResultHolder;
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

public final class RegisterService
{
	/**
	 * Holds the most recent reply. It is overwritten only when invokeWithRetry returns, so a
	 * failed call leaves the previous value in place.
	 */
	private static RegisterResultHolder response;

	public static ServiceResult result;

	static
	{
		// Created once when the class loads; every register call writes into this same instance.
		result = ServiceResult.getInstance();
	}

	public static void register(String cardNum, String cardPwd, String telephone, String loginPwd, String areaCode, String realName, String sex)
	{
		List<g> requestPs = new ArrayList<g>();
		// One variable is reused for all entries, but each entry is a newly created g before h and
		// a are set, so the list holds eight separate objects.
		g parameterTmp;
		parameterTmp = new g();
		parameterTmp.h = "Param";
		parameterTmp.a(AppUtils.getAppParam());
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "CardNum";
		parameterTmp.a(cardNum);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "CardPwd";
		parameterTmp.a(cardPwd);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "Telephone";
		parameterTmp.a(telephone);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "LoginPwd";
		parameterTmp.a(loginPwd);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "AreaCode";
		parameterTmp.a(areaCode);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "RealName";
		parameterTmp.a(realName);
		requestPs.add(parameterTmp);
		parameterTmp = new g();
		parameterTmp.h = "Sex";
		parameterTmp.a(sex);
		requestPs.add(parameterTmp);

		Map<String, Class> customMap = new HashMap<String, Class>();
		// The Response class must match the RegisterResultHolder cast below; a mismatch ends in
		// the final catch.
		customMap.put("RegisterResponse", RegisterResultHolder.clazz);
		customMap.put("RegisterResult", RegisterResult.clazz);
		SoapRequester.setTimeouts(9000, 30000);
		SoapRequester.setRetryTimeout(10000);

		try
		{
			response = (RegisterResultHolder) SoapRequester.invokeWithRetry("http://service.example/MemberService/UserInfoService.asmx", "http://tempuri.org/", "Register", requestPs, customMap);
			// A null reply throws here and is caught by the last branch.
			result.setData(response.getResult());
			result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
			DebugLog.log();
		}
		catch (IOException e)
		{
			// Only the code changes on failure; the data still holds whatever an earlier call
			// stored.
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
			// This branch neither prints the stack trace nor keeps the exception, so the code is
			// the only sign of what failed.
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			DebugLog.log();
		}
	}

}
