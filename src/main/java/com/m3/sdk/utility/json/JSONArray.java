/*
 * Serializes a list into a JSON array string by bracketing its elements in iteration order, comma
 * separated, with null elements as null and others as the string bw.a returns.
 */
package com.m3.sdk.utility.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oo.o0.bv;
import oo.o0.bw;

/**
 * 继承自ArrayList，所以支持ArrayList所有方法
 */
public class JSONArray extends ArrayList implements List, bv {

	@Override
	public String a() {
		return toJson(this);
	}

	@Override
	public String toString() {
		return a();
	}

	/**
	 * 通过遍历List中元素来生成JSON格式串
	 */
	public static String toJson(List list) {
		String result = "null";
		// The do/while(false) lets break jump to the return, so a null list yields "null" and an
		// empty one "[]".
		do {
			if (list == null) {
				break;
			}
			StringBuffer buf = new StringBuffer();

			Iterator iter = list.iterator();
			boolean first = true;
			buf.append('[');
			while (iter.hasNext()) {
				if (first)
					first = false;
				else
					buf.append(',');
				Object t = iter.next();
				if (t == null) {
					buf.append("null");
					continue;
				}
				buf.append(bw.a(t));
			}
			buf.append(']');
			result = buf.toString();
		} while (false);
		return result;
	}
}
