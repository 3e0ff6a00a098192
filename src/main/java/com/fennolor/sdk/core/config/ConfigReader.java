/*
 * Loads a properties file from the activity's assets, its name chosen by the subclass, and wraps
 * each value in a Param keyed by property name. A file that cannot be opened is only logged, so
 * read gives an empty map instead of throwing.
 */
package com.fennolor.sdk.core.config;

import android.app.Activity;

import com.fennolor.sdk.core.param.Param;
import com.fennolor.sdk.core.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads a channel's init config, a properties file in the activity's assets.
 */
public abstract class ConfigReader {

	private final Activity activity;

	protected ConfigReader(Activity activity) {
		this.activity = activity;
	}

	protected abstract String getFileName();

	public Map<String, Param> read() {
		Properties properties = new Properties();
		try (InputStream in = activity.getAssets().open(getFileName())) {
			properties.load(in);
		} catch (IOException e) {
			LogUtil.i(getClass().getName(), "no init config " + getFileName() + ": " + e);
		}
		Map<String, Param> config = new HashMap<>();
		for (String name : properties.stringPropertyNames()) {
			config.put(name, new Param(properties.getProperty(name)));
		}
		return config;
	}
}
