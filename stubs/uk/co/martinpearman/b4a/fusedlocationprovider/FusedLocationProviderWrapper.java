// Plain stand-in for the fused location provider library (a device service, not rebuilt here), over
// LocationManager's GPS provider: the settings are good while that provider is enabled.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class FusedLocationProviderWrapper {
	private BA ba;
	private String eventName;
	private boolean connected;

	static LocationManager locationManager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	static boolean gpsEnabled() {
		return locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
	}

	/**
	 * Raises ConnectionSuccess at once, never ConnectionFailed, unlike the library, which connects
	 * to Google Play services first.
	 */
	public void Connect() {
		connected = true;
		ba.raiseEvent(this, eventName + "_connectionsuccess");
	}

	public boolean IsConnected() {
		return connected;
	}

	public void CheckLocationSettings(LocationSettingsRequest request) {
		LocationSettingsStatus status = new LocationSettingsStatus();
		status.statusCode = gpsEnabled() ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
		LocationSettingsResult result = new LocationSettingsResult();
		result.status = status;
		new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent(null, eventName + "_locationsettingschecked", result));
	}

	/**
	 * Only the interval is used, on the GPS provider, unlike the library's fused updates.
	 */
	public void RequestLocationUpdates(com.google.android.gms.location.LocationRequest request) {
		locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0, location -> {
			LocationWrapper w = new LocationWrapper();
			w.setObject(location);
			ba.raiseEvent(this, eventName + "_locationchanged", w);
		}, Looper.getMainLooper());
	}
}
