/*
 * Reply to a file upload: the shared BaseResult fields plus filePath, the address of the stored
 * file as returned by the server.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 图片上传返回值
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ImageBean extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String filePath;// 上传后文件地址

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
