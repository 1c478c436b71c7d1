/*
 * Checks the response status with HttpStatusValidator, then deserializes the trimmed body into a
 * DataHolder of the type from getTypeClass and passes its info value to
 * successWithStandardResponse.
 */
package com.elmetec.live.framework.repo.handler;

import com.google.gson.Gson;
import com.elmetec.live.framework.repo.response.DataHolder;

import java.lang.reflect.Type;

/**
 * 通过GSON解析的方式解析请求返回数据<br>
 * 成功时将info字段内容交给successWithStandardResponse
 *
 * @param <R>
 */
public abstract class HttpHandler<R> extends InputStringHandler<DataHolder<R>> {

	/**
	 * Subclasses can override this to supply a configured Gson; the default builds a new one on
	 * each call.
	 */
	public Gson getGson(){
		return new Gson();
	}


	@Override
	public final DataHolder<R> filter(String response) throws Exception {
		HttpStatusValidator status = HttpStatusValidator.gson.fromJson(response.trim(), HttpStatusValidator.class);
		status.validateCheck();
		return getGson().fromJson(response.trim(), getTypeClass());
	}

	/**
	 * 由子类提供期望结果的数据类型
	 */
	public abstract Type getTypeClass();

	@Override
	protected void onSuccess(DataHolder<R> result) {
		successWithStandardResponse(result.getInfo());
	}

	public abstract void successWithStandardResponse(R  response);

}
