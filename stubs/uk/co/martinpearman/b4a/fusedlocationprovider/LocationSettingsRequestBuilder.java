// Stand-in for the fused location provider library's settings request builder (not served anywhere),
// over the real com.google.android.gms.location.LocationSettingsRequest.Builder.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import com.google.android.gms.location.LocationSettingsRequest;

public class LocationSettingsRequestBuilder {
	private LocationSettingsRequest.Builder builder;

	public void Initialize() {
		builder = new LocationSettingsRequest.Builder();
	}

	public void AddLocationRequest(com.google.android.gms.location.LocationRequest request) {
		builder.addLocationRequest(request);
	}

	public LocationSettingsRequest Build() {
		return builder.build();
	}
}
