/*
 * Part of the stand-in of the app's back end (the real server can't be had): a small XML tree,
 * read from and written to text, for the SOAP requests and answers. Plain Java, so the server runs
 * the same inside and outside Robolectric.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

final class Xml {

	final String name;
	final StringBuilder text = new StringBuilder();
	final List<Xml> kids = new ArrayList<Xml>();

	Xml(String name) {
		this.name = name;
	}

	/** An element holding text; a null value gives no element (see add). */
	static Xml el(String name, Object value) {
		if (value == null) {
			return null;
		}
		Xml x = new Xml(name);
		x.text.append(value);
		return x;
	}

	Xml add(Xml... children) {
		for (Xml child : children) {
			if (child != null) {
				kids.add(child);
			}
		}
		return this;
	}

	/** The first child of that local name, or null. */
	Xml child(String local) {
		for (Xml kid : kids) {
			if (kid.name.equals(local)) {
				return kid;
			}
		}
		return null;
	}

	/** The trimmed text of the first child of that name; null when there is no such child. */
	String get(String local) {
		Xml kid = child(local);
		return kid == null ? null : kid.text.toString().trim();
	}

	String write() {
		StringBuilder out = new StringBuilder();
		write(out);
		return out.toString();
	}

	private void write(StringBuilder out) {
		out.append('<').append(name).append('>');
		escape(out, text);
		for (Xml kid : kids) {
			kid.write(out);
		}
		out.append("</").append(name.split(" ")[0]).append('>');
	}

	private static void escape(StringBuilder out, CharSequence s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			out.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : String.valueOf(c));
		}
	}

	/** Reads a document; prefixes are dropped from element names, attributes are not kept. */
	static Xml parse(String s) {
		int[] pos = {0};
		Xml root = new Xml("#document");
		read(s, pos, root);
		if (root.kids.isEmpty()) {
			throw new IllegalArgumentException("no element");
		}
		return root.kids.get(0);
	}

	private static void read(String s, int[] pos, Xml parent) {
		int i = pos[0];
		while (i < s.length()) {
			if (s.charAt(i) != '<') {
				int end = s.indexOf('<', i);
				if (end < 0) {
					end = s.length();
				}
				parent.text.append(unescape(s.substring(i, end)));
				i = end;
			} else if (s.startsWith("<![CDATA[", i)) {
				int end = need(s, "]]>", i);
				parent.text.append(s, i + 9, end);
				i = end + 3;
			} else if (s.startsWith("<!--", i)) {
				i = need(s, "-->", i) + 3;
			} else if (s.startsWith("<?", i) || s.startsWith("<!", i)) {
				i = need(s, ">", i) + 1;
			} else if (s.startsWith("</", i)) {
				pos[0] = need(s, ">", i) + 1;
				return;
			} else {
				int end = need(s, ">", i);
				boolean empty = s.charAt(end - 1) == '/';
				String tag = s.substring(i + 1, empty ? end - 1 : end).trim().split("[\\s]+")[0];
				Xml el = new Xml(tag.substring(tag.indexOf(':') + 1));
				parent.kids.add(el);
				pos[0] = end + 1;
				if (!empty) {
					read(s, pos, el);
				}
				i = pos[0];
			}
		}
		if (!"#document".equals(parent.name)) {
			throw new IllegalArgumentException("unclosed element " + parent.name);
		}
		pos[0] = i;
	}

	private static int need(String s, String what, int from) {
		int at = s.indexOf(what, from);
		if (at < 0) {
			throw new IllegalArgumentException("unterminated markup at " + from);
		}
		return at;
	}

	private static String unescape(String s) {
		if (s.indexOf('&') < 0) {
			return s;
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			if (semi < 0) {
				out.append(c);
				continue;
			}
			String ent = s.substring(i + 1, semi);
			if (ent.startsWith("#x")) {
				out.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
			} else if (ent.startsWith("#")) {
				out.appendCodePoint(Integer.parseInt(ent.substring(1)));
			} else {
				out.append(ent.equals("lt") ? "<" : ent.equals("gt") ? ">" : ent.equals("amp") ? "&"
						: ent.equals("quot") ? "\"" : ent.equals("apos") ? "'" : "&" + ent + ";");
			}
			i = semi;
		}
		return out.toString();
	}
}
