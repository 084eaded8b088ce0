package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 用于返回UserDoc
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ObjectResult<T> extends BaseResult implements Serializable {

	/**
	 * T is erased at runtime. Jackson binds ds, uMed and docInfo to a real class only when the
	 * caller passes the full generic type. Otherwise they arrive as maps or lists.
	 */
	private static final long serialVersionUID = 1L;

	private T ds;

	private T uMed;

	private T docInfo;

	/**
	 * @return the ds
	 */
	public T getDs() {
		return ds;
	}

	/**
	 * @param ds
	 *            the ds to set
	 */
	public void setDs(T ds) {
		this.ds = ds;
	}

	/**
	 * @return the uMed
	 */
	public T getuMed() {
		// The name getuMed keeps the JSON key as "uMed". In Jackson 1.x, getUMed would map to
		// "umed".
		return uMed;
	}

	/**
	 * @param uMed
	 *            the uMed to set
	 */
	public void setuMed(T uMed) {
		this.uMed = uMed;
	}

	/**
	 * @return the docInfo
	 */
	public T getDocInfo() {
		return docInfo;
	}

	/**
	 * @param docInfo
	 *            the docInfo to set
	 */
	public void setDocInfo(T docInfo) {
		this.docInfo = docInfo;
	}

}
