package com.elvitor.cxmyujia.service;

/**
 * <dl>
 * <dt>LogProbeConfig</dt>
 * <dd>Description:采集相关配置</dd>
 * </dl>
 */
final public class LogProbeConfig {

	/** 渠道 */
	public static String channel = "daily";

	/** 发布日期 */
	public static String releaseDate = "20120420";

	/** 采集URL地址 */
	public static String logProbeUrl = "http://api.example/InformationService/LogProbeService.asmx";
}
