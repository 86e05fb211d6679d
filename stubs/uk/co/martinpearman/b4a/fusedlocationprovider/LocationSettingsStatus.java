// Stand-in for the fused location provider library's settings status (not served anywhere). The
// resolution dialog is a device's: here it is dismissed at once, answering whether the GPS provider
// is enabled by then.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.BA;

public class LocationSettingsStatus {
	int statusCode;

	public int GetStatusCode() {
		return statusCode;
	}

	public void StartResolutionDialog(BA ba, String eventName) {
		FusedLocationProviderWrapper.raiseLater(ba, eventName.toLowerCase() + "_resolutiondialogdismissed", FusedLocationProviderWrapper.gpsEnabled());
	}

	public static class StatusCodes {
	}
}
