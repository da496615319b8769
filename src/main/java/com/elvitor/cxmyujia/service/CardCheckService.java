/*
 * Checks a card number and password against the remote CheckCard operation and reports through the
 * shared ServiceResult singleton. It follows the same steps as the other services: build the
 * ordered arguments, map reply element names to classes, set timeouts, invoke with retry, then
 * unpack. On success, the bound CheckResult becomes the data, the code is 0 and the message is
 * "1". Any other outcome leaves code 2 or 4 and drops the data.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.CheckCardResponse;
import com.elvitor.cxmyujia.model.CheckResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

import cn.soap.transport.SoapRequester;

public final class CardCheckService {

	public static String checkCardMethodName = "CheckCard";//检查充电卡号

	@SuppressWarnings("unchecked")
	public static ServiceResult checkCard(String cardnum,String pw) {

		// The labels are Param, CardNum and CardPwd, in that order. They are case-sensitive and
		// sent as written.
		List<g> lstproperties = new ArrayList<g>();
		g pParam = new g();
		pParam.h = "Param";
		pParam.a(AppUtils.getAppParam());
		lstproperties.add(pParam);

		g pNum = new g();
		pNum.h = "CardNum";
		pNum.a(cardnum);
		lstproperties.add(pNum);
		
		g pPwd = new g();
		pPwd.h = "CardPwd";
		pPwd.a(pw);

		lstproperties.add(pPwd);

		Map<String, Class> map = new HashMap<String, Class>();
		map.put("CheckCardResponse", CheckCardResponse.class);
		// The CheckCardResult element is bound to CheckResult, the same class TelCodeCheckService
		// uses for its result.
		map.put("CheckCardResult", CheckResult.class);

		ServiceResult result = ServiceResult.getInstance();
		try {
			// These are static settings on SoapRequester, so they are set again before each call.
			SoapRequester.setTimeouts(9000, 30000);	
			SoapRequester.setRetryTimeout(10000);

			Object soapResponse = SoapRequester.invokeWithRetry(
					"http://api.example/MemberService/UserInfoService.asmx", "http://tempuri.org/",
					CardCheckService.checkCardMethodName, lstproperties, map);

			if (soapResponse != null) {

				// If the reply is not a CheckCardResponse, the cast throws and the generic catch
				// below handles it.
				CheckCardResponse weatherResponse = (CheckCardResponse) soapResponse;

				CheckResult weatherResult = weatherResponse.getResult();
				if (weatherResult != null) {

					result.setData(weatherResult);
					// The literal 0 is SERVICE_STATUS_SUCCESS, and new Integer(1).toString() gives
					// "1", the same success message the other services set. Data is set first so
					// that setting the code keeps it.
					result.setCode(0);
					result.setMessage(new Integer(1).toString());

					return result;
				} else {
					DebugLog.log();
				}
			} else {
				DebugLog.log();
			}

		} catch (SocketTimeoutException e) {
			// The message becomes "2", the value of SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK.
			// SocketTimeoutException must be caught before IOException, its superclass.
			result.setMessage(new Integer(
					ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK)
					.toString());
			new StringBuilder("调用获取任务ID服务失败").append(e.toString());
			DebugLog.log(); 
			e.printStackTrace();
		} catch (IOException e) {
			result.setMessage(new Integer(
					ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK)
					.toString());
			new StringBuilder("调用获取任务ID服务失败").append(e.toString());
			DebugLog.log(); 
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			// The message becomes "5", the value of SERVICE_INVOKE_STATUS_EXCEPTION_XML.
			result.setMessage(new Integer(
					ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_XML)
					.toString());
			new StringBuilder("调用获取任务ID服务失败").append(e.toString());
			DebugLog.log(); 
			e.printStackTrace();
		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
		}
		// The final code is 2. Because 2 is not the success code, setCode also sets data to null.
		result.setCode(2);
		return result;
	}
}
