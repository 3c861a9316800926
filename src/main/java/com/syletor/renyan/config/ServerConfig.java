/*
 * Builds the backend base URLs and the picture bucket name. A renyan.server system property
 * overrides every URL getter except the bucket. Otherwise the static testMode flag chooses between
 * test and production hosts.
 */
package com.syletor.renyan.config;

public class ServerConfig {

	public static boolean debugLogging = false;
	/**
	 * Mutable and read on every call, so flipping it changes the result of later getter calls.
	 */
	public static boolean testMode = false;

	// Base address of another server (system property renyan.server), e.g. http://127.0.0.1:8080
	private static String server() {
		return System.getProperty("renyan.server");
	}

	public static String getApiUrl() {
		if (server() != null) return server() + "/rest";
		if (testMode) {
			return "http://test-api.app.example/rest";
		}
		return "http://api.app.example/rest";
	}

	/**
	 * Ignores renyan.server, so only testMode chooses the bucket.
	 */
	public static String getPictureBucket() {
		if (testMode) {
			return "testrenyanpicture";
		}
		return "productrenyanpicture";
	}

	public static String getShareUrl() {
		if (server() != null) return server() + "/share/";
		if (testMode) {
			return "http://test-share.app.example/share/";
		}
		return "http://share.app.example/share/";
	}

	// 有地图的分享链接
	public static String getMapShareUrl() {
		if (server() != null) return server() + "/share/map/";
		if (testMode) {
			return "http://activity.app.example/content/share/";
		}
		return "http://map.share.app.example/content/share/";
	}

	public static String getImageUrl() {
		if (server() != null) return server() + "/img/";
		if (testMode) {
			return "http://test-img.app.example/";
		}
		return "img.app.example/";
	}

}
