/*
 * Stream-input handler whose filter passes the raw string through unchanged; subclasses supply the
 * callbacks.
 */
package com.elmetec.live.framework.repo.handler;

/**
 * 下载请求，以STREAM方式接收结果<br>
 */
public abstract class FileHandler extends InputStreamHandler<String> {

	/**
	 * 覆盖父类的数据过滤接口，源数据不进行任何处理，直接返回
	 */
	@Override
	public String filter(String response)
			throws Exception {
		return response;
	}

}
