/*
 * Holds one retail chat message: the message and user ids, a shop id, its source, the text, a read
 * flag, the time it was added and a separate int id. It has only plain getters and setters.
 */
package com.mellaro.merchant.android.retail.bean.message;

import java.util.Date;

/**
 * 微零售消息
 */
public class Chat {

	private long chatId; // 消息id
	private long userId; // 用户id
	private int marchantId; // 店铺id
	private int msgFrom; // 消息来源
	private String content; // 内容
	private int isRead; // 是否已读
	private Date addTime; // 添加时间
	private int id;

	public Date getAddTime() {
		return addTime;
	}

	public long getChatId() {
		return chatId;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public int getIsRead() {
		return isRead;
	}

	public int getMarchantId() {
		return marchantId;
	}

	public int getMsgFrom() {
		return msgFrom;
	}

	public long getUserId() {
		return userId;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	/**
	 * The parameter is an int and the field is a long, so the value widens on store. Ids outside
	 * the int range cannot be passed here.
	 */
	public void setChatId(int chatId) {
		this.chatId = chatId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setMarchantId(int marchantId) {
		this.marchantId = marchantId;
	}

	public void setMsgFrom(int msgFrom) {
		this.msgFrom = msgFrom;
	}

	/**
	 * The boxed Long is unboxed into the long field, so passing null throws NullPointerException.
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
