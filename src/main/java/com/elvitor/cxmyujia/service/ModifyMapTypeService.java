/*
 * Sends a phone number and a map type to the ModifyMapTypeByTel SOAP operation and returns the
 * outcome as a ServiceResult. The request carries four entries, and the map registers
 * ModifyMapTypeResultHolder for the reply and ModifyMapTypeResult for its inner result. If the
 * holder and its result are both present, the method returns at once with the success code and
 * message "1". Timeouts and I/O errors set message "2", parse errors set "5", and these cases and
 * any null fall through to code 2. Other exceptions return with the unknown-exception code and no
 * message.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.cxmyujia.model.ModifyMapTypeResult;
import com.elvitor.cxmyujia.model.ModifyMapTypeResultHolder;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

import cn.soap.transport.SoapRequester;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 按手机号修改地图类型
 */
public final class ModifyMapTypeService {

	/**
	 * Can be reassigned from outside because it is public and not final; invokeWithRetry reads it
	 * on each call.
	 */
	public static String operationName = "ModifyMapTypeByTel";

	public static ServiceResult modifyMapTypeByTel(final String telephone,
			final String mapType) {
		final List<org.b.a.g> list = new ArrayList<org.b.a.g>();

		org.b.a.g param = new org.b.a.g();
		param.h = "Param";
		param.a(AppUtils.getAppParam());
		list.add(param);

		org.b.a.g telephoneParam = new org.b.a.g();
		telephoneParam.h = "Telephone";
		telephoneParam.a(telephone);
		list.add(telephoneParam);

		org.b.a.g mapTypeParam = new org.b.a.g();
		mapTypeParam.h = "MapType";
		mapTypeParam.a(mapType);
		list.add(mapTypeParam);

		org.b.a.g languageParam = new org.b.a.g();
		languageParam.h = "Language";
		// Language is not a parameter; every request sends the fixed value "putonghua".
		languageParam.a("putonghua");
		list.add(languageParam);

		final Map<String, Class> map = new HashMap<String, Class>();
		// The response key's class must agree with the ModifyMapTypeResultHolder cast below, or
		// the cast throws and the final catch returns the unknown-exception code.
		map.put("ModifyMapTypeByTelResult", ModifyMapTypeResult.class);

		map.put("ModifyMapTypeByTelResponse",
				ModifyMapTypeResultHolder.class);

		final ServiceResult result = ServiceResult.getInstance();

		try {
			// Set through static calls before each invocation so this request always uses these
			// timeout and retry values.
			SoapRequester.setTimeouts(9000,
					30000);
			SoapRequester.setRetryTimeout(10000);

			final Object response = SoapRequester.invokeWithRetry(
					"http://service.example/MemberService/UserInfoService.asmx",
					"http://tempuri.org/", operationName,
					list, map);
			if (response != null) {
				final ModifyMapTypeResultHolder r = (ModifyMapTypeResultHolder) response;
				final ModifyMapTypeResult v = r.getResult();
				// Success requires a non-null inner result as well as a non-null holder; a holder
				// with no result is handled like a missing reply.
				if (v != null) {
					result.setData(v);
					result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					result.setMessage("1");
					return result;
				} else {
					DebugLog.log();
				}
			} else {
				DebugLog.log();
			}
		} catch (final SocketTimeoutException e) {
			// Must precede the IOException catch because SocketTimeoutException is a subclass of
			// it.
			result.setMessage(Integer.valueOf(2)
					.toString());
			e.toString();
			DebugLog.log();

			e.printStackTrace();
		} catch (final IOException e) {
			result.setMessage(Integer.valueOf(2)
					.toString());
			e.toString();
			DebugLog.log();

			e.printStackTrace();
		} catch (final XmlPullParserException e) {
			result.setMessage(Integer.valueOf(5).toString());
			e.toString();
			DebugLog.log();

			e.printStackTrace();
		} catch (final Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return result;
		}
		// For example, a null holder logs and reaches here with code 2, while an I/O failure also
		// reaches here, now with message "2".
		result.setCode(2);
		return result;
	}

}
