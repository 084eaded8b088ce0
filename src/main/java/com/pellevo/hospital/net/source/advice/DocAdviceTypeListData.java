/*
 * Carries a parsed reply listing DocAdviceType entries, alongside the inherited code and msg
 * fields.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocAdviceType;

import java.util.List;

public class DocAdviceTypeListData extends AbstractNetData {
	
	public List<DocAdviceType> list;
}
