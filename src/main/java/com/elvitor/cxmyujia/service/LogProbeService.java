/*
 * Uploads a JSON string, tagged with the type "json" and the app parameter, to the CreateLogProbe
 * operation at LogProbeConfig.logProbeUrl. It reports through the separate ProbeResult singleton,
 * not ServiceResult. The method is static and synchronized, so calls in this class run one at a
 * time over the shared static fields soapResponse and probeResult. It uses 13-second timeouts for
 * both settings. Every exception is reported as network status 2.
 */
package com.elvitor.cxmyujia.service;

import android.util.Log;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.cxmyujia.model.CreateLogProbeResponse;
import com.elvitor.cxmyujia.model.LogProbeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.b.a.g;

import cn.soap.transport.SoapRequester;

/**
 * <dl>
 * <dt>LogProbeService</dt>
 * <dd>Description:采集上传信息</dd>
 * </dl>
 */
final public class LogProbeService {

	/**
	 * Holds the last raw reply. Only the synchronized method below reads or writes it.
	 */
	private static Object soapResponse;

	private static String soapNamespace = "http://tempuri.org/";

	private static String createLogProbeMethodName = "CreateLogProbe";

	/**
	 * Points at the ProbeResult singleton once a call has reached getInstance.
	 */
	private static ProbeResult probeResult;

	/**
	 * <dl>
	 * <dt>Description:创建采集上传</dt>
	 * </dl>
	 */
	public static synchronized ProbeResult createLogProbe(String paramJson) {
		try {
			// 泛型<param>
			List<g> lst = new ArrayList<g>();
			g pParam = new g();
			pParam.h = "param";
			pParam.a(AppUtils.getAppParam());
			lst.add(pParam);
			// 泛型<value>
			g pValue = new g();
			pValue.h = "value";
			pValue.a(paramJson);
			lst.add(pValue);
			// 泛型<valueType>
			g pValueType = new g();
			pValueType.h = "valueType";
			// The value type is always the literal "json", so paramJson must already be a JSON
			// string.
			pValueType.a("json");
			lst.add(pValueType);

			Map<String, Class> map = new HashMap<String, Class>();
			map.put("CreateLogProbeResult", LogProbeResult.class);
			map.put("CreateLogProbeResponse", CreateLogProbeResponse.class);

			probeResult = ProbeResult.getInstance();

			// Sets 13000 ms for both timeouts. These settings are static on SoapRequester, and the
			// other services reset their own before calling.
			SoapRequester.setTimeouts(13000, 13000);
			SoapRequester.setRetryTimeout(10000);

			soapResponse = SoapRequester.invokeWithRetry(
					LogProbeConfig.logProbeUrl, soapNamespace,
					createLogProbeMethodName, lst, map);
			if (soapResponse != null) {

				CreateLogProbeResponse probeResponse = (CreateLogProbeResponse) soapResponse;

				LogProbeResult logProbeResult = probeResponse.getResult();
				if (logProbeResult != null) {

					// 返回正常结果集
					probeResult.setData(logProbeResult);
					Log.i("GetProbeInfo", logProbeResult.a(0).toString());
					// The code is set after setData so the data survives. setCode drops data for
					// any non-success code.
					probeResult.setCode(ServiceResult.SERVICE_STATUS_SUCCESS);
					probeResult
							.setMessage("1");
					return probeResult;
				} else {
					Log.i("GetProbeInfo", "调用获取任务ID服务失败result=null");
				}
			} else {
				Log.i("GetProbeInfo", "调用获取任务ID服务失败obj=null");
			}

		} catch (Exception e) {
			// Every exception type, XML errors included, gets 2 as both message and code.
			// setCode(2) also drops the data.
			probeResult
					.setMessage(String.valueOf(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK));
			Log.i("GetProbeInfo", "调用获取任务ID服务失败" + e.toString());
			e.printStackTrace();
			probeResult.setCode(ServiceResult.SERVICE_INVOKE_STATUS_EXCEPTION_NETWORK);
		}
		return probeResult;
	}
}
