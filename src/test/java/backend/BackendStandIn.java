package backend;

import com.elvitor.cxmyujia.service.RegisterTrialUsersService;
import com.elvitor.cxmyujia.service.SendCodeToRegService;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Test support: starts the back-end stand-in once per JVM, or uses the one that another test JVM
 * already runs on the same ports, and reads the codes it sent by SMS.
 */
public final class BackendStandIn {

	private static final Random RANDOM = new Random();
	private static final String DATA = "stubs/backend/data.json";
	private static BackendServer server;

	public static void ensure() throws InterruptedException {
		if (running()) {
			return;
		}
		try {
			server = BackendServer.start(DATA);
		} catch (IOException e) {
			// another JVM took the ports meanwhile: use its server
		}
		for (int i = 0; !running(); i++) {
			if (i == 50) {
				throw new IllegalStateException("the back-end stand-in does not answer");
			}
			Thread.sleep(100);
		}
	}

	/** Runs step with this JVM's stand-in stopped, then starts it again (with a fresh state). */
	public static void down(java.util.concurrent.Callable<?> step) throws Exception {
		server.stop();
		try {
			step.call();
		} finally {
			server = BackendServer.start(DATA);
		}
	}

	private static boolean running() {
		return open(BackendServer.SOAP_PORT) && open(BackendServer.CONTACTS_PORT);
	}

	private static boolean open(int port) {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The last code the stand-in sent by SMS to that number. */
	public static String lastCode(String phone) throws IOException {
		URL url = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), BackendServer.SOAP_PORT, "/sms/" + phone);
		try (InputStream in = url.openConnection(Proxy.NO_PROXY).getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A mobile number no other test uses. */
	public static String newPhone() {
		return "13" + String.format("%09d", RANDOM.nextInt(1000000000));
	}

	/** Registers a new number through the app's own calls: a code sent to it, then RegisteTrialUsers. */
	public static String newAccount(String password) throws IOException {
		String phone = newPhone();
		SendCodeToRegService.sendCodeToReg(phone);
		RegisterTrialUsersService.registerTrialUsers(phone, password, password, lastCode(phone), "010");
		return phone;
	}
}
