/*
 * Calls the remote UpdateFavMapListByTel operation with the app parameter, a telephone number and
 * a JSON string, and turns the outcome into a ServiceResult. The request list and a map from reply
 * element names to model classes are built first. Timeouts are then set on SoapRequester before
 * the retrying call. A non-null reply with a non-null result gives the success code and message
 * "1". Every other path ends with a code, and thrown errors also set a message telling the kind of
 * failure.
 */
package com.elvitor.cxmyujia.service;

import cn.soap.transport.SoapRequester;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.model.UpdateFavMapListByTelResponse;
import com.elvitor.cxmyujia.model.UpdateFavMapListByTelResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

public final class FavMapService {
	
	/**
	 * The call uses this public static field as the operation name, so reassigning it changes what
	 * later calls invoke.
	 */
	public static String methodName = "UpdateFavMapListByTel";

	public static ServiceResult updateFavMapListByTel(String telephone, String favMapListJson){
		// Arguments are sent in the order they are added here: Param, Telephone, jsonValue.
		List<g> soapProperties = new ArrayList();
		g soapParam = new g();
		soapParam.h ="Param";
		soapParam.a(AppUtils.getAppParam());
		soapProperties.add(soapParam);
		
		g soapTelephone = new g();
		soapTelephone.h = "Telephone";
		soapTelephone.a(telephone);
		soapProperties.add(soapTelephone);
		
		g soapJsonValue = new g();
		soapJsonValue.h = "jsonValue";
		soapJsonValue.a(favMapListJson);
		soapProperties.add(soapJsonValue);
		
		// Keys are element names in the reply; the call uses them to build an
		// UpdateFavMapListByTelResponse holding an UpdateFavMapListByTelResult.
		Map returnClasses = new HashMap();
		returnClasses.put("UpdateFavMapListByTelResult", UpdateFavMapListByTelResult.class);
		returnClasses.put("UpdateFavMapListByTelResponse", UpdateFavMapListByTelResponse.class);
		
		ServiceResult result = ServiceResult.getInstance();
		try{
			SoapRequester.setTimeouts(9000, 30000);
			SoapRequester.setRetryTimeout(10000);
			Object invokeResult = SoapRequester.invokeWithRetry("http://app.example/MemberService/UserFavService.asmx", "http://tempuri.org/", FavMapService.methodName,soapProperties, returnClasses);
			// A null reply or a null inner result falls out of the try and ends with code 2, with
			// no message set.
			if(invokeResult != null){
				UpdateFavMapListByTelResult obj = ((UpdateFavMapListByTelResponse) invokeResult).getResult();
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
