/*
 * Sends a phone number and a JSON string to the remote DelFavMapListByTel operation to delete
 * saved map places. The outcome is reported through the shared ServiceResult singleton. Arguments
 * are collected in order, reply elements are mapped to the two model classes, and invokeWithRetry
 * makes the call after static timeouts are set. A non-null bound result becomes the data with the
 * success code and message "1". Every other path ends with code 2 or 4, which drops the data.
 */
package com.elvitor.cxmyujia.service;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.DelFavMapListByTelResponse;
import com.elvitor.cxmyujia.model.DelFavMapListByTelResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

import cn.soap.transport.SoapRequester;

/**
 * 地图收藏相关的服务
 *  
 */
public final class FavMapDeleteService {

	public static String delFavMapListByTelMethodName = "DelFavMapListByTel";//按手机号删除收藏地点
	/**
	 * Returns the shared ServiceResult instance, not a new object. Callers should read its code
	 * and data before the next service call replaces them.
	 */
	@SuppressWarnings("unchecked")

	public static ServiceResult deleteFavMapListByTel(String tel,String jsonvalue) 
	{
		// Entries go in the order Param, Telephone, jsonValue. The labels are case-sensitive and
		// sent as written.
		List<g> lstproperties = new ArrayList<g>();
        g pParam = new g();
        pParam.h = "Param";
        pParam.a(AppUtils.getAppParam());
        lstproperties.add(pParam);
		        
		g pStringTelephone = new g();
		pStringTelephone.h = "Telephone";
		pStringTelephone.a(tel);
		lstproperties.add(pStringTelephone);
		
		g pJsonValue = new g();
		pJsonValue.h = "jsonValue";
		// jsonvalue is passed through as a plain string. This method does no encoding or checking.
		pJsonValue.a(jsonvalue);
		lstproperties.add(pJsonValue);
		
		Map<String, Class> map = new HashMap<String, Class>();
		// Both reply element names need an entry here, or the reply is not bound to
		// DelFavMapListByTelResponse and the cast below fails.
		map.put("DelFavMapListByTelResult", DelFavMapListByTelResult.class);
		map.put("DelFavMapListByTelResponse", DelFavMapListByTelResponse.class);

		ServiceResult result = ServiceResult.getInstance();
		Object obj;
		try {	
			// Set before each call because these timeouts are static on SoapRequester and other
			// services change them.
			SoapRequester.setTimeouts(9000, 30000);	
			SoapRequester.setRetryTimeout(10000);
			
			obj = SoapRequester.invokeWithRetry("http://api.example/MemberService/UserFavService.asmx",
					"http://tempuri.org/", FavMapDeleteService.delFavMapListByTelMethodName, lstproperties, map);
			if (obj != null) {
				// A reply of another type throws ClassCastException here. The generic catch
				// handles it and returns code 4.
				DelFavMapListByTelResponse favResponse = (DelFavMapListByTelResponse) obj;				
				DelFavMapListByTelResult favResult = favResponse.getResult();	
				if (favResult != null) {				
					// The success code is set after the data, because setCode drops data for any
					// non-success code.
					result.setData(favResult);
					result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					result.setMessage("1");					
					return result;
				}
				else
				{
					DebugLog.log(); 
				}
			}
			else
			{
				DebugLog.log(); 
			}
		} catch (SocketTimeoutException e) {			
			// SocketTimeoutException must stay above the IOException catch, its superclass. Both
			// set the message to "2".
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));
			DebugLog.log(); 
			e.printStackTrace();
		} catch (IOException e) {			
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));
			DebugLog.log(); 
			e.printStackTrace();
		} catch (XmlPullParserException e) {			
			// The message becomes "5", but the fallthrough below still sets the code to 2.
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_XML));
			DebugLog.log(); 
			e.printStackTrace();
		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);			
			e.printStackTrace();
			return result;
		}
		// The fallback code is 2 (SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK) after a null reply, a
		// null result, or a caught network or XML error.
		result.setCode(2);		
		
		return result;
	}
	
	
}
