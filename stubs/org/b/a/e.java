/*
 * Stand-in for the SOAP library's serializable-object interface (the library is not served by any
 * registry): a model exposes its properties by index, with their names and types.
 */
package org.b.a;

public interface e {

	/** The number of properties. */
	int a();

	/** The value of property i. */
	Object a(int i);

	/** Sets property i. */
	void a(int i, Object value);

	/** Fills info with property i's name and type. */
	void a(int i, g info);
}
