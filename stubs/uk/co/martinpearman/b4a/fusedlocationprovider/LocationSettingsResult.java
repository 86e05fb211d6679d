// Stand-in for the fused location provider library's settings result (not served anywhere).
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationSettingsResult {
	LocationSettingsStatus status;

	public LocationSettingsStatus GetLocationSettingsStatus() {
		return status;
	}
}
