/*
 * Concrete handler that passes the raw string through and ignores both success and failure unless
 * its callbacks are overridden.
 */
package com.elmetec.live.framework.repo.handler;

/**
 * 直接返回原始网络请求返回的String类型数据
 */
public class StringHandler extends InputStringHandler<String> {

	@Override
	public void onFailure(Exception e) {

	}

	@Override
	protected String filter(String response) throws Exception {
		return response;
	}

	@Override
	protected void onSuccess(String response) {
	}

}
