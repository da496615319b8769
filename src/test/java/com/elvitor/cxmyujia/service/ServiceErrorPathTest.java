package com.elvitor.cxmyujia.service;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The services' error paths; the SOAP calls go through an HTTP proxy setting to a local server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorPathTest {

	private HttpServer server;

	private void answer(int status, String body) throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		proxy(server.getAddress().getPort());
	}

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null) {
			server.stop(0);
		}
	}

	private static ServiceResult login() {
		ServiceResult result = ServiceResult.getInstance();
		result.setCode(0);
		result.setMessage("");
		return LoginService.login("13800000000", "secret", "imei");
	}

	/** The message the services set; nothing in the app reads it back, so it is read here directly. */
	private static String message(ServiceResult result) throws Exception {
		java.lang.reflect.Field field = ServiceResult.class.getDeclaredField("message");
		field.setAccessible(true);
		return (String) field.get(result);
	}

	@Test
	public void serverDownGivesNetworkError() throws Exception {
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		proxy(closed.getLocalPort());
		ServiceResult result = login();
		assertEquals(2, result.getCode());
		assertEquals("2", message(result));
	}

	@Test
	public void soapFaultGivesXmlError() throws Exception {
		answer(500, "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>failed</faultstring></soap:Fault></soap:Body></soap:Envelope>");
		assertEquals("5", message(login()));
	}

	@Test
	public void malformedXmlGivesXmlError() throws Exception {
		answer(200, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><LoginResponse><LoginResult>");
		assertEquals("5", message(login()));
	}
}
