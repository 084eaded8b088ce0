/*
 * Empty JSON target for province, city and district data. Unknown properties are ignored, so any
 * reply object maps onto it without error.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 省市区; 页面不读取其中字段
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CityArea implements Serializable {
	private static final long serialVersionUID = 1L;
}
