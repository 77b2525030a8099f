/*
 * Serializes a map into a JSON object string: toJson walks the entries in the map's iteration
 * order, which for a HashMap is not insertion order, and appendEntry writes each as a quoted key
 * passed through bw.a, a colon and the string bw.a returns for the value.
 */
package com.m3.sdk.utility.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oo.o0.bv;
import oo.o0.bw;

/**
 * 提供输出JSON格式串
 * 继承自HashMap，所以支持HashMap所有的方法
 */
public class JSONObject extends HashMap implements Map, bv {

	@Override
	public String a() {
		return toJson(this);
	}

	@Override
	public String toString() {
		return a();
	}

	/**
	 * 通过遍历Map的key-value来生成JSON格式串
	 */
	public static String toJson(Map map) {
		String result = "null";
		do {
			// A null map yields "null"; an empty one yields "{}".
			if (map == null) {
				break;
			}
			StringBuffer ret = new StringBuffer();
			Iterator entries = map.entrySet().iterator();
			boolean first = true;
			ret.append('{');
			while (entries.hasNext()) {
				if (first) {
					first = false;
				} else {
					ret.append(',');
				}

				Map.Entry entry = (Map.Entry) entries.next();
				// String.valueOf writes a null key as the text null inside quotes.
				appendEntry(String.valueOf(entry.getKey()), entry.getValue(), ret);
			}
			ret.append('}');
			result = ret.toString();
		} while (false);
		return result;
	}

	private static String appendEntry(String key, Object value, StringBuffer ret) {
		ret.append('"');
		do {
			if (key == null) {
				ret.append("null");
				break;
			}
			bw.a(key, ret);
		} while (false);
		ret.append('"').append(':');
		ret.append(bw.a(value));
		return ret.toString();
	}

}
