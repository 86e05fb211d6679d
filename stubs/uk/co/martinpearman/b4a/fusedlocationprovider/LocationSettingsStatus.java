// Stand-in for the fused location provider library's settings status (not served anywhere). The
// resolution dialog is a device's: here it is dismissed on the next message, answering whether the GPS provider
// is enabled by then.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class LocationSettingsStatus {
	int statusCode;

	public int GetStatusCode() {
		return statusCode;
	}

	public void StartResolutionDialog(BA ba, String eventName) {
		new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent(null, eventName.toLowerCase() + "_resolutiondialogdismissed", FusedLocationProviderWrapper.gpsEnabled()));
	}

	public static class StatusCodes {
	}
}
