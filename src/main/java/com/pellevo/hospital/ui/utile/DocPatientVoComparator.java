/*
 * Sorts patients for an A-Z list by getPinyinName. Equal names tie and other names compare as
 * plain strings.
 */
package com.pellevo.hospital.ui.utile;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;

import java.util.Comparator;

/** By index letter A to Z, "#" last. */
public class DocPatientVoComparator implements Comparator<DocPatientVo> {

	@Override
	public int compare(DocPatientVo lhs, DocPatientVo rhs) {
		String l = lhs.getPinyinName();
		String r = rhs.getPinyinName();
		if (l.equals(r)) {
			return 0;
		}
		// "#" is checked first because as a plain string it would sort before the letters.
		if ("#".equals(l)) {
			return 1;
		}
		if ("#".equals(r)) {
			return -1;
		}
		return l.compareTo(r);
	}
}
