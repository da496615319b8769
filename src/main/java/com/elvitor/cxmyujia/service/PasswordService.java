/*
 * Sends a password change for a telephone with two password values. The outcome goes into shared
 * static fields rather than being returned, so callers read PasswordService.result after updatePwd
 * returns. Because the fields are static, each call overwrites what the previous call stored.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.UpdatePwdResponse;
import com.elvitor.cxmyujia.model.UpdatePwdResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 修改密码服务
 * 
 */
public final class PasswordService {

	/**
	 * 最近一次调用的响应数据对象
	 */
	private static UpdatePwdResponse response;

	/**
	 * 最近一次调用的响应结果
	 */
	public static ServiceResult result = ServiceResult.getInstance();

	/**
	 * Result codes are: success on a reply, 2 for IO errors, 3 for parse errors, and the
	 * unknown-error code for anything else. No message is set on any path.
	 */
	public static void updatePwd(String telephone, String password,
			String passwordTwo) {
		List params = new ArrayList();
		g property = new g();
		property.h = "Param";
		property.a(AppUtils.getAppParam());
		params.add(property);

		property = new g();
		property.h = "Telephone";
		property.a(telephone);
		params.add(property);

		property = new g();
		property.h = "Password";
		property.a(password);
		params.add(property);

		property = new g();
		property.h = "PasswordTwo";
		property.a(passwordTwo);
		params.add(property);

		Map objTypes = new HashMap();
		objTypes.put("UpdatePwdResponse", UpdatePwdResponse.clazz);
		objTypes.put("UpdatePwdResult", UpdatePwdResult.clazz);

		// These two settings run outside the try, so exceptions from them propagate to the caller.
		SoapRequester.setTimeouts(9000, 30000);
		SoapRequester.setRetryTimeout(10000);
		try {
			response = (UpdatePwdResponse) SoapRequester.invokeWithRetry(
					"http://app.example/MemberService/UserInfoService.asmx", "http://tempuri.org/",
					"UpdatePwd", params, objTypes);

			// With no null check here, a null reply makes getResult throw a NullPointerException,
			// which the last catch turns into the unknown-error code.
			result.setData(response.getResult());
			result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
			DebugLog.log();
		} catch (IOException e) {
			result.setCode(2);
			e.printStackTrace();
			DebugLog.log();
		} catch (XmlPullParserException e) {
			result.setCode(3);
			e.printStackTrace();
			DebugLog.log();
		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			DebugLog.log();
		}
	}
}
