/*
 * A patient-circle post or a reply to one, read from server JSON. Post fields and reply fields
 * share this one class. Besides the plain accessors, getDefoutHead picks a bundled default avatar
 * drawable from the poster's sex.
 */
package com.pellevo.hospital.net.parameters.result;

import cn.hztywl.ddysys.R;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 病友圈帖子或其回复
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocPatPostVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * postId and replyCount are primitives, so a missing value reads as 0 and they are always
	 * written out. The Date and String fields stay null when absent.
	 */
	private long postId;// 帖子id
	private String fid;// 病友圈id
	private String postTitle;// 标题
	private String postContent;// 内容
	private String postImg;// 图片
	private Date postTime;// 发帖时间
	/**
	 * isTop and isEss stay as the raw Y/N text, and nothing in this class turns them into
	 * booleans.
	 */
	private String isTop;// 置顶 Y/N
	private String isEss;// 精华 Y/N
	private int replyCount;// 回复数
	private String userName;// 发帖人
	private String userSex;// 发帖人性别
	private String userFaceUrl;// 发帖人头像
	private String replyContent;// 回复内容
	private Date replyTime;// 回复时间
	private String replyUserName;// 回复人
	private String replyUserFaceUrl;// 回复人头像

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getPostImg() {
		return postImg;
	}

	public void setPostImg(String postImg) {
		this.postImg = postImg;
	}

	public Date getPostTime() {
		return postTime;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getIsEss() {
		return isEss;
	}

	public void setIsEss(String isEss) {
		this.isEss = isEss;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserFaceUrl() {
		return userFaceUrl;
	}

	public void setUserFaceUrl(String userFaceUrl) {
		this.userFaceUrl = userFaceUrl;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}

	public String getReplyUserFaceUrl() {
		return replyUserFaceUrl;
	}

	public void setReplyUserFaceUrl(String replyUserFaceUrl) {
		this.replyUserFaceUrl = replyUserFaceUrl;
	}

	/**
	 * 默认头像: 女为女性头像, 其他为男性头像
	 */
	public int getDefoutHead() {
		// Male is the default, so null, empty or any text other than exactly "女" yields the male
		// drawable. For example, both "男" and "F" give default_head_pat_man.
		int head = R.drawable.default_head_pat_man;
		// Calling equals on the literal keeps a null userSex from throwing.
		if ("女".equals(userSex)) {
			head = R.drawable.default_head_pat_woman;
		}
		return head;
	}
}
