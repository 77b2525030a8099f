/*
 * Writes a JSONObject with escaped text, a number, a boolean, a null and an array holding null and
 * a plain map, parses it back with org.json and compares each value, then checks the empty and
 * null forms.
 */
package com.m3.sdk.utility.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONObjectTest {

	@Test
	public void writesJsonThatParsesBackToTheSameValues() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("k", "v");
		JSONArray array = new JSONArray();
		array.add(null);
		array.add(map);
		JSONObject object = new JSONObject();
		// Quote, backslash and newline must come back unchanged after escaping.
		object.put("s", "a\"b\\c\nd");
		object.put("n", 1.5);
		object.put("t", true);
		object.put("z", null);
		object.put("a", array);

		org.json.JSONObject parsed = new org.json.JSONObject(object.toString());
		assertEquals("a\"b\\c\nd", parsed.getString("s"));
		assertEquals(1.5, parsed.getDouble("n"), 0);
		assertTrue(parsed.getBoolean("t"));
		assertTrue(parsed.isNull("z"));
		assertTrue(parsed.getJSONArray("a").isNull(0));
		assertEquals("v", parsed.getJSONArray("a").getJSONObject(1).getString("k"));
		assertEquals("{}", new JSONObject().toString());
		assertEquals("[]", new JSONArray().toString());
		// A null list is written as the bare word null.
		assertEquals("null", JSONArray.toJson(null));
	}
}
