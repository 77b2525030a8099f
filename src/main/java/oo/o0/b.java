/*
 * Message and code; status e returns to idle without reading them.
 */
package oo.o0;

/**
 * An ad error.
 */
public class b {

	public final String a;
	public final int b;

	public b(String message, int code) {
		a = message;
		b = code;
	}
}
