/*
 * Holds one shared API key string as a public constant for other classes to reference.
 */
package com.syvatia.constats;

public class Constants {

	public static final String API_KEY = "YOUR_API_KEY";
}
