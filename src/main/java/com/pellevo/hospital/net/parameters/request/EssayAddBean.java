/*
 * Request for service appadddocarticle carrying an article title and content. Both fields are
 * private, so only the setters can fill them, while service stays public.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 添加文章
 */
public class EssayAddBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appadddocarticle";
	private String ghArticleTitle;// 文章标题
	private String ghArticleContent;// 文章内容

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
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

	/**
	 * Static accessor returning the constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
