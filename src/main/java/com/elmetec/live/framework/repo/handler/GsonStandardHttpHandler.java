/*
 * Gson handler whose result is a DataHolder; on success only its info value reaches
 * successWithStandardResponse, so subclasses never see the wrapper.
 */
package com.elmetec.live.framework.repo.handler;

import com.elmetec.live.framework.repo.response.DataHolder;

/**
 * 通过GSON解析的方式解析请求返回数据<br>
 * 成功时将info字段内容交给successWithStandardResponse
 *
 * @param <R>
 */
public abstract class GsonStandardHttpHandler<R> extends GsonHttpHandler<DataHolder<R>> {

	@Override
	final protected void onSuccess(DataHolder<R> result) {
		successWithStandardResponse(result.getInfo());
	}

	protected abstract void successWithStandardResponse(R content);
}
