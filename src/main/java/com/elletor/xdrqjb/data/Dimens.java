/*
 * Holds a design width of 480 in a static field that is not final.
 */
package com.elletor.xdrqjb.data;

public final class Dimens {
	public static int designWidth = 480;
}
