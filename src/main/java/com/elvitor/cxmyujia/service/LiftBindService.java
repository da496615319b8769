/*
 * Calls the LiftBind SOAP operation with the app parameter and two telephone numbers, and returns
 * the outcome as a ServiceResult. liftBind sets both SoapRequester timeouts before its try block,
 * then calls invokeWithRetry with the request entries and the reply-class map. A non-null
 * LiftBindResultData is stored whole as data, with the success code and message 1. A null reply or
 * result, or a timeout, I/O or parse error, leaves code 2.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.LiftBindResultHolder;
import com.elvitor.cxmyujia.model.LiftBindResultData;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class LiftBindService {

	public static ServiceResult liftBind(String regTelephone,
			String bindTelephone) {
		// Sent in this order: app parameter, registered telephone, bound telephone; the names here
		// start lower case, as in param.
		List<g> propertyInfos = new ArrayList<g>();
		g propertyInfo = new g();
		propertyInfo.h = "param";
		propertyInfo.a(AppUtils.getAppParam());
		propertyInfos.add(propertyInfo);
		g propertyInfo1 = new g();
		propertyInfo1.h = "inRegTelephone";
		propertyInfo1.a(regTelephone);
		propertyInfos.add(propertyInfo1);
		g propertyInfo2 = new g();
		propertyInfo2.h = "inBindTelephone";
		propertyInfo2.a(bindTelephone);
		propertyInfos.add(propertyInfo2);
		Map<String, Class> knownTypes = new HashMap<String, Class>();
		knownTypes.put("LiftBindResponse", LiftBindResultHolder.clazz);
		knownTypes.put("LiftBindResult", LiftBindResultData.clazz);

		ServiceResult sr = ServiceResult.getInstance();
		// SOAP client timeouts
		SoapRequester.setTimeouts(9000, 30000);
		SoapRequester.setRetryTimeout(10000);
		try {
			Object obj = SoapRequester
					.invokeWithRetry(
							"http://service.example/MemberService/UserInfoService.asmx", 
							"http://tempuri.org/", 
							"LiftBind", propertyInfos, knownTypes);
			if (obj != null) {
				// A reply of another type throws ClassCastException, which the final catch turns
				// into the unknown-exception code.
				LiftBindResultHolder res = (LiftBindResultHolder) obj;
				LiftBindResultData result = res.getLiftBindResult();
				if (result != null) {
					sr.setData(result);
					sr.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					sr.setMessage("1");
					DebugLog.log();
					return sr;
				}
			}
		} catch (SocketTimeoutException e) {
			sr.setMessage("2");
			e.printStackTrace();
		} catch (IOException e) {
			sr.setMessage("2");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			sr.setMessage("5");
			e.printStackTrace();
		} catch (Exception e) {
			sr.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return sr;
		}
		// Covers a null reply or result and the timeout, I/O and parse cases; a null reply leaves
		// the message as getInstance supplied it.
		sr.setCode(2);
		return sr;
	}
}
