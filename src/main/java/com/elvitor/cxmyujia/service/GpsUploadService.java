/*
 * Uploads one GPS position (longitude, latitude), a phone number and a note to a remote operation
 * and reports through the shared ServiceResult singleton. The arguments are built in order, the
 * reply and result elements are mapped to ChangeAnCarGPSForMIResponse and ValueResult, and
 * invokeWithRetry makes the call. On success, only the value from ValueResult.getReValue becomes
 * the data, not the whole result. Failure paths write nothing through DebugLog. They print stack
 * traces and leave code 2 or 4.
 */
package com.elvitor.cxmyujia.service;

import android.util.Log;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.ChangeAnCarGPSForMIResponse;
import com.elvitor.cxmyujia.model.ValueResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;
import org.xmlpull.v1.XmlPullParserException;

import cn.soap.transport.SoapRequester;

public final class GpsUploadService {
	
	/**
	 * 上传GPS座标信息
	 */
	public static ServiceResult uploadGpsLocation(String longitude, String latitude, String telephone, String note) {
		// Writes the coordinates, phone number and note to the Android log at info level before
		// anything is sent.
		Log.i("ChangAnCarGPSMI", "ChangAnCarGPSMI...longitude is: " + longitude + " ,latitude is: " + latitude + ", phoneNumber is: " + telephone + ",note is: " + note);
		
		// Entries go in the order Param, UserTel, Longitude, Latitude, Note. The labels are
		// case-sensitive and sent as written.
		List<g> lstproperties = new ArrayList<g>();
        g pParam = new g();
        pParam.h = "Param";
        pParam.a(AppUtils.getAppParam());
        lstproperties.add(pParam);
		
        g pTelephone = new g();
		pTelephone.h = "UserTel";
		pTelephone.a(telephone);
		lstproperties.add(pTelephone);
		
		g pStrLongitude= new g();
		pStrLongitude.h = "Longitude";
		// The coordinates stay strings and are passed unchanged. Nothing here parses them or
		// checks their range.
		pStrLongitude.a(longitude);
		lstproperties.add(pStrLongitude);
		
		g pStrLatitude= new g();
		pStrLatitude.h = "Latitude";
		pStrLatitude.a(latitude);
		lstproperties.add(pStrLatitude);
		
		g pStrNote= new g();
		pStrNote.h = "Note";
		pStrNote.a(note);
		lstproperties.add(pStrNote);
				
		Map<String, Class> map = new HashMap<String, Class>();
		// The keys are the reply's element names, kept exactly as the reply spells them, even
		// where the bound class name is spelled differently.
		map.put("ChangAnCarGPSForMIResponse", ChangeAnCarGPSForMIResponse.clazz);
		map.put("ChangAnCarGPSForMIResult", ValueResult.clazz);
        
		ServiceResult result = ServiceResult.getInstance();
		// These calls are outside the try, so anything they throw reaches the caller.
		SoapRequester.setTimeouts(9000, 30000);	
		SoapRequester.setRetryTimeout(10000);
		Object obj;
		try {	
			obj = SoapRequester.invokeWithRetry("http://api.example/CompanyService/ChangAnCarService.asmx",
					"http://tempuri.org/", "ChangAnCarGPSForMI", lstproperties, map);
			if (obj != null) {
				ChangeAnCarGPSForMIResponse autoCarResponse = (ChangeAnCarGPSForMIResponse) obj;				
				ValueResult valueResult = autoCarResponse.getResult();
				// A null valueResult skips this block with nothing logged and ends in the
				// setCode(2) fallback.
				if (valueResult != null) {
					// Callers get the getReValue value from getData, not the ValueResult itself.
					// It is set before the success code so it is kept.
					result.setData(valueResult.getReValue());
					result.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					result.setMessage("1");
					Log.i("ChangAnCarGPSMI", "UploadGPSInfoService中上传GPS坐标信息成功---");
					return result;
				}
			}

		} catch (SocketTimeoutException e) {			
			// The message becomes "2". SocketTimeoutException must be caught before IOException,
			// its superclass.
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));		
			e.printStackTrace();
		} catch (IOException e) {			
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));			
			e.printStackTrace();
		} catch (XmlPullParserException e) {			
			result.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_XML));			
			e.printStackTrace();
		} catch (Exception e) {
			result.setCode(ServiceResult.SERVICE_STATUS_EXCEPTION_UNKNOWN);			
			e.printStackTrace();
			return result;
		}
		// Reached after a null reply, a null result, or a caught network or XML error. Code 2 also
		// drops any data.
		result.setCode(2);
		
		return result;
	}
}
