/*
 * After the parent validates status, returns the JSONArray under the field named at construction;
 * getJSONArray throws JSONException if that field is missing or not an array.
 */
package com.elmetec.live.framework.repo.handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接获得m_dataName指定字段中的JSONArray对象,不进行其他处理
 */
public abstract class JSONArrHttpHandler extends JSONHttpHandler<JSONArray> {
	public JSONArrHttpHandler(String dataName) {
		super(dataName);
	}

	@Override
	protected final JSONArray getData(JSONObject data) throws JSONException {
		return data.getJSONArray(m_dataName);
	}

}
