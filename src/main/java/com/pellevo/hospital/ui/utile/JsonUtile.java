/*
 * Reads JSON text into objects with one shared Jackson mapper, configured once when the class
 * loads. Properties in the JSON with no matching field are ignored rather than failing. Both
 * methods log any failure with the target class name and return null instead of throwing.
 */
package com.pellevo.hospital.ui.utile;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

public class JsonUtile {

	private static final ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * Null when json is empty or does not parse.
	 */
	public static <T> T json2Obj(String json, Class<T> cls) {
		try {
			return mapper.readValue(json, cls);
		} catch (Exception e) {
			DLog.e("JsonUtile", "json2Obj " + cls.getSimpleName() + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * For generic results: json2Obj(json, ObjectListResult.class, DocPatientVo.class) reads an
	 * ObjectListResult<DocPatientVo>.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T json2Obj(String json, Class<?> cls, Class<?>... params) {
		try {
			// Builds the full generic type, for example ObjectListResult of DocPatientVo, so list
			// elements are read as that class rather than as maps.
			JavaType type = mapper.getTypeFactory().constructParametricType(cls, params);
			return (T) mapper.readValue(json, type);
		} catch (Exception e) {
			DLog.e("JsonUtile", "json2Obj " + cls.getSimpleName() + ": " + e.getMessage());
			return null;
		}
	}
}
