/*
 * Wraps a list of DocPatientVo records so the whole list can be passed as one Serializable object.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;
import java.util.ArrayList;

public class DocPatientVoList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<DocPatientVo> list;

}
