package com.pellevo.hospital.demonstration.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The "fs" object of HospitalListResult. Nothing reads its fields, so it holds none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class YyghYyxxFs implements Serializable {

	private static final long serialVersionUID = 1L;

}
