/*
 * Request for service appdocarticleinfo naming one article by ghArticleId, with an optional isTop
 * value.
 */
package com.pellevo.hospital.net.parameters.request;

/**
 * 文章详情
 *
 */
public class EssayDetailBean extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public String service = "appdocarticleinfo";
	private String ghArticleId;// 文章ID

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getGhArticleId() {
		return ghArticleId;
	}

	public void setGhArticleId(String ghArticleId) {
		this.ghArticleId = ghArticleId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Declared below the other members and kept as a String; nothing here limits its values, and
	 * it stays null until set.
	 */
	private String isTop;
	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	
}
