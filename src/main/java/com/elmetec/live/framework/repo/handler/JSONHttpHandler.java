/*
 * Validates the response status with HttpStatusValidator, parses the trimmed body as a JSONObject,
 * and lets the subclass's getData pull the result from it; both shown subclasses read the field
 * named in m_dataName.
 */
package com.elmetec.live.framework.repo.handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过获取JSON的方式进行数据获取<br>
 * 要求返回内容是JSON数据，数据字段名由m_dataName指定
 *
 * @param <T>
 */
public abstract class JSONHttpHandler<T> extends InputStringHandler<T> {
	protected String m_dataName = "info";
	private JSONObject info;
	private String message;

	protected JSONHttpHandler(String dataName) {
		m_dataName = dataName;
	}

	@Override
	public final T filter(String response) throws Exception {
		HttpStatusValidator status =HttpStatusValidator.gson.fromJson(response.trim(), HttpStatusValidator.class);
		status.validateCheck();
		JSONObject reqExistedInfoData = new JSONObject(response.trim());
		return getData(reqExistedInfoData);
	}

	protected abstract T getData(JSONObject response) throws JSONException;

}
