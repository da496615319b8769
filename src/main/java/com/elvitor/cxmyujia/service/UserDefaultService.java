/*
 * Fetches a user's default data for a telephone number and publishes it through a static
 * ServiceResult, which is also returned. The reply type map includes Li_T mapped to StringList, so
 * list elements inside the result are bound. On success the data is the value of getUserDefault()
 * from the result, not the result object itself.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.GetUserDefaultResponse;
import com.elvitor.cxmyujia.model.GetUserDefaultResult;
import com.elvitor.cxmyujia.model.StringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取用户默认数据接口
 *
 */
public final class UserDefaultService {
	
	/**
	 * 最近一次调用的响应数据对象
	 */
	private static GetUserDefaultResponse response;
	
	/**
	 * 最近一次调用的响应结果
	 */
	public static ServiceResult result = ServiceResult.getInstance();
	
	/**
	 * Result codes are: success with message "1"; 2 on an IO error, null reply or null result; 3
	 * on a parse error; the unknown-error code otherwise. The message is set only on success.
	 */
	public static ServiceResult getUserDefault(String telephone){
		List soapProperties = new ArrayList();
		g property = new g();
		property.h = "Param";
		property.a(AppUtils.getAppParam());
		soapProperties.add(property);
		
		property = new g();
		property.h = "telephone";
		property.a(telephone);
		soapProperties.add(property);
		
		Map returnClasses = new HashMap();
		returnClasses.put("Li_T", StringList.clazz);
		returnClasses.put("getUserDefaultResult", GetUserDefaultResult.clazz);
		returnClasses.put("getUserDefaultResponse", GetUserDefaultResponse.clazz);
		try{
			SoapRequester.setTimeouts(9000, 30000);
			SoapRequester.setRetryTimeout(10000);
			Object returnObject = SoapRequester.invokeWithRetry("http://app.example/EntertainmentService/ElvitorMediaService.asmx", "http://tempuri.org/", "getUserDefault",soapProperties, returnClasses);
			if(returnObject != null){
				// The cast reply is kept in the static response field for later reads, and each
				// call that gets a reply overwrites it.
				response = (GetUserDefaultResponse) returnObject;
				GetUserDefaultResult obj = response.getResult();
				if(obj != null){
					result.setData(obj.getUserDefault());
					result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					result.setMessage("1"); 
					return result;
				}else{
					DebugLog.log();
				}
			}else {
				DebugLog.log();
			}
		}catch(IOException e){ 
			result.setCode(2);
			e.printStackTrace(); 
			DebugLog.log(); 
		} catch (XmlPullParserException e) {
			result.setCode(3);
			e.printStackTrace(); 
			DebugLog.log(); 
			return result;
		}catch(Exception e){ 
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);
			e.printStackTrace();
			DebugLog.log();
			return result;
		}
		result.setCode(2);
		return result;
	}
	
}
