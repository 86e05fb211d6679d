// Stand-in for the fused location provider library's request wrapper (not served anywhere), over the
// real com.google.android.gms.location.LocationRequest.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationRequest extends AbsObjectWrapper<com.google.android.gms.location.LocationRequest> {
	public void Initialize() {
		setObject(com.google.android.gms.location.LocationRequest.create());
	}

	public void SetInterval(long milliseconds) {
		getObject().setInterval(milliseconds);
	}
}
