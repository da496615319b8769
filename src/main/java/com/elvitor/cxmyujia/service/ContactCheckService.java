/*
 * Asks a remote SOAP operation whether a telephone number is a contact, and wraps the answer in a
 * ServiceResult. isContactByTel builds the request entries and registers the reply classes. It
 * then sets the SoapRequester timeouts and calls invokeWithRetry. A non-null result yields the
 * success code with only its reValue as data. A null reply, a null result, or a timeout, I/O or
 * parse error ends with code 2, and any other exception gives the unknown-exception code.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.IsContactByTelResponse;
import com.elvitor.cxmyujia.model.IsContactByTelResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Description：按手机号查询是否为联系人服务
 */
public final class ContactCheckService {

	/**
	 * 按手机号查询是否为联系人
	 * 
	 * @param telephoneStr
	 *            String
	 * @return ServiceResult
	 */
	public static ServiceResult isContactByTel(String telephoneStr) {
		// Entries are passed to the call in list order: the telephone first, then the app
		// parameter from AppUtils.
		List<g> propertyInfos = new ArrayList<g>();
		g propertyInfo = new g();
		propertyInfo.h="inTelephone";
		propertyInfo.a(telephoneStr);
		propertyInfos.add(propertyInfo);
		g propertyInfo1 = new g();
		propertyInfo1.h="Param";
		propertyInfo1.a(AppUtils.getAppParam());
		propertyInfos.add(propertyInfo1);

		// Maps reply element names to the model classes the reply is read into; keys are passed
		// exactly as written, so keep their spelling and case.
		Map<String, Class> knownTypes = new HashMap<String, Class>();
		knownTypes.put("IsContactByTelResponse", IsContactByTelResponse.clazz);
		knownTypes.put("IsContactByTelResult", IsContactByTelResult.clazz);

		ServiceResult sr = ServiceResult.getInstance();

		// SOAP client timeouts
		SoapRequester.setRetryTimeout(10000);
		try {
			// Timeouts are set on the SoapRequester class, not on an instance, so each service
			// sets them again before its own call. A failure here lands in the catch blocks, while
			// the retry timeout above is set outside them.
			SoapRequester.setTimeouts(9000, 30000);
			Object obj = SoapRequester
					.invokeWithRetry(
							"http://service.example/MemberService/UserContactService.asmx?op=IsContactByTel",
							"http://tempuri.org/",
							"IsContactByTel", propertyInfos, knownTypes);

			if (obj != null) {
				// A reply of another type throws ClassCastException, which reaches the final catch
				// and returns the unknown-exception code.
				IsContactByTelResponse res = (IsContactByTelResponse) obj;
				IsContactByTelResult result = res.getResult();
				if (result != null) {
					// Only the result's reValue is stored as data, not the result object itself.
					sr.setData(result.getReValue());
					sr.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					sr.setMessage("1");
					return sr;
				}
				DebugLog.log();
			} else {
				DebugLog.log();
			}
		} catch (SocketTimeoutException e) {
			sr.setMessage("2");
			DebugLog.log();
			e.printStackTrace();
		} catch (IOException e) {
			sr.setMessage("2");
			DebugLog.log();
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			sr.setMessage("5");
			DebugLog.log();
			e.printStackTrace();
		} catch (Exception e) {
			sr.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return sr;
		}
		// Reached on a null reply or result, or after a timeout, I/O or parse error. The message
		// keeps whatever the catch set, for example 5 after a parse error.
		sr.setCode(2);
		return sr;
	}
}
