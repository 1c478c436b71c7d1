/*
 * Base for handlers that receive a String response and declare the STRING input type.
 */
package com.elmetec.live.framework.repo.handler;

/**
 * 结果以字符串的方式进行接收<br>
 *
 * @param <T>
 *            需要类型
 */
public abstract class InputStringHandler<T> extends RepoHandler<T, String> {
	/**
	 * 输入类型为STRING
	 */
	protected InputStringHandler() {
		super(InputType.STRING);
	}

}
