/*
 * After the parent validates status, returns the JSONObject under the field named at construction;
 * a missing or non-object field throws JSONException.
 */
package com.elmetec.live.framework.repo.handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接获得m_dataName指定字段中的JSONObject,不进行其他处理
 */
public abstract class JSONObjHttpHandler extends JSONHttpHandler<JSONObject> {
	public JSONObjHttpHandler(String dataName) {
		super(dataName);
	}

	@Override
	protected final JSONObject getData(JSONObject data) throws JSONException {
		return data.getJSONObject(m_dataName);
	}
}
