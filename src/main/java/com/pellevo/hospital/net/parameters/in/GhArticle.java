/*
 * Carries one published article as a JSON bean: ids, time, title, content, hospital id, a count
 * and a URL. The ids are boxed Longs, while the time and the count are kept as strings. No date or
 * number parsing happens here, so whatever text arrives is passed on as is.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GhArticle implements Serializable{
	private static final long serialVersionUID = 1L;
    private Long ghArticleId;
    private Long ghDocinfoId;
    private String ghArticleTime;//发布时间`
    private String ghArticleTitle; //标题`
    private String ghArticleContent; //文章内容`
    private String ghHosId; //医院ID`
    /**
     * A string, not a number, so arithmetic or sorting on it needs an explicit parse by the
     * caller. A non-numeric value is not rejected here.
     */
    private String ghArticleCount;
    private String ghArticleUrl;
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
	public String getGhArticleCount() {
		return ghArticleCount;
	}
	public void setGhArticleCount(String ghArticleCount) {
		this.ghArticleCount = ghArticleCount;
	}
	/**
	 * Static, so JSON mapping does not pick it up as a property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getGhArticleUrl() {
		return ghArticleUrl;
	}
	public void setGhArticleUrl(String ghArticleUrl) {
		this.ghArticleUrl = ghArticleUrl;
	}
}
