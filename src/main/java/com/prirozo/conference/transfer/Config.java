package com.prirozo.conference.transfer;

import android.text.TextUtils;

import com.prirozo.conference.domain.ConferenceBean;
import com.prirozo.conference.domain.ConfigBean;
import com.prirozo.conference.domain.LoginBean;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and keeps the parameter text that the engine joins a conference with.
 */
public class Config {
	private static Logger log = Logger.getLogger(Config.class);

	/** The parameter text last made or given */
	private static String tag;

	/**
	 * Static, so conferences kept by one Config are seen by all, keyed by id.
	 */
	private static Map<String, ConferenceBean> conferences = new HashMap<String, ConferenceBean>();

	private LoginBean loginBean;

	private ConfigBean configBean;

	public Config() {
	}

	/**
	 * The ConfigBean's error code is "0" when the bean is a valid user, else "1".
	 */
	public Config(LoginBean lb) {
		this.loginBean = lb;
		this.configBean = new ConfigBean();
		// validateUser returns the bean or null, so non-null means both fields are set.
		this.configBean.setErrorCode(validateUser(lb) != null ? "0" : "1");
	}

	public Config(String param) {
		// Only replaces the static tag, for every Config; this object keeps no login.
		tag = param;
	}

	public static String getTag() {
		return tag;
	}

	public String getConfigString(LoginBean lb) {
		return makeConfigString(lb, null);
	}

	public String getConfigString(LoginBean lb, boolean appRecomm) {
		return makeConfigString(lb, appRecomm);
	}

	/**
	 * The bean's fields as JSON text, kept as the tag; a null appRecomm puts no "appRecomm" field.
	 */
	private String makeConfigString(LoginBean lb, Boolean appRecomm) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", lb.getUid());
			json.put("username", lb.getUsername());
			json.put("confId", lb.getConfId());
			json.put("appRecomm", appRecomm);
		} catch (JSONException e) {
			log.error("getConfigString", e);
		}
		// The tag is replaced even after a put fails, holding the fields put so far.
		tag = json.toString();
		return tag;
	}

	/**
	 * Returns the bean when its user name and conference number are given, else null.
	 */
	public LoginBean validateUser(LoginBean lb) {
		// TextUtils.isEmpty counts both null and an empty string as empty.
		if (TextUtils.isEmpty(lb.getUsername()) || TextUtils.isEmpty(lb.getConfId()))
			return null;
		return lb;
	}

	public LoginBean getLoginBean() {
		return loginBean;
	}

	public ConfigBean getConfigBean() {
		return configBean;
	}

	public void setMyConferenceBean(ConferenceBean cb) {
		// A null bean is ignored; a later bean with the same id replaces the earlier one.
		if (cb != null)
			conferences.put(cb.getId(), cb);
	}

	public static ConferenceBean getConferenceByNumber(String confId) {
		// Null when no conference of that id was kept.
		return conferences.get(confId);
	}
}
