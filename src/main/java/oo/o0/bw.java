package oo.o0;

import java.util.List;
import java.util.Map;

import com.m3.sdk.utility.json.JSONArray;
import com.m3.sdk.utility.json.JSONObject;

/**
 * Writes values as JSON text.
 */
public class bw {

	/**
	 * Plain maps and lists nest like JSONObject and JSONArray; any other object is written as its
	 * toString, quoted.
	 */
	public static String a(Object value) {
		if (value == null || value instanceof Number || value instanceof Boolean) {
			return String.valueOf(value);
		}
		if (value instanceof bv) {
			return ((bv) value).a();
		}
		if (value instanceof Map) {
			return JSONObject.toJson((Map) value);
		}
		if (value instanceof List) {
			return JSONArray.toJson((List) value);
		}
		StringBuffer sb = new StringBuffer("\"");
		a(value.toString(), sb);
		return sb.append('"').toString();
	}

	/**
	 * Appends s escaped for the inside of a JSON string.
	 */
	public static void a(String s, StringBuffer sb) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
	}
}
