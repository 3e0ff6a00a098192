package com.fennolor.sdk.core.param;

// One value of the init config.
public class Param {

	private final String value;

	public Param(String value) {
		this.value = value;
	}

	public String getStringValue() {
		return value;
	}
}
