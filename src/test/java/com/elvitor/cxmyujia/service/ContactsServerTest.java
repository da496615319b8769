package com.elvitor.cxmyujia.service;

import static com.elvitor.cxmyujia.service.AccountServerTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import backend.BackendStandIn;

import com.elvitor.cxmyujia.model.StringCollection;
import com.elvitor.yujia.Common.GzipUtils;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts: the socket protocol (upload and list) and the SOAP edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class ContactsServerTest {

	private String phone;

	@Before
	public void account() throws Exception {
		BackendStandIn.ensure();
		AccountServerTest.device();
		phone = BackendStandIn.newAccount("pw1234");
	}

	/** One exchange of the contacts protocol: the 101-byte header, then the body. */
	private byte[] socket(char op, byte[] body) throws Exception {
		byte[] head = new byte[101];
		Arrays.fill(head, (byte) -1);
		String length = String.valueOf(body.length);
		for (int i = 0; i < phone.length(); i++) {
			head[31 - phone.length() + i] = (byte) phone.charAt(i);
		}
		for (int i = 0; i < length.length(); i++) {
			head[41 - length.length() + i] = (byte) length.charAt(i);
		}
		head[31] = (byte) op;
		head[32] = (byte) (op == '5' ? '0' : '1');
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), 7002)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(head);
			out.write(body);
			s.getOutputStream().write(out.toByteArray());
			return s.getInputStream().readAllBytes();
		}
	}

	private String upload(String json) throws Exception {
		return new String(socket('1', GzipUtils.gzipCompress(json.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	}

	private JSONArray list() throws Exception {
		byte[] answer = socket('5', new byte[0]);
		String length = new String(answer, 0, 11, StandardCharsets.ISO_8859_1).replace("\u00ff", "");
		String body = new String(answer, 101, Integer.parseInt(length), StandardCharsets.UTF_8);
		byte[] json = GzipUtils.gzipDecompress(org.a.a.a.a(body.substring(body.lastIndexOf('|') + 1)));
		return new JSONArray(new String(json, StandardCharsets.UTF_8));
	}

	private static String contact(String name, String number) {
		return "{\"C_name\":\"" + name + "\",\"Number\":[{\"C_number\":\"" + number + "\",\"C_typeid\":\"2\"}]}";
	}

	@Test
	public void listsTheUploadedContactsWithTheFailedOnesMarked() throws Exception {
		assertEquals("2_1", upload("[" + contact("Alice", "13911112222") + "," + contact("Bob", "12ab") + "]"));
		JSONArray list = list();
		assertEquals(2, list.length());
		assertEquals("13911112222", list.getJSONObject(0).getJSONArray("Number").getJSONObject(0).getString("C_number"));
		assertEquals(false, list.getJSONObject(0).has("C_error"));
		assertEquals("Bob", list.getJSONObject(1).getString("C_name"));
		assertNotEquals("", list.getJSONObject(1).getString("C_error"));
	}

	private static String encoded(String json) {
		return org.a.a.a.a(GzipUtils.gzipCompress(json.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void editsAContact() throws Exception {
		upload("[" + contact("Alice", "13911112222") + "]");
		UpdateOneUserContactsService.updateOneUserContacts(phone, "Alice", encoded(contact("Alice Li", "13911113333")));
		assertEquals("200", field(ServiceResult.getInstance(), 0));
		assertEquals("Alice Li", list().getJSONObject(0).getString("C_name"));
		assertEquals(1, list().length());
	}

	@Test
	public void aBadNumberInAnEditComesBackAsTheContactsError() throws Exception {
		upload("[" + contact("Alice", "13911112222") + "]");
		UpdateOneUserContactsService.updateOneUserContacts(phone, "Alice", encoded(contact("Alice", "12ab")));
		assertNotEquals("200", field(ServiceResult.getInstance(), 0));
		byte[] json = GzipUtils.gzipDecompress(org.a.a.a.a((String) field(ServiceResult.getInstance(), 2)));
		assertEquals("号码格式不正确：12ab", new JSONObject(new String(json, StandardCharsets.UTF_8)).getString("C_error"));
		assertEquals("13911112222", list().getJSONObject(0).getJSONArray("Number").getJSONObject(0).getString("C_number"));
	}

	@Test
	public void deletesAContact() throws Exception {
		upload("[" + contact("Alice", "13911112222") + "," + contact("Carol", "13911114444") + "]");
		StringCollection names = new StringCollection();
		names.add("Alice");
		assertEquals("200", field(DeleteContactsApi.deleteContacts(phone, names), 0));
		assertEquals(1, list().length());
		assertEquals("Carol", list().getJSONObject(0).getString("C_name"));
	}
}
