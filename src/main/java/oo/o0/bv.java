package oo.o0;

/**
 * An object that writes itself as JSON text.
 */
public interface bv {

	String a();
}
