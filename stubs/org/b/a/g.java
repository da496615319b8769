/*
 * Stand-in for the SOAP library's property info (the library is not served by any registry): a
 * property's name, type and value. The static markers b, c and e stand for String, Integer and
 * Boolean.
 */
package org.b.a;

public class g {

	public static final Class<?> b = String.class;
	public static final Class<?> c = Integer.class;
	public static final Class<?> e = Boolean.class;

	public String h;
	public Object l;
	public Object value;

	public void a(Object value) {
		this.value = value;
	}
}
