/*
 * Stand-in for the Base64 codec that the app's contact tasks call as org.a.a.a (a library that no
 * registry serves under this name): it hands on to the JDK's java.util.Base64.
 */
package org.a.a;

import java.util.Base64;

public class a {

	public static byte[] a(String encoded) {
		return Base64.getMimeDecoder().decode(encoded);
	}

	public static String a(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
