/*
 * Stand-in of the app's back end, which can't be had: one program answering the SOAP (.asmx) methods
 * on loopback port 80 and the contacts socket protocol on loopback port 7002, over one in-memory
 * state (State) built from the requests, with its lists from data.json. It also answers the radio
 * channel server's entitlement pages (*.jsp) with a refusal, always, and shows the SMS gateway's
 * outbox at /sms/<phone> (the last code sent to that number), where the tests read codes. Any other
 * path is a file of files/ beside data.json (the reminder voice files and the packages its answers and
 * the code name), else 404.
 * Start: java -cp <classes>:<gson.jar> backend.BackendServer [data.json]; tests: BackendServer.start.
 * No android.* classes here: it runs the same inside and outside Robolectric.
 */
package backend;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Executors;

public final class BackendServer {

	public static final int SOAP_PORT = 80;
	public static final int CONTACTS_PORT = 7002;
	private static final String ENVELOPE = "soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"";

	private final State state;
	private final HttpServer http;
	private final ServerSocket contacts;
	private final Path files;

	private BackendServer(String dataFile) throws IOException {
		String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
		state = new State(JsonParser.parseString(json).getAsJsonObject());
		files = Paths.get(dataFile).toAbsolutePath().resolveSibling("files").normalize();
		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(loopback, SOAP_PORT), 50);
		try {
			contacts = new ServerSocket(CONTACTS_PORT, 50, loopback);
		} catch (IOException e) {
			http.stop(0);
			throw e;
		}
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-http");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		daemon(this::acceptContacts);
	}

	/** Starts the server on both ports; a BindException when another process holds one of them. */
	public static BackendServer start(String dataFile) throws IOException {
		return new BackendServer(dataFile);
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? args[0] : "stubs/backend/data.json");
		System.out.println("back-end stand-in: SOAP and files on 127.0.0.1:" + SOAP_PORT + ", contacts on 127.0.0.1:" + CONTACTS_PORT);
	}

	public void stop() throws IOException {
		http.stop(0);
		contacts.close();
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "backend-contacts");
		t.setDaemon(true);
		t.start();
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] request = ex.getRequestBody().readAllBytes();
		int status = 200;
		String type = "text/plain; charset=utf-8";
		String answer;
		byte[] file = null;
		if (path.endsWith(".asmx")) {
			type = "text/xml; charset=utf-8";
			try {
				answer = soap(new String(request, StandardCharsets.UTF_8));
			} catch (RuntimeException e) {
				status = 500;
				answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + new Xml(ENVELOPE).add(new Xml("soap:Body").add(
						new Xml("soap:Fault").add(Xml.el("faultcode", "soap:Client"), Xml.el("faultstring", String.valueOf(e.getMessage()))))).write();
			}
		} else if (path.endsWith(".jsp")) {
			answer = "NoRights";
		} else if (path.startsWith("/sms/") && state.sms(path.substring(5)) != null) {
			answer = state.sms(path.substring(5));
		} else if ((file = file(path)) != null) {
			type = "application/octet-stream";
			answer = "";
		} else {
			status = 404;
			answer = "not found";
		}
		byte[] bytes = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	/** The file of files/ at that path, or null when there is none (or the path leaves files/). */
	private byte[] file(String path) throws IOException {
		Path f = files.resolve(path.substring(1)).normalize();
		return f.startsWith(files) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
	}

	/** One SOAP call: the Body's first element names the method, its children are the parameters. */
	private String soap(String request) {
		Xml body = Xml.parse(request).child("Body");
		if (body == null || body.kids.isEmpty()) {
			throw new IllegalArgumentException("no SOAP Body");
		}
		Xml call = body.kids.get(0);
		Xml result = state.call(call.name, call);
		if (result == null) {
			throw new IllegalArgumentException("Server did not recognize the method " + call.name);
		}
		Xml named = new Xml(call.name + "Result");
		named.kids.addAll(result.kids);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + new Xml(ENVELOPE).add(new Xml("soap:Body")
				.add(new Xml(call.name + "Response xmlns=\"http://tempuri.org/\"").add(named))).write();
	}

	private void acceptContacts() {
		while (!contacts.isClosed()) {
			try {
				Socket socket = contacts.accept();
				daemon(() -> serveContacts(socket));
			} catch (IOException e) {
				// closed
			}
		}
	}

	/**
	 * The contacts protocol: a 101-byte header (0xFF padding; the phone right-aligned in bytes 11-30;
	 * byte 31 the operation, '5' list or '1' upload; for an upload the gzip body's length
	 * right-aligned in bytes 33-40, then the body). The list answer is a 101-byte header with the
	 * length right-aligned in bytes 0-10, then "phone|" + base64(gzip(JSON contacts)); the upload
	 * answer is "total_failed".
	 */
	private void serveContacts(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(30000);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] head = new byte[101];
			in.readFully(head);
			String phone = field(head, 11, 31);
			if (head[31] == '5') {
				byte[] body = (phone + "|" + State.gzip64(state.contactsJson(phone))).getBytes(StandardCharsets.UTF_8);
				byte[] answer = Arrays.copyOf(header(body.length), 101 + body.length);
				System.arraycopy(body, 0, answer, 101, body.length);
				out.write(answer);
			} else if (head[31] == '1') {
				byte[] data = new byte[Integer.parseInt(field(head, 33, 41))];
				in.readFully(data);
				String reply;
				try {
					reply = state.upload(phone, State.gunzip(data));
				} catch (IOException | RuntimeException e) {
					reply = "error";
				}
				out.write(reply.getBytes(StandardCharsets.UTF_8));
			} else {
				out.write(header(-1));
			}
			out.flush();
		} catch (IOException | RuntimeException e) {
			// the client sees the connection close
		}
	}

	private static String field(byte[] b, int from, int to) {
		StringBuilder s = new StringBuilder();
		for (int i = from; i < to; i++) {
			if (b[i] != -1) {
				s.append((char) b[i]);
			}
		}
		return s.toString().trim();
	}

	private static byte[] header(int length) {
		byte[] h = new byte[101];
		Arrays.fill(h, (byte) -1);
		byte[] n = String.valueOf(length).getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(n, 0, h, 11 - n.length, n.length);
		return h;
	}
}
