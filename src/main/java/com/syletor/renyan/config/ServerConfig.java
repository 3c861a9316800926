package com.syletor.renyan.config;

public class ServerConfig {

	public static boolean debugLogging = false;
	public static boolean testMode = false;

	public static String getApiUrl() {
		if (testMode) {
			return "http://test-api.app.example/rest";
		}
		return "http://api.app.example/rest";
	}

	public static String getPictureBucket() {
		if (testMode) {
			return "testrenyanpicture";
		}
		return "productrenyanpicture";
	}

	public static String getShareUrl() {
		if (testMode) {
			return "http://test-share.app.example/share/";
		}
		return "http://share.app.example/share/";
	}

	// 有地图的分享链接
	public static String getMapShareUrl() {
		if (testMode) {
			return "http://activity.app.example/content/share/";
		}
		return "http://map.share.app.example/content/share/";
	}

	public static String getImageUrl() {
		if (testMode) {
			return "http://test-img.app.example/";
		}
		return "img.app.example/";
	}

}
