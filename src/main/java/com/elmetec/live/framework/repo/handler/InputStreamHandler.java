/*
 * Base for handlers that receive a String response but declare the STREAM input type.
 */
package com.elmetec.live.framework.repo.handler;

/**
 * 结果以STREAM方式进行接收<br>
 *
 * @param <T>
 *            需要类型
 */
public abstract class InputStreamHandler<T> extends RepoHandler<T, String> {
	/**
	 * 输入类型为STREAM
	 */
	protected InputStreamHandler() {
		super(InputType.STREAM);
	}
}
