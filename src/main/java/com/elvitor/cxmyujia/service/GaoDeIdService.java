/*
 * Calls the remote getGaoDeId operation with the app parameter, a telephone number and a device
 * IMEI, and wraps the reply in a ServiceResult. It builds the arguments and maps reply element
 * names to GetGaoDeIdResponse and GetGaoDeIdResult. It then sets timeouts, invokes with retry and
 * unpacks the reply. Success is code 0 with message "1".
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.GetGaoDeIdResponse;
import com.elvitor.cxmyujia.model.GetGaoDeIdResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class GaoDeIdService {
	public static String methodName = "getGaoDeId";
	
	/**
	 * A generic Exception here does not return early. It falls through to code 2 like network and
	 * parse failures, with no message set. For example, a ClassCastException from the reply cast
	 * ends as code 2.
	 */
	public static ServiceResult getGaoDeId(String telephone, String imei){
		// Arguments are sent as Param, telephone, imei; these names are case-sensitive and
		// lowercase here.
		List params = new ArrayList();
		g property = new g();
		property.h = "Param";
		property.a(AppUtils.getAppParam());
		params.add(property);
		property = new g();
		property.h ="telephone";
		property.a(telephone);
		params.add(property);
		property = new g();
		property.h = "imei";
		property.a(imei);
		params.add(property);
		Map objTypes = new HashMap();
		objTypes.put("getGaoDeIdResult", GetGaoDeIdResult.class);
		objTypes.put("getGaoDeIdResponse", GetGaoDeIdResponse.class);
		ServiceResult result = ServiceResult.getInstance();
		try{
			SoapRequester.setTimeouts(9000, 30000);
			SoapRequester.setRetryTimeout(10000);
			Object invokeResult = SoapRequester.invokeWithRetry("http://app.example/MemberService/UserFavService.asmx", "http://tempuri.org/", GaoDeIdService.methodName,params, objTypes);
			if(invokeResult != null){
				GetGaoDeIdResult obj = ((GetGaoDeIdResponse) invokeResult).getResult();
				if(obj != null){
					result.setData(obj);
					result.setCode(0);
					// The message strings are built from integers, so they read "1", "2" and "5",
					// the same values the sibling services use as literals.
					result.setMessage(new Integer(1).toString());
					return result;
				}else{
					DebugLog.log();
				}
			}else {
				DebugLog.log();
			}
		}catch(SocketTimeoutException e1){
			result.setMessage(new Integer(2).toString());
			new StringBuilder("调用获取任务ID服务失败").append(e1.toString());
			DebugLog.log();
			e1.printStackTrace();	
		}catch(IOException e1){
			result.setMessage(new Integer(2).toString());
			new StringBuilder("调用获取任务ID服务失败").append(e1.toString());
			DebugLog.log();
			e1.printStackTrace();
		}catch(XmlPullParserException e){
			result.setMessage(new Integer(5).toString());
			new StringBuilder("调用获取任务ID服务失败").append(e.toString());
			DebugLog.log();
			e.printStackTrace();		
		}catch(Exception e){
			new StringBuilder("调用获取任务ID服务失败").append(e.toString());
			DebugLog.log();
			e.printStackTrace();
		}
		// This line is reached on a null reply, a null result or any caught exception.
		result.setCode(2);
		return result;
	}
}
