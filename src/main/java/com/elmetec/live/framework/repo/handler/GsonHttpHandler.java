/*
 * Parses a JSON response into a Payload subtype with Gson. filter first logs the body and checks
 * its status fields through HttpStatusValidator. It then rewrites the text so Gson always finds a
 * data member, and deserializes into the type from getTypeClass.
 */
package com.elmetec.live.framework.repo.handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmetec.live.framework.repo.response.Payload;
import com.elmetec.live.framework.util.log.Logger;

import java.lang.reflect.Type;

/**
 * 通过GSON解析的方式解析请求返回数据<br>
 * 要求返回内容是JSON数据；不含data或rows字段时会补充data字段
 */
public abstract class GsonHttpHandler<T extends Payload> extends InputStringHandler<T> {
	Gson gson = null;

	/**
	 * Dates in the response are read with the pattern yyyy-MM-dd HH:mm:ss.
	 */
	protected GsonHttpHandler() {
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

	@Override
	public final T filter(String response) throws Exception {
		Logger.tag("repo_resp").json(response);
		HttpStatusValidator status = HttpStatusValidator.gson.fromJson(response, HttpStatusValidator.class);
		status.validateCheck();
		String typeName = getTypeClass().toString();
		// When neither word appears, a data member is inserted after the first brace. For
		// non-String types {"code":0} becomes {"data":{"code":0},"code":0}.
		if (!response.contains("data") && !response.contains("rows")) {
			if (typeName.contains("java.lang.String")) {
				response = insertAfterFirstBrace(response, "\"data\":\"" + "" + "\",");
			} else {
				response = insertAfterFirstBrace(response, "\"data\":" + response + ",");
			}
		}
		String value = null;
		// A null data member is dropped whether it is last or in the middle, so Gson leaves that
		// field unset.
		if (response.contains(",\"data\":null}")) {
			response = response.replace(",\"data\":null}", "}");
		}
		if (response.contains(",\"data\":null,")) {
			value = response.replace(",\"data\":null,", ",");
		} else {
			value = response;
		}
		return gson.fromJson(value, getTypeClass());
	}

	/**
	 * 返回期望解析得到的类型对象
	 */
	public abstract Type getTypeClass();

	private static String insertAfterFirstBrace(String s, String insert) {
		int i = s.indexOf('{');
		return i < 0 ? s : s.substring(0, i + 1) + insert + s.substring(i + 1);
	}


}
