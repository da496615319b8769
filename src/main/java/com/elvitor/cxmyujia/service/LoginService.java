/*
 * Sends a login request with the phone number, password, a fixed OSID, the IMEI and an app
 * parameter. On success it returns a ServiceResult holding the LoginResult. The Param value comes
 * from AppUtils.saveAppParam(username, password), so it is derived from the credentials being
 * sent. The reply type map also covers nested elements, binding the user and version entities
 * inside the reply to their model classes.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.LoginResult;
import com.elvitor.cxmyujia.model.LoginResultHolder;
import com.elvitor.cxmyujia.model.UserInfo;
import com.elvitor.cxmyujia.model.VersionInfo2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 登录服务
 * 
 */
public final class LoginService {

	/**
	 * 登录方法
	 * 
	 * @param username 用户手机号
	 * @param password 密码
	 * @param imei 设备IMEI
	 * @return 登录结果
	 */
	public static ServiceResult login(String username, String password,
			String imei) {
		// Arguments are sent in the order Utelephone, Upwd, OSID, IMEI, Param.
		List<g> soapProperties = new ArrayList<g>();
		g property = new g();
		property.h = "Utelephone";
		property.a(username);
		soapProperties.add(property);

		property = new g();
		property.h = "Upwd";
		property.a(password);
		soapProperties.add(property);
		property = new g();
		property.h = "OSID";
		// OSID is the constant string "121" on every login.
		property.a("121");
		soapProperties.add(property);
		property = new g();
		property.h = "IMEI";
		property.a(imei);
		soapProperties.add(property);
		property = new g();
		property.h = "Param";
		property.a(AppUtils.saveAppParam(username, password));
		soapProperties.add(property);

		// EUI and EntityUserDB map nested elements. LoginResponse is the outer element and is cast
		// to LoginResultHolder below.
		Map objTypes = new HashMap();
		objTypes.put("EUI", VersionInfo2.entityClass);
		objTypes.put("EntityUserDB", UserInfo.entityClass);
		objTypes.put("LoginResult", LoginResult.clazz);
		objTypes.put("LoginResponse", LoginResultHolder.clazz);
		Object unmarshal;
		ServiceResult result = ServiceResult.getInstance();
		// This is set before the try, so anything it throws reaches the caller rather than the
		// catch blocks.
		SoapRequester.setRetryTimeout(10000);
		try {
			SoapRequester.setTimeouts(9000, 30000);
			unmarshal = SoapRequester.invokeWithRetry(
					"http://app.example/MemberService/UserInfoService.asmx", "http://tempuri.org/",
					"Login", soapProperties, objTypes);
			LoginResult loginResult = null;

			// The assignment inside the condition runs only once the reply is non-null. If either
			// the reply or the LoginResult is null, control skips to code 2.
			if (null != unmarshal && null != (loginResult = (((LoginResultHolder) unmarshal))
					.getLoginResult())) {
				result.setData(loginResult);
				result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
				result.setMessage("1");

				return result;
			}

		} catch (SocketTimeoutException e) {
			result.setMessage("2");
			e.printStackTrace();
		} catch (IOException e) {
			result.setMessage("2");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			result.setMessage("5");
			e.printStackTrace();
		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return result;
		}
		result.setCode(2);
		return result;
	}
}
