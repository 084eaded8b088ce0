/*
 * Loads the bundled region CSV once into a static list shared by every instance, then answers
 * province, city and county queries by linear scans. Six-digit codes ending 0000 are provinces,
 * others ending 00 are cities and the rest are counties, tied to parents by their two- or
 * four-digit prefix.
 */
package com.pellevo.hospital.db.existing.geography;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 行政区划: 读随包的 china_area.csv(每行"代码,名称", 六位代码: 省 xx0000, 市 xxxx00, 其余为县区)
 */
public class ChinaDao {

	private static final String FILE = "china_area.csv";
	private static List<String[]> areas;

	public ChinaDao(Context context) {
		// Only the first load reads the file.
		load();
	}

	private static synchronized void load() {
		if (areas != null) {
			return;
		}
		List<String[]> list = new ArrayList<String[]>();
		try {
			// Resolved relative to this class's package.
			InputStream is = ChinaDao.class.getResourceAsStream(FILE);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] item = line.trim().split(",");
					// Lines not splitting into exactly two parts, such as blank ones, are skipped.
					if (item.length == 2) {
						list.add(item);
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set even after a failure, so a missing file gives empty results and is not retried.
		areas = list;
	}

	private String[] find(String code) {
		for (String[] item : areas) {
			if (item[0].equals(code)) {
				return item;
			}
		}
		return null;
	}

	public List<ChinaBean> getProvince() {
		List<ChinaBean> list = new ArrayList<ChinaBean>();
		for (String[] item : areas) {
			if (item[0].endsWith("0000")) {
				ChinaBean bean = new ChinaBean();
				bean.p_a_c = item[0];
				bean.p_n = item[1];
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * 省代码下的市
	 */
	public List<ChinaBean> getCity(String provinceCode) {
		List<ChinaBean> list = new ArrayList<ChinaBean>();
		String[] province = find(provinceCode);
		if (province == null) {
			return list;
		}
		// Province 110000 gives prefix 11, matching 110100 but not 110000 or 110101.
		String prefix = provinceCode.substring(0, 2);
		for (String[] item : areas) {
			if (item[0].startsWith(prefix) && item[0].endsWith("00") && !item[0].endsWith("0000")) {
				ChinaBean bean = new ChinaBean();
				bean.p_a_c = province[0];
				bean.p_n = province[1];
				bean.p_c_a_c = item[0];
				bean.c_n = item[1];
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * 市代码下的县(区)
	 */
	public List<ChinaBean> getCounty(String cityCode) {
		List<ChinaBean> list = new ArrayList<ChinaBean>();
		String[] city = find(cityCode);
		if (city == null) {
			return list;
		}
		// City 110100 looks up province 110000; if that is absent, the province fields stay null.
		String[] province = find(cityCode.substring(0, 2) + "0000");
		String prefix = cityCode.substring(0, 4);
		for (String[] item : areas) {
			// Prefix 1101 matches 110101 but not 110100.
			if (item[0].startsWith(prefix) && !item[0].endsWith("00")) {
				ChinaBean bean = new ChinaBean();
				if (province != null) {
					bean.p_a_c = province[0];
					bean.p_n = province[1];
				}
				bean.p_c_a_c = city[0];
				bean.c_n = city[1];
				bean.p_c_d_a_c = item[0];
				bean.d_n = item[1];
				list.add(bean);
			}
		}
		return list;
	}
}
