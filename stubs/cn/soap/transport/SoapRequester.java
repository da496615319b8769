/*
 * Stand-in for the SOAP transport library (not served by any registry), written from its callers:
 * a SOAP 1.1 document/literal client over HttpURLConnection. The request body is built from the
 * org.b.a.g list (nested org.b.a.e objects and lists included); the answer is read with the XmlPull
 * parser into the model classes through their org.b.a.e methods. A SOAP fault or an answer that
 * does not map gives an XmlPullParserException; a network failure an IOException, retried within
 * the retry budget.
 */
package cn.soap.transport;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.b.a.e;
import org.b.a.g;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapRequester {

	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final int RETRY_PAUSE = 1000;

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
		StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		body.append('<').append(method).append(" xmlns=\"").append(namespace).append("\">");
		for (Object o : params) {
			g param = (g) o;
			writeElement(body, param.h, param.value);
		}
		body.append("</").append(method).append("></soap:Body></soap:Envelope>");
		byte[] request = body.toString().getBytes(StandardCharsets.UTF_8);

		long start = System.currentTimeMillis();
		while (true) {
			try {
				return exchange(url, namespace + method, request, types);
			} catch (IOException ex) {
				if (System.currentTimeMillis() - start + RETRY_PAUSE >= retryTimeout) {
					throw ex;
				}
				try {
					Thread.sleep(RETRY_PAUSE);
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					throw ex;
				}
			}
		}
	}

	private static void writeElement(StringBuilder out, String name, Object value) {
		if (value == null) {
			return;
		}
		out.append('<').append(name).append('>');
		if (value instanceof e) {
			e obj = (e) value;
			for (int i = 0; i < obj.a(); i++) {
				g info = new g();
				obj.a(i, info);
				writeElement(out, info.h, obj.a(i));
			}
		} else {
			String text = value.toString();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				out.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : String.valueOf(c));
			}
		}
		out.append("</").append(name).append('>');
	}

	private static Object exchange(String url, String action, byte[] request, Map<String, ?> types)
			throws IOException, XmlPullParserException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + action + "\"");
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			os.write(request);
			os.close();
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + code);
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			for (int n; (n = in.read(chunk)) > 0;) {
				buf.write(chunk, 0, n);
			}
			in.close();

			XmlPullParser p = Xml.newPullParser();
			p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			p.setInput(new ByteArrayInputStream(buf.toByteArray()), null);
			String top;
			try {
				top = toBody(p);
			} catch (XmlPullParserException ex) {
				if (code >= 400) {
					throw new IOException("HTTP " + code);
				}
				throw ex;
			}
			if ("Fault".equals(top)) {
				throw new XmlPullParserException("SOAP fault: " + faultString(p));
			}
			if (code >= 400) {
				throw new IOException("HTTP " + code);
			}
			Object type = types.get(top);
			if (type == null) {
				for (Map.Entry<String, ?> entry : types.entrySet()) {
					if (entry.getKey().equalsIgnoreCase(top)) {
						type = entry.getValue();
						break;
					}
				}
			}
			if (!(type instanceof Class) || !e.class.isAssignableFrom((Class<?>) type)) {
				throw new XmlPullParserException("unknown element " + top);
			}
			try {
				return read(p, type);
			} catch (RuntimeException | ReflectiveOperationException ex) {
				throw new XmlPullParserException("cannot map " + top + ": " + ex, p, ex);
			}
		} finally {
			conn.disconnect();
		}
	}

	/** Moves to the first element inside the SOAP Body and returns its local name. */
	private static String toBody(XmlPullParser p) throws IOException, XmlPullParserException {
		for (int ev = p.next(); !(ev == XmlPullParser.START_TAG && "Body".equals(p.getName())); ev = p.next()) {
			if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body");
			}
		}
		if (p.nextTag() != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("empty SOAP Body");
		}
		return p.getName();
	}

	private static String faultString(XmlPullParser p) throws IOException, XmlPullParserException {
		String text = "";
		while (p.nextTag() == XmlPullParser.START_TAG) {
			if ("faultstring".equals(p.getName())) {
				text = p.nextText();
			} else {
				skip(p);
			}
		}
		return text;
	}

	/** Reads the element the parser stands on as the given type; null means no value. */
	private static Object read(XmlPullParser p, Object type)
			throws IOException, XmlPullParserException, ReflectiveOperationException {
		if (type instanceof Class && e.class.isAssignableFrom((Class<?>) type)) {
			e obj = (e) ((Class<?>) type).getDeclaredConstructor().newInstance();
			while (p.nextTag() == XmlPullParser.START_TAG) {
				String name = p.getName();
				g info = null;
				int index = 0;
				for (int count = obj.a(); index < count; index++) {
					g candidate = new g();
					obj.a(index, candidate);
					if (name.equals(candidate.h)) {
						info = candidate;
						break;
					}
				}
				String nil = p.getAttributeValue(XSI, "nil");
				if (info == null || "true".equals(nil) || "1".equals(nil)) {
					skip(p);
					continue;
				}
				Object value = read(p, info.l);
				if (value != null) {
					obj.a(index, value);
				}
			}
			return obj;
		}
		String text = p.nextText();
		if (type == g.c) {
			return text.trim().isEmpty() ? null : Integer.valueOf(text.trim());
		}
		if (type == g.e) {
			return "true".equalsIgnoreCase(text.trim()) || "1".equals(text.trim());
		}
		return text;
	}

	private static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
		for (int depth = 1; depth > 0;) {
			int ev = p.next();
			if (ev == XmlPullParser.START_TAG) {
				depth++;
			} else if (ev == XmlPullParser.END_TAG) {
				depth--;
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
	}
}
