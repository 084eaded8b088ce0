/*
 * Holds one doctor article as it arrives in JSON. Jackson binds each key through the setters and
 * skips keys that have no matching property. When the object is written back out, null fields are
 * left out. Every getter returns its field unchanged except getIsTop, which supplies a default.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.TextUtils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 *挂号医生文章
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class GhArticle implements Serializable {

	/**
	 * Explicit Java serialization version. Changing it makes instances serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	//医生文章ID
	private Long ghArticleId;
	//挂号医生ID
	private Long ghDocinfoId;
	//文章发布时间
	private String ghArticleTime;
	//文章标题
	private String ghArticleTitle;
	//文章内容
	private String ghArticleContent;
	//医院ID
	private String ghHosId;
	//医生文章浏览数
	private String ghArticleCount;
	//文章链接
	private String ghArticleUrl;
	//是否置顶
	private String isTop;
	public Long getGhArticleId() {
		return ghArticleId;
	}
	public void setGhArticleId(Long ghArticleId) {
		this.ghArticleId = ghArticleId;
	}
	public Long getGhDocinfoId() {
		return ghDocinfoId;
	}
	public void setGhDocinfoId(Long ghDocinfoId) {
		this.ghDocinfoId = ghDocinfoId;
	}
	public String getGhArticleTime() {
		return ghArticleTime;
	}
	public void setGhArticleTime(String ghArticleTime) {
		this.ghArticleTime = ghArticleTime;
	}
	public String getGhArticleTitle() {
		return ghArticleTitle;
	}
	public void setGhArticleTitle(String ghArticleTitle) {
		this.ghArticleTitle = ghArticleTitle;
	}
	public String getGhArticleContent() {
		return ghArticleContent;
	}
	public void setGhArticleContent(String ghArticleContent) {
		this.ghArticleContent = ghArticleContent;
	}
	public String getGhHosId() {
		return ghHosId;
	}
	public void setGhHosId(String ghHosId) {
		this.ghHosId = ghHosId;
	}
	/**
	 * The view count arrives as a String with no default. Callers must parse it themselves and
	 * handle null.
	 */
	public String getGhArticleCount() {
		return ghArticleCount;
	}
	public void setGhArticleCount(String ghArticleCount) {
		this.ghArticleCount = ghArticleCount;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getGhArticleUrl() {
		return ghArticleUrl;
	}
	public void setGhArticleUrl(String ghArticleUrl) {
		this.ghArticleUrl = ghArticleUrl;
	}
	/**
	 * A null or empty isTop reads as "N", so callers comparing the flag never get null. The field
	 * itself is not changed, so a null isTop is still omitted when the object is serialized.
	 */
	public String getIsTop() {
		return TextUtils.isEmpty(isTop) ? "N" : isTop;
	}
	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
}
