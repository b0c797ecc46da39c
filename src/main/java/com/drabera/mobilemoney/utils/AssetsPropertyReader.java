package com.drabera.mobilemoney.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AssetsPropertyReader {
	private static final String TAG = "com.drabera.mobilemoney.utils.a";
	
	private static AssetsPropertyReader instance;

	private AssetsPropertyReader() {}

	/**
	 * Lazy singleton without locking. The class holds no state, so an extra instance from racing
	 * first calls changes nothing.
	 */
	public static AssetsPropertyReader getInstance() {
	
		if (instance == null) {
			instance = new AssetsPropertyReader();
		}
		return instance;
	}

	/*
	 * This method contains logic to load properties from specific specified configuration property file name
	 * Input parameter : configfile specifies the property file for which properties is needed
	 * Output : Returns properties Object
	 */
	public Properties loadProperties(String configfile, Context context) {
		// Never returns null. On any failure the result is empty or partly loaded.
		Properties properties = new Properties();
		try {
			AssetManager am = context.getAssets();
			InputStream inputStream = am.open(configfile);
			try {
				properties.load(inputStream);
			} finally {
				inputStream.close();
			}
		} catch (IOException e) {
			AppLogger.debug("AssetsPropertyReader", e.toString());
		} catch (Exception e) {
			AppLogger.error(TAG, "Error", e);
		}
		return properties;
	}
}
