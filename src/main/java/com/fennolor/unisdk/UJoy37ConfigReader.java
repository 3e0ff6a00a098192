/*
 * Supplies only the asset name; ConfigReader.read does the loading, and an asset that cannot be
 * opened gives this channel an empty config.
 */
package com.fennolor.unisdk;

import android.app.Activity;

import com.fennolor.sdk.core.config.ConfigReader;

/**
 * Reads the UJoy37 channel's init config, assets/ujoy37_config.properties.
 */
public class UJoy37ConfigReader extends ConfigReader {

	public UJoy37ConfigReader(Activity activity) {
		super(activity);
	}

	@Override
	protected String getFileName() {
		return "ujoy37_config.properties";
	}
}
