/*
 * Part of the stand-in of the app's back end (the real server can't be had): the in-memory state
 * built from the requests (accounts, SMS codes, cards in use, contacts, favourite positions, shares,
 * number bindings, advice, GPS reports, probe logs) and the answer of every SOAP method, computed
 * from the request and that state. Its lists (cards, media, news, songs, reminders, messages,
 * adverts, updates) come from data.json beside it.
 * Return codes: "200" done, "400" bad input, "401" wrong password or code, "404" unknown phone,
 * card or item, "409" already taken.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

final class State {

	static final class Account {
		String phone, password, areaCode, realName, sex, carNumber, cardNum, plan, userId, imei, token;
		String mapType = "", callDefault = "", gaodeCode;
		Date created = new Date(), until;
	}

	/** A contact as the contacts socket and UpDateOneUserContacts carry it (t_user_contacts_name). */
	static final class Contact {
		String C_contactid, C_name, C_error;
		List<Num> Number = new ArrayList<Num>();
	}

	static final class Num {
		String C_contactnumid, C_number, C_typeid, C_typename, C_error;
		int C_isdefault;
	}

	private static final Gson GSON = new Gson();
	private static final SecureRandom RANDOM = new SecureRandom();

	private final JsonObject data;
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	/** The last SMS code sent to each number: the SMS gateway's outbox, readable by the tests. */
	private final Map<String, String> codes = new HashMap<String, String>();
	/** Registered number to the second number bound to it. */
	private final Map<String, String> binds = new HashMap<String, String>();
	private final Map<String, LinkedHashMap<String, Contact>> contacts = new HashMap<String, LinkedHashMap<String, Contact>>();
	private final Map<String, List<JsonObject>> favourites = new HashMap<String, List<JsonObject>>();
	private final Map<String, JsonObject> shares = new HashMap<String, JsonObject>();
	private final Map<String, List<String>> advice = new HashMap<String, List<String>>();
	private final Map<String, List<String>> gps = new HashMap<String, List<String>>();
	private final Map<String, JsonObject> probes = new HashMap<String, JsonObject>();
	private final Map<String, Integer> messagesRead = new HashMap<String, Integer>();
	private int nextId = 1000;

	State(JsonObject data) {
		this.data = data;
	}

	synchronized String sms(String phone) {
		return codes.get(phone);
	}

	/** The answer of one SOAP method: the children of its Result element; null for an unknown method. */
	synchronized Xml call(String method, Xml q) {
		switch (method) {
		case "Login": return login(q);
		case "GetAppUpdateInfo": return updateInfo(q);
		case "CheckCard": return checkCard(q.get("CardNum"), q.get("CardPwd"));
		case "CheckTelAndCode": return checkCode(q.get("Telephone"), q.get("Code"), false);
		case "SendCodeToReg": return sendCode(q.get("Telephone"));
		case "SendPassWord": return sendPassword(q.get("Telephone"));
		case "RegisteTrialUsers": return registerTrial(q);
		case "Register": return register(q);
		case "RegisterPlus": return registerPlus(q.get("jsonValue"));
		case "UpdatePwd": return updatePassword(q);
		case "ModifyMapTypeByTel": return mapType(q.get("Telephone"), q.get("MapType"));
		case "GetPersonalInfoByUserTel": return personalInfo(q.get("strUserTel"));
		case "CreateUserAdvice": return advice(q.get("strUserTel"), q.get("advice"));
		case "SetUserCallDefault": return callDefault(q.get("Telephone"), q.get("defaule"));
		case "telBind": return bind(q.get("inRegTelephone"), q.get("inBindTelephone"), q.get("code"));
		case "getTelBindInfo": return bindInfo(q.get("value"));
		case "LiftBind": return unbind(q.get("inRegTelephone"), q.get("inBindTelephone"));
		case "IsContactByTel": return rv("200", "", book(q.get("inTelephone")).isEmpty() ? "0" : "1");
		case "CreateContactsAndDefauleCall": return saveContacts(q, null);
		case "UpdateContactsAndDefauleCall": return saveContacts(q, q.get("oldName"));
		case "UpDateOneUserContacts": return updateOneContact(q);
		case "DeleteContacts": return deleteContacts(q.get("telephone"), q.child("nameList"));
		case "DeleteAllContacts": return deleteAllContacts(q.get("telephone"));
		case "AddFavMapListByTel": return addFavourite(q.get("Telephone"), q.get("jsonValue"));
		case "DelFavMapListByTel": return deleteFavourite(q.get("Telephone"), q.get("jsonValue"));
		case "UpdateFavMapListByTel": return updateFavourite(q.get("Telephone"), q.get("jsonValue"));
		case "GetFavMapListByTel": return listFavourites(q.get("Telephone"));
		case "getGaoDeId": return activationCode(q.get("telephone"));
		case "createUserShare": return createShare(q.get("Telephone"), q.get("jsonValue"));
		case "getUserShare": return getShare(q.get("shareId"));
		case "GetFavoriteMediaInfoByMissionID": return media("favorite", q);
		case "GetListenMediaInfoByMissionID": return media("listen", q);
		case "GetNewsByMissionID": return news(q);
		case "GetSongsByMissionID": return songs(q);
		case "getGetOnRemind": return reminders(q.get("usertel"), q.get("mediatype"));
		case "getUserDefault": return names(q.get("telephone"), "default");
		case "getUserMediaFav": return names(q.get("telephone"), "media");
		case "getUserPOI": return names(q.get("telephone"), "poi");
		case "GetMessageByTelephone": return message(q.get("Telephone"));
		case "GetAdvertiseForMobile": return adverts(q.get("siteName"));
		case "CreateLogProbe": return probe(q.get("value"), q.get("valueType"));
		case "ChangAnCarGPSForMI": return gps(q);
		default: return null;
		}
	}

	// ---- answers

	private static Xml result(String code, String message, String field, Object value) {
		return new Xml("R").add(Xml.el("ReturnCode", code), Xml.el("ReturnMessage", message), Xml.el(field, value));
	}

	private static Xml rv(String code, String message, Object value) {
		return result(code, message, "ReValue", value);
	}

	private static Xml rt(String code, String message, Object value) {
		return result(code, message, "T_obj", value);
	}

	/** ReValue repeats the message (some callers show it); T_obj stays empty (some decode it). */
	private static Xml unknownPhone(boolean reValue) {
		return reValue ? rv("404", "该手机号未注册", "该手机号未注册") : rt("404", "该手机号未注册", "");
	}

	// ---- accounts, codes and cards

	private Xml login(Xml q) {
		Account a = accounts.get(q.get("Utelephone"));
		int state = a == null ? 2 : a.password.equals(q.get("Upwd")) ? 0 : 1;
		Xml r = new Xml("R");
		JsonObject up = update(q.get("OSID"));
		if (up != null) {
			r.add(new Xml("EUI").add(Xml.el("version", str(up, "version")), Xml.el("updateurl", str(up, "updateurl")),
					Xml.el("needupdate", up.get("needupdate").getAsBoolean()), Xml.el("filetype", str(up, "filetype"))));
		}
		r.add(Xml.el("LoginState", state), Xml.el("LoginInfo", state == 0 ? "登录成功" : state == 1 ? "密码错误" : "该手机号未注册"));
		if (state != 0) {
			return r.add(Xml.el("isHaveToken", false));
		}
		a.imei = q.get("IMEI");
		a.token = Long.toHexString(RANDOM.nextLong());
		return r.add(new Xml("EntityUserDB").add(Xml.el("UserID", a.userId), Xml.el("UserName", a.phone),
				Xml.el("RealName", a.realName), Xml.el("MapType", a.mapType), Xml.el("LanguageType", "putonghua"),
				Xml.el("Email", ""), Xml.el("Gender", a.sex), Xml.el("CarInfo", a.carNumber), Xml.el("IsHaveToken", 1),
				Xml.el("IMEI", a.imei), Xml.el("Token", a.token)),
				Xml.el("mobileLoginIP", "app.example"), Xml.el("mobileServerIP", "service.example"),
				Xml.el("muiscIP", "service.example"), Xml.el("updateIP", "member.nordvale.example"),
				Xml.el("maptype", a.mapType), Xml.el("serverTime", time(new Date())), Xml.el("isHaveToken", true));
	}

	private JsonObject update(String osid) {
		JsonElement e = data.getAsJsonObject("update").get(osid == null ? "" : osid);
		return e == null ? null : e.getAsJsonObject();
	}

	private Xml updateInfo(Xml q) {
		JsonObject up = update(q.get("OSID"));
		if (up == null) {
			return new Xml("R").add(Xml.el("ReturnCode", "404"), Xml.el("ReturnMessage", "没有该系统的版本"));
		}
		return new Xml("R").add(Xml.el("ReturnCode", "200"), Xml.el("ReturnMessage", ""),
				new Xml("UpdateInfo").add(Xml.el("version", str(up, "version")), Xml.el("updateurl", str(up, "updateurl")),
						Xml.el("needupdate", up.get("needupdate").getAsBoolean()), Xml.el("filetype", str(up, "filetype")),
						Xml.el("UpdateInfo", str(up, "UpdateInfo"))));
	}

	private JsonObject card(String number) {
		for (JsonElement e : data.getAsJsonArray("cards")) {
			if (str(e.getAsJsonObject(), "CardNum").equals(number)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private Xml checkCard(String number, String password) {
		JsonObject card = card(number);
		if (card == null) {
			return rv("404", "卡号不存在", "卡号不存在");
		}
		if (!str(card, "CardPwd").equals(password)) {
			return rv("401", "卡密码错误", "卡密码错误");
		}
		for (Account a : accounts.values()) {
			if (number.equals(a.cardNum)) {
				return rv("409", "该卡已被使用", "该卡已被使用");
			}
		}
		return rv("200", "", number);
	}

	private static boolean isMobile(String phone) {
		return phone != null && phone.matches("1[0-9]{10}");
	}

	private Xml sendCode(String phone) {
		if (!isMobile(phone)) {
			return rv("400", "手机号码格式不正确", "手机号码格式不正确");
		}
		if (accounts.containsKey(phone)) {
			return rv("409", "该手机号已注册", "该手机号已注册");
		}
		codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
		return rv("200", "验证码已发送", "");
	}

	/** Sends a new password by SMS: it becomes the account's password and also counts as a code. */
	private Xml sendPassword(String phone) {
		Account a = accounts.get(phone);
		if (a == null) {
			return unknownPhone(false);
		}
		a.password = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(phone, a.password);
		return rt("200", "新密码已发送", "");
	}

	private Xml checkCode(String phone, String code, boolean use) {
		String sent = phone == null ? null : codes.get(phone);
		if (sent == null || !sent.equals(code)) {
			return rv("401", "验证码错误", "验证码错误");
		}
		if (use) {
			codes.remove(phone);
		}
		return rv("200", "", "");
	}

	/** Checks a new account's number and password; null when they will do. */
	private Xml checkNew(String phone, String password, String again) {
		if (!isMobile(phone)) {
			return rv("400", "手机号码格式不正确", "手机号码格式不正确");
		}
		if (accounts.containsKey(phone)) {
			return rv("409", "该手机号已注册", "该手机号已注册");
		}
		if (password == null || password.isEmpty() || (again != null && !again.equals(password))) {
			return rv("400", "两次输入的密码不一致", "两次输入的密码不一致");
		}
		return null;
	}

	private Account create(String phone, String password, String areaCode, String cardNum) {
		Account a = new Account();
		a.phone = phone;
		a.password = password;
		a.areaCode = areaCode;
		a.userId = String.valueOf(++nextId);
		Calendar until = Calendar.getInstance();
		if (cardNum == null) {
			a.plan = "试用";
			until.add(Calendar.DAY_OF_MONTH, 30);
		} else {
			JsonObject card = card(cardNum);
			a.cardNum = cardNum;
			a.plan = str(card, "plan");
			until.add(Calendar.MONTH, card.get("months").getAsInt());
		}
		a.until = until.getTime();
		accounts.put(phone, a);
		return a;
	}

	private Xml registerTrial(Xml q) {
		String phone = q.get("phoneNum");
		Xml bad = checkNew(phone, q.get("password"), q.get("confirmPassword"));
		if (bad == null) {
			bad = checkCode(phone, q.get("validationCode"), true);
			if ("200".equals(bad.get("ReturnCode"))) {
				return rv("200", "注册成功", create(phone, q.get("password"), q.get("areaCode"), null).userId);
			}
		}
		return bad;
	}

	private Xml register(Xml q) {
		String phone = q.get("Telephone");
		Xml bad = checkNew(phone, q.get("LoginPwd"), null);
		if (bad == null) {
			bad = checkCard(q.get("CardNum"), q.get("CardPwd"));
			if ("200".equals(bad.get("ReturnCode"))) {
				Account a = create(phone, q.get("LoginPwd"), q.get("AreaCode"), q.get("CardNum"));
				a.realName = q.get("RealName");
				a.sex = q.get("Sex");
				return rv("200", "注册成功", a.userId);
			}
		}
		return bad;
	}

	/** Card registration in one request (JSON CardNum, CardPwd, Telephone, Code, Name, CarNumber). */
	private Xml registerPlus(String json) {
		JsonObject o = object(json);
		if (o == null) {
			return rt("400", "数据格式错误", "");
		}
		String phone = str(o, "Telephone");
		String password = o.has("Password") ? str(o, "Password") : str(o, "CardPwd");
		Xml bad = checkNew(phone, password, null);
		if (bad == null) {
			bad = checkCard(str(o, "CardNum"), str(o, "CardPwd"));
		}
		if ("200".equals(bad.get("ReturnCode"))) {
			bad = checkCode(phone, str(o, "Code"), true);
		}
		if (!"200".equals(bad.get("ReturnCode"))) {
			return rt(bad.get("ReturnCode"), bad.get("ReturnMessage"), bad.get("ReValue"));
		}
		Account a = create(phone, password, "", str(o, "CardNum"));
		a.realName = str(o, "Name");
		a.carNumber = str(o, "CarNumber");
		return rt("200", "注册成功", a.userId);
	}

	/** Password is the current one, PasswordTwo the new one. */
	private Xml updatePassword(Xml q) {
		Account a = accounts.get(q.get("Telephone"));
		if (a == null) {
			return unknownPhone(true);
		}
		if (!a.password.equals(q.get("Password"))) {
			return rv("401", "原始密码不正确！", "原始密码不正确！");
		}
		String password = q.get("PasswordTwo");
		if (password == null || password.isEmpty()) {
			return rv("400", "新密码不能为空", "新密码不能为空");
		}
		a.password = password;
		return rv("200", "密码修改成功", "");
	}

	private Xml mapType(String phone, String type) {
		Account a = accounts.get(phone);
		if (a == null) {
			return unknownPhone(true);
		}
		if (type == null || type.isEmpty()) {
			return rv("400", "地图类型为空", "地图类型为空");
		}
		a.mapType = type;
		return rv("200", "设置成功", type);
	}

	private Xml personalInfo(String phone) {
		Account a = accounts.get(phone);
		if (a == null) {
			return unknownPhone(false);
		}
		JsonObject o = new JsonObject();
		o.addProperty("tel", a.phone);
		o.addProperty("realname", a.realName == null ? "" : a.realName);
		o.addProperty("cardnum", a.cardNum == null ? "" : a.cardNum);
		o.addProperty("taocan", a.plan);
		o.addProperty("starttime", day(a.created));
		o.addProperty("endtime", day(a.until));
		return rt("200", "", o.toString());
	}

	private Xml advice(String phone, String text) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(false);
		}
		if (text == null || text.isEmpty()) {
			return rt("400", "意见内容为空", "");
		}
		list(advice, phone).add(text);
		return rt("200", "提交成功", String.valueOf(++nextId));
	}

	private Xml callDefault(String phone, String type) {
		Account a = accounts.get(phone);
		if (a == null) {
			return unknownPhone(false);
		}
		a.callDefault = type == null ? "" : type;
		return rt("200", "设置成功", a.callDefault);
	}

	// ---- number binding: only a registered number binds a second one, with a code sent to that one

	private Xml bind(String reg, String other, String code) {
		if (!accounts.containsKey(reg)) {
			return unknownPhone(true);
		}
		if (!isMobile(other) || other.equals(reg)) {
			return rv("400", "手机号码格式不正确", "手机号码格式不正确");
		}
		if (accounts.containsKey(other) || binds.containsValue(other)) {
			return rv("409", "该号码已注册或已被绑定", "该号码已注册或已被绑定");
		}
		Xml checked = checkCode(other, code, true);
		if (!"200".equals(checked.get("ReturnCode"))) {
			return checked;
		}
		binds.put(reg, other);
		return rv("200", "绑定成功", other);
	}

	private Xml bindInfo(String phone) {
		String reg = accounts.containsKey(phone) ? phone : null;
		for (Map.Entry<String, String> e : binds.entrySet()) {
			if (e.getValue().equals(phone)) {
				reg = e.getKey();
			}
		}
		if (reg == null) {
			return unknownPhone(false);
		}
		JsonObject o = new JsonObject();
		o.addProperty("regtel", reg);
		o.addProperty("maintel", binds.containsKey(reg) ? binds.get(reg) : "");
		o.addProperty("vicetel", "");
		return rt("200", "", o.toString());
	}

	private Xml unbind(String reg, String other) {
		if (other == null || !other.equals(binds.get(reg))) {
			return rt("404", "没有该绑定关系", "");
		}
		binds.remove(reg);
		return rt("200", "解绑成功", "");
	}

	// ---- contacts

	private LinkedHashMap<String, Contact> book(String phone) {
		LinkedHashMap<String, Contact> book = contacts.get(phone);
		if (book == null) {
			book = new LinkedHashMap<String, Contact>();
			if (accounts.containsKey(phone)) {
				contacts.put(phone, book);
			}
		}
		return book;
	}

	/** Marks the contact's and its numbers' errors; true when it is fit to store. */
	private boolean check(Contact c) {
		c.C_error = null;
		if (c.C_name == null || c.C_name.trim().isEmpty()) {
			c.C_error = "姓名不能为空";
		} else if (c.Number == null || c.Number.isEmpty()) {
			c.C_error = "没有号码";
		}
		for (Num n : c.Number == null ? new ArrayList<Num>() : c.Number) {
			String digits = n.C_number == null ? "" : n.C_number.replaceAll("[\\s()-]", "").replaceFirst("^(\\+86|0086)", "");
			boolean valid = digits.matches("1[0-9]{10}|0[0-9]{9,11}|[1-9][0-9]{4,7}");
			n.C_error = valid ? "" : "号码格式不正确：" + n.C_number;
			if (!valid && c.C_error == null) {
				c.C_error = n.C_error;
			}
			if (n.C_contactnumid == null) {
				n.C_contactnumid = String.valueOf(++nextId);
			}
		}
		if (c.C_contactid == null) {
			c.C_contactid = String.valueOf(++nextId);
		}
		return c.C_error == null;
	}

	/** The socket upload (a JSON list of contacts): stores each one, failed ones with their error. */
	synchronized String upload(String phone, String json) {
		if (!accounts.containsKey(phone)) {
			return "error";
		}
		List<Contact> list = GSON.fromJson(json, new TypeToken<List<Contact>>() {}.getType());
		int failed = 0;
		for (Contact c : list) {
			if (!check(c)) {
				failed++;
			}
			if (c.C_name != null) {
				book(phone).put(c.C_name, c);
			}
		}
		return list.size() + "_" + failed;
	}

	synchronized String contactsJson(String phone) {
		return GSON.toJson(new ArrayList<Contact>(book(phone).values()));
	}

	static String gzip64(String json) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gz = new GZIPOutputStream(out);
			gz.write(json.getBytes(StandardCharsets.UTF_8));
			gz.close();
			return Base64.getEncoder().encodeToString(out.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String gunzip(byte[] bytes) throws IOException {
		return new String(new GZIPInputStream(new ByteArrayInputStream(bytes)).readAllBytes(), StandardCharsets.UTF_8);
	}

	/** UpDateOneUserContacts: Base64String = base64(gzip(JSON contact)) replacing OldName. */
	private Xml updateOneContact(Xml q) {
		String phone = q.get("Telephone");
		if (!accounts.containsKey(phone)) {
			return unknownPhone(false);
		}
		Contact c;
		try {
			c = GSON.fromJson(gunzip(Base64.getMimeDecoder().decode(q.get("Base64String"))), Contact.class);
		} catch (RuntimeException | IOException e) {
			return rt("400", "数据格式错误", "");
		}
		LinkedHashMap<String, Contact> book = book(phone);
		String old = q.get("OldName");
		if (c == null || !book.containsKey(old)) {
			return rt("404", "联系人不存在", "");
		}
		if (check(c) && !c.C_name.equals(old) && book.containsKey(c.C_name)) {
			c.C_error = "联系人已存在";
		}
		if (c.C_error != null) {
			return rt("400", c.C_error, gzip64(GSON.toJson(c)));
		}
		c.C_contactid = book.remove(old).C_contactid;
		book.put(c.C_name, c);
		return rt("200", "修改成功", "");
	}

	/** The request's inlistUserContact: one Mod_UserContact, or a list of them. */
	private static List<Contact> readContacts(Xml in, String defaultType) {
		List<Contact> list = new ArrayList<Contact>();
		if (in == null) {
			return list;
		}
		List<Xml> items = in.child("Name") != null ? java.util.Collections.singletonList(in) : in.kids;
		for (Xml item : items) {
			Contact c = new Contact();
			c.C_name = item.get("Name");
			Xml tel = item.child("Tel");
			for (Xml t : tel == null ? new ArrayList<Xml>() : tel.kids) {
				Num n = new Num();
				n.C_number = t.get("PhoneNum");
				n.C_typeid = t.get("ContactType");
				n.C_isdefault = n.C_typeid != null && n.C_typeid.equals(defaultType) ? 1 : 0;
				c.Number.add(n);
			}
			list.add(c);
		}
		return list;
	}

	private static Xml contactList(List<Contact> list) {
		Xml out = new Xml("ListEntityUserContact");
		for (Contact c : list) {
			Xml tel = new Xml("Tel");
			for (Num n : c.Number) {
				tel.add(new Xml("Mod_ContactTel").add(Xml.el("PhoneNum", n.C_number), Xml.el("Info", n.C_error),
						Xml.el("ContactType", n.C_typeid)));
			}
			out.add(new Xml("Mod_UserContact").add(Xml.el("Name", c.C_name), tel));
		}
		return out;
	}

	/** Create (oldName null) or replace oldName; a number error comes back in that number's Info. */
	private Xml saveContacts(Xml q, String oldName) {
		String phone = q.get("telephone");
		if (!accounts.containsKey(phone)) {
			return new Xml("R").add(Xml.el("ReturnCode", "404"), Xml.el("ReturnMessage", "该手机号未注册"));
		}
		LinkedHashMap<String, Contact> book = book(phone);
		if (oldName != null && !book.containsKey(oldName)) {
			return new Xml("R").add(Xml.el("ReturnCode", "404"), Xml.el("ReturnMessage", "联系人不存在"));
		}
		List<Contact> list = readContacts(q.child("inlistUserContact"), q.get("defaultCallType"));
		boolean ok = !list.isEmpty();
		for (Contact c : list) {
			ok &= check(c);
			if (c.C_name != null && !c.C_name.equals(oldName) && book.containsKey(c.C_name)) {
				return new Xml("R").add(Xml.el("ReturnCode", "409"), Xml.el("ReturnMessage", "联系人已存在"));
			}
		}
		if (!ok) {
			return new Xml("R").add(Xml.el("ReturnCode", "400"), contactList(list));
		}
		if (oldName != null) {
			book.remove(oldName);
		}
		for (Contact c : list) {
			book.put(c.C_name, c);
		}
		return new Xml("R").add(Xml.el("ReturnCode", "200"), Xml.el("ReturnMessage", "保存成功"), contactList(list));
	}

	private Xml deleteContacts(String phone, Xml names) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(true);
		}
		int removed = 0;
		for (Xml name : names == null ? new ArrayList<Xml>() : names.kids) {
			if (book(phone).remove(name.text.toString().trim()) != null) {
				removed++;
			}
		}
		return removed == 0 ? rv("404", "联系人不存在", "0") : rv("200", "删除成功", String.valueOf(removed));
	}

	private Xml deleteAllContacts(String phone) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(true);
		}
		int count = book(phone).size();
		book(phone).clear();
		return rv("200", "删除成功", String.valueOf(count));
	}

	// ---- favourite positions and shares

	private static JsonObject object(String json) {
		try {
			JsonElement e = JsonParser.parseString(json);
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static boolean located(JsonObject o) {
		try {
			double lat = o.get("c_mLat").getAsDouble(), lon = o.get("c_mLon").getAsDouble();
			return Math.abs(lat) <= 90 && Math.abs(lon) <= 180;
		} catch (RuntimeException e) {
			return false;
		}
	}

	private Xml addFavourite(String phone, String json) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(false);
		}
		JsonObject o = object(json);
		if (o == null || !located(o) || str(o, "c_mTitle").isEmpty()) {
			return rt("400", "位置信息不完整", "");
		}
		String id = System.currentTimeMillis() + String.valueOf(++nextId);
		o.addProperty("c_mTypeID", id);
		o.addProperty("c_userTelID", phone);
		o.addProperty("c_createdTime", time(new Date()));
		list(favourites, phone).add(o);
		JsonObject answer = new JsonObject();
		answer.addProperty("c_mTypeID", id);
		return rt("200", "收藏成功", answer.toString());
	}

	private JsonObject favourite(String phone, String id) {
		for (JsonObject o : list(favourites, phone)) {
			if (str(o, "c_mTypeID").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** jsonValue names the positions by c_mTypeID: an object, a list of objects or ids, or ids alone. */
	private Xml deleteFavourite(String phone, String json) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(false);
		}
		List<String> ids = new ArrayList<String>();
		try {
			JsonElement e = JsonParser.parseString(json);
			for (JsonElement item : e.isJsonArray() ? e.getAsJsonArray() : wrap(e)) {
				ids.add(item.isJsonObject() ? str(item.getAsJsonObject(), "c_mTypeID") : item.getAsString());
			}
		} catch (RuntimeException ex) {
			for (String id : (json == null ? "" : json).split(",")) {
				ids.add(id.trim());
			}
		}
		int removed = 0;
		for (String id : ids) {
			removed += list(favourites, phone).remove(favourite(phone, id)) ? 1 : 0;
		}
		return removed == 0 ? rt("404", "收藏不存在", "") : rt("200", "删除成功", String.valueOf(removed));
	}

	private static JsonArray wrap(JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		return a;
	}

	private Xml updateFavourite(String phone, String json) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(false);
		}
		JsonObject change = object(json);
		JsonObject o = change == null ? null : favourite(phone, str(change, "c_mTypeID"));
		if (o == null) {
			return rt("404", "收藏不存在", "");
		}
		for (Map.Entry<String, JsonElement> e : change.entrySet()) {
			if (!e.getValue().isJsonNull() && !e.getValue().toString().equals("\"\"")) {
				o.add(e.getKey(), e.getValue());
			}
		}
		return rt("200", "修改成功", o.toString());
	}

	private Xml listFavourites(String phone) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(false);
		}
		return rt("200", "", GSON.toJson(list(favourites, phone)));
	}

	/** The map activation code: one per account, given to registered numbers only. */
	private Xml activationCode(String phone) {
		Account a = accounts.get(phone);
		if (a == null) {
			return unknownPhone(false);
		}
		if (a.gaodeCode == null) {
			a.gaodeCode = String.format("%04X-%04X-%04X-%04X", RANDOM.nextInt(65536), RANDOM.nextInt(65536),
					RANDOM.nextInt(65536), RANDOM.nextInt(65536));
		}
		return rt("200", "", a.gaodeCode);
	}

	private Xml createShare(String phone, String json) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(false);
		}
		JsonObject o = object(json);
		if (o == null || !located(o)) {
			return rt("400", "位置信息不完整", "");
		}
		String id = Long.toString(++nextId, 36) + Integer.toString(RANDOM.nextInt(1296), 36);
		o.addProperty("c_shareID", id);
		o.addProperty("c_userTel", phone);
		o.addProperty("c_createdTime", time(new Date()));
		shares.put(id, o);
		return rt("200", "分享成功", id);
	}

	private Xml getShare(String id) {
		JsonObject o = id == null ? null : shares.get(id);
		return o == null ? rt("404", "分享不存在", "") : rt("200", "", o.toString());
	}

	// ---- lists from the data file

	private static int number(Xml q, String name, int fallback) {
		try {
			return Integer.parseInt(q.get(name));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** The data file's items of one mission, one page of them (PageNum from 1). */
	private List<JsonObject> page(String list, String kind, Xml q) {
		String mission = q.get("MissionID");
		int page = number(q, "PageNum", 1), size = number(q, "PageSize", 10);
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray(list)) {
			JsonObject o = e.getAsJsonObject();
			if (str(o, "mission").equals(mission) && (kind == null || str(o, "kind").equals(kind))) {
				all.add(o);
			}
		}
		if (all.isEmpty() && "listen".equals(kind)) {
			// A mission id no list has is the member's own request (the app sends its param): the member's list.
			for (JsonElement e : data.getAsJsonArray(list)) {
				if (str(e.getAsJsonObject(), "mission").equals("member")) {
					all.add(e.getAsJsonObject());
				}
			}
		}
		int from = Math.max(page - 1, 0) * Math.max(size, 1);
		return all.subList(Math.min(from, all.size()), Math.min(from + Math.max(size, 1), all.size()));
	}

	private static Xml items(String listName, String itemName, List<JsonObject> items, String... fields) {
		Xml list = new Xml(listName);
		for (JsonObject o : items) {
			Xml item = new Xml(itemName);
			for (String f : fields) {
				JsonElement v = o.get(f);
				if (v != null && v.isJsonArray()) {
					Xml strings = new Xml(f);
					for (JsonElement s : v.getAsJsonArray()) {
						strings.add(Xml.el("string", s.getAsString()));
					}
					item.add(strings);
				} else if (v != null) {
					item.add(Xml.el(f, v.getAsString()));
				}
			}
			list.add(item);
		}
		return list;
	}

	private static Xml listed(Xml list) {
		boolean any = !list.kids.isEmpty();
		return new Xml("R").add(Xml.el("ReturnCode", any ? "200" : "404"), Xml.el("ReturnMessage", any ? "" : "没有数据"), list);
	}

	private Xml media(String kind, Xml q) {
		return listed(items("ListEntityMedia", "EntityMedia", page("media", kind, q), "MediaID", "MediaName",
				"AlbumName", "SingerName", "MediaPath", "MediaTimeLen"));
	}

	private Xml news(Xml q) {
		return listed(items("ListEntityNews", "EntityNews", page("news", null, q), "Fnid", "Fnname", "Fnnewfrom",
				"Fnnewfromurl", "Ctftype", "TypeName", "Ctltype", "Ctntype", "Fclick", "Fhot", "Rolloutdate",
				"Offlinedate", "Inputer", "Indate", "Fword", "Fpath", "ListPpath", "ListPpathNew"));
	}

	private Xml songs(Xml q) {
		return listed(items("ListEntityMusic", "EntityMusic", page("songs", null, q), "id", "name", "album",
				"singer", "path", "TimeLength"));
	}

	/** The reminders of the asked media types ("1|6|5") for a registered number, as a JSON list. */
	private Xml reminders(String phone, String types) {
		if (!accounts.containsKey(phone)) {
			return unknownPhone(true);
		}
		JsonArray out = new JsonArray();
		List<String> wanted = java.util.Arrays.asList((types == null ? "" : types).split("\\|"));
		for (JsonElement e : data.getAsJsonArray("reminders")) {
			if (wanted.contains(str(e.getAsJsonObject(), "MediaType"))) {
				out.add(e);
			}
		}
		return out.size() == 0 ? rv("404", "没有插播任务", "") : rv("200", "", out.toString());
	}

	/** Li_T: the service names, the user's favourite media or the titles of the saved positions. */
	private Xml names(String phone, String which) {
		if (!accounts.containsKey(phone)) {
			return new Xml("R").add(Xml.el("ReturnCode", "404"), Xml.el("ReturnMessage", "该手机号未注册"));
		}
		Xml li = new Xml("Li_T");
		if (which.equals("default")) {
			for (JsonElement e : data.getAsJsonArray("services")) {
				li.add(Xml.el("string", e.getAsString()));
			}
		} else if (which.equals("media")) {
			for (JsonElement e : data.getAsJsonArray("media")) {
				if (str(e.getAsJsonObject(), "kind").equals("favorite")) {
					li.add(Xml.el("string", str(e.getAsJsonObject(), "MediaName")));
				}
			}
		} else {
			for (JsonObject o : list(favourites, phone)) {
				li.add(Xml.el("string", str(o, "c_mTitle")));
			}
		}
		return new Xml("R").add(Xml.el("ReturnCode", "200"), Xml.el("ReturnMessage", ""), li);
	}

	/** The next mission message for a registered number; "" once all have been fetched, or for others. */
	private Xml message(String phone) {
		if (!accounts.containsKey(phone)) {
			return rv("404", "该手机号未注册", "");
		}
		JsonArray all = data.getAsJsonArray("messages");
		int read = messagesRead.containsKey(phone) ? messagesRead.get(phone) : 0;
		messagesRead.put(phone, Math.min(read + 1, all.size()));
		return rv("200", "", read < all.size() ? all.get(read).getAsString() : "");
	}

	private Xml adverts(String site) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("adverts")) {
			if (site == null || site.isEmpty() || str(e.getAsJsonObject(), "site").equals(site)) {
				items.add(e.getAsJsonObject());
			}
		}
		return listed(items("Li_T", "EntityAdvItem", items, "ID", "Type", "Content", "FileFath", "Url", "Title"));
	}

	// ---- reports

	/** Stores the probe logs (a JSON list); T_obj lists those it could not take (no clientlogid). */
	private Xml probe(String json, String type) {
		JsonArray rejected = new JsonArray();
		JsonElement logs;
		try {
			logs = "json".equals(type) ? JsonParser.parseString(json) : null;
		} catch (RuntimeException e) {
			logs = null;
		}
		if (logs == null || !logs.isJsonArray()) {
			return rt("400", "数据格式错误", "[]");
		}
		for (JsonElement e : logs.getAsJsonArray()) {
			JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
			if (str(o, "clientlogid").isEmpty()) {
				JsonObject r = new JsonObject();
				r.addProperty("clientlogid", str(o, "clientlogid"));
				rejected.add(r);
			} else {
				probes.put(str(o, "operatorid") + "/" + str(o, "clientlogid"), o);
			}
		}
		return rt("200", "", rejected.toString());
	}

	private Xml gps(Xml q) {
		String phone = q.get("UserTel");
		if (!accounts.containsKey(phone)) {
			return rv("404", "该手机号未注册", "");
		}
		double lon, lat;
		try {
			lon = Double.parseDouble(q.get("Longitude"));
			lat = Double.parseDouble(q.get("Latitude"));
		} catch (RuntimeException e) {
			return rv("400", "坐标格式错误", "");
		}
		if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
			return rv("400", "坐标超出范围", "");
		}
		List<String> reports = list(gps, phone);
		reports.add(lon + "," + lat + "," + q.get("Note"));
		return rv("200", "", String.valueOf(reports.size()));
	}

	// ---- helpers

	private static <T> List<T> list(Map<String, List<T>> map, String key) {
		List<T> list = map.get(key);
		if (list == null) {
			map.put(key, list = new ArrayList<T>());
		}
		return list;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static String time(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	private static String day(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}
}
