package com.drasatia.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the content engine's JSON object map, parsed and written by jackson-databind.
 */
public class JSONMap extends LinkedHashMap<String, Object> {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * @throws IOException if the text is not a JSON object.
	 */
	public JSONMap(String pJson) throws IOException {
		Map<?, ?> map = MAPPER.readValue(pJson, Map.class);
		if (map == null) {
			throw new IOException("Not a JSON object: " + pJson);
		}
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			put((String) entry.getKey(), entry.getValue());
		}
	}

	/**
	 * @return the map as JSON text.
	 */
	@Override
	public String toString() {
		try {
			return MAPPER.writeValueAsString(this);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}
}
