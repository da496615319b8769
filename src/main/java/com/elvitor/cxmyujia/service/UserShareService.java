/*
 * Looks up a share by its ID through the getUserShare operation and returns a ServiceResult
 * holding the ShareResult. Only Param and shareId are sent, with no telephone number. Reply
 * element names map to ShareResponse and ShareResult, with the same timeouts and retry setting as
 * the other calls. Success gives the success code with message "1"; a null reply or result, a
 * timeout, or an IO or parse error ends with code 2.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.ShareResponse;
import com.elvitor.cxmyujia.model.ShareResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取分享数据接口
 * 
 */
public final class UserShareService {
	public static String methodName = "getUserShare";
	
	public static ServiceResult getUserShare(String shareId){	
		List params = new ArrayList();
		g property = new g();
		property.h = "Param";
		property.a(AppUtils.getAppParam());
		params.add(property);
		property = new g();
		property.h = "shareId";
		property.a(shareId);
		params.add(property);
		
		Map objTypes = new HashMap();
		objTypes.put("getUserShareResult", ShareResult.class);
		objTypes.put("getUserShareResponse", ShareResponse.class);
		
		ServiceResult result = ServiceResult.getInstance();
		try{
			SoapRequester.setTimeouts(9000, 30000);
			SoapRequester.setRetryTimeout(10000);
			// The operation name comes from the public static methodName field, so changing that
			// field changes what later calls invoke.
			Object invokeResult = SoapRequester.invokeWithRetry("http://app.example/MemberService/UserFavService.asmx", "http://tempuri.org/", UserShareService.methodName,params, objTypes);
			if(invokeResult != null){
				ShareResult obj = ((ShareResponse) invokeResult).getResult();
				if(obj != null){
					result.setData(obj);
					result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					result.setMessage("1");
					return result;
				} else {
					DebugLog.log();
				}
			} else {
				DebugLog.log();
			}
		}catch(SocketTimeoutException e1){
			result.setMessage("2");
			DebugLog.log();
			e1.printStackTrace();
		}catch(IOException e1){
			result.setMessage("2");
			DebugLog.log();
			e1.printStackTrace();
		}catch(XmlPullParserException e){
			result.setMessage("5");
			DebugLog.log();
			e.printStackTrace();
		}catch(Exception e){
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			return result;
		}
		result.setCode(2);
		return result;
	}
}
