package com.prirozo.conference.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceBean {

	private String id;

	/**
	 * Reads the conference of a JSON object's detail; null for text that is not one.
	 */
	public static ConferenceBean fromJsonDetail(String json) {
		try {
			ConferenceBean cb = new ConferenceBean();
			// optString gives an empty string, not null, when "id" is missing.
			cb.setId(new JSONObject(json).optString("id"));
			return cb;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
