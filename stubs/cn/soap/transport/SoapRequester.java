/*
 * Stand-in for the SOAP transport library (not served by any registry). Skeleton: issue [B] gives
 * it the real SOAP 1.1 exchange.
 */
package cn.soap.transport;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class SoapRequester {

	private static int connectTimeout = 9000;
	private static int readTimeout = 30000;
	private static int retryTimeout = 10000;

	public static void setTimeouts(int connect, int read) {
		connectTimeout = connect;
		readTimeout = read;
	}

	public static void setRetryTimeout(int timeout) {
		retryTimeout = timeout;
	}

	public static Object invokeWithRetry(String url, String namespace, String method, List<?> params, Map<String, ?> types)
			throws IOException, XmlPullParserException {
		throw new IOException("no SOAP transport yet");
	}
}
