/*
 * Models one reply under a review comment. It holds ids for the reply, comment, parent and
 * replied-to user, the author and replied-to names, the text, the time added and an avatar URL.
 * Besides plain accessors, getContentStr builds display text. A reply with no parent shows only
 * its content. A nested reply gets a "回复name：" prefix with the name colored blue.
 */
package com.mellaro.merchant.android.retail.bean.order;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.elmetec.live.common.util.FormatUtil;
import com.mellaro.merchant.android.bean.BaseBean;

public class EvaluateReply extends BaseBean {
	/** 评论回复id */
	private long id;
	/** 评论id */
	private long commentId;
	/** 用户id */
	private long userId;
	/** 父评论id */
	private long parentId;
	/** 用户回复id */
	private long userReplyId;
	/** 用户名称 */
	private String userName;
	/** 回复用户名称 */
	private String userReplyName;
	/** 回复内容 */
	private String content;
	/** 添加时间 */
	private String addTime;
	/** 头像URL */
	private String headImgUrl;

	public String getAddTime() {
		return addTime;
	}

	public long getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public SpannableString getContentStr() {
		// A parentId of 0 marks a reply with no parent, which is shown without any prefix.
		if(parentId == 0l){
			return  new SpannableString(content);
		}
		// The same FormatUtil.safeText call is used for the span end below, so the colored range
		// matches the name that was actually inserted.
		String replyPrefix="回复"+ FormatUtil.safeText(userReplyName)+"：";
		SpannableString spanBuilder = new SpannableString(replyPrefix+content);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
		// The span starts at 2, just past the two-character 回复, and ends after the name. For a
		// three-character name the span covers [2,5), so the full-width colon and the content stay
		// uncolored. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the
		// span, but text inserted at its end does not.
		spanBuilder.setSpan(colorSpan,2,FormatUtil.safeText(userReplyName).length()+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanBuilder;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public long getId() {
		return id;
	}

	public long getParentId() {
		return parentId;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public long getUserReplyId() {
		return userReplyId;
	}

	public String getUserReplyName() {
		return userReplyName;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserReplyId(long replyUserId) {
		this.userReplyId = replyUserId;
	}

	public void setUserReplyName(String userReplyName) {
		this.userReplyName = userReplyName;
	}
}
