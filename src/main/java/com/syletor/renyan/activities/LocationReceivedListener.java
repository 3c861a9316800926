/*
 * Receives location fixes, stores them in GeoUtils' shared static coordinates and asks the main
 * screen to send them.
 */
package com.syletor.renyan.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.syletor.renyan.util.GeoUtils;

class LocationReceivedListener implements BDLocationListener {

	final MainActivity activity;

	LocationReceivedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// stop updates once the position no longer changes
		if (GeoUtils.currentLatitude == location.getLatitude()
				&& GeoUtils.currentLongitude == location.getLongitude()) {
			// The fix is still stored and sent after stopping, so the repeated position is
			// reported once more.
			activity.locationClient.stop();
		}
		// Both coordinates are written before sendLocation is called, and the next fix is compared
		// against these values.
		GeoUtils.currentLongitude = ((BDLocation) location).getLongitude();
		GeoUtils.currentLatitude = ((BDLocation) location).getLatitude();
		this.activity.sendLocation();
	}
}
