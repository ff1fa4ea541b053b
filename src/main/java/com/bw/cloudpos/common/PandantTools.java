/*
 * Turns a downloaded JSON array of objects into a list of string maps, one per object, using
 * Gson's tree parser. Leading whitespace and a byte-order mark are removed before parsing. Null
 * fields are skipped, and nested values are kept as JSON text.
 */
package com.bw.cloudpos.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载数据（data.txt 及各表文件）的JSON解析
 */
public class PandantTools {
	/**
	 * 把JSON数组解析成行的列表，每行是 字段名→值 的Map（保持字段顺序）。<br>
	 * 值都是字符串：数字保持原样（1 不会变成 1.0），对象和数组是它们的JSON文本；值为null的字段不放进Map，
	 * 插表时该字段留空。
	 *
	 * @param jsonArrayText JSON数组文本；为null或空时返回空列表
	 */
	public static List<Map<String, Object>> parseJSON2List(String jsonArrayText) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (jsonArrayText == null) {
			return list;
		}
		// .NET写的文件可能带BOM
		String text = jsonArrayText.trim();
		// The check runs after trim because trim does not remove U+FEFF, since it only strips
		// characters up to a space; the second trim removes any whitespace after the mark.
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1).trim();
		}
		if (text.length() == 0) {
			return list;
		}
		// Text that is not a JSON array makes Gson throw, and the exception reaches the caller.
		JsonArray array = JsonParser.parseString(text).getAsJsonArray();
		for (JsonElement row : array) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			// Each array element must be a JSON object, or getAsJsonObject throws.
			for (Map.Entry<String, JsonElement> entry : row.getAsJsonObject().entrySet()) {
				JsonElement value = entry.getValue();
				if (value.isJsonNull()) {
					continue;
				}
				map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
			}
			list.add(map);
		}
		return list;
	}
}
