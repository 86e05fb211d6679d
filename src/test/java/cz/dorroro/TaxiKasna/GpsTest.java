/*
 * Robolectric tests for how the main page starts GPS. gps grants or withholds the fine-location
 * permission and switches the GPS provider in the shadow LocationManager, and fix feeds it a
 * location. The tests check that granted and enabled GPS tracks the latest fix in
 * main._mylocation. They also check that a denial logs No permission, that a disabled provider
 * logs RESOLUTION_REQUIRED and Not enabled, and that enabling the provider during the dialog
 * starts updates.
 */
package cz.dorroro.TaxiKasna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {
	private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

	/**
	 * Grants only when asked. With granted false the permission stays absent, so the app has to
	 * request it.
	 */
	private static ShadowLocationManager gps(boolean granted, boolean enabled) {
		Application app = RuntimeEnvironment.getApplication();
		if (granted)
			shadowOf(app).grantPermissions(FINE);
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
		return lm;
	}

	private static void fix(ShadowLocationManager lm, double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		lm.simulateLocation(l);
		TestApp.idle(100);
	}

	@Test
	public void grantedAndEnabledFollowsTheFixes() throws Exception {
		TestApp.start();
		ShadowLocationManager lm = gps(true, true);
		b4xpages._mmanager._mainpage._start_gps();
		TestApp.idle(100);
		fix(lm, 50.08, 14.42);
		fix(lm, 49.19, 16.61);
		// The location holds the last fix, 49.19/16.61, not the first one.
		assertEquals(49.19, main._mylocation.getObject().getLatitude(), 1e-9);
		assertEquals(16.61, main._mylocation.getObject().getLongitude(), 1e-9);
	}

	@Test
	public void refusedPermissionLogsNoPermission() throws Exception {
		main activity = TestApp.start();
		gps(false, true);
		b4xpages._mmanager._mainpage._start_gps();
		assertEquals(FINE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// The denial is delivered by calling the activity callback directly, which main turns into
		// B4XPage_PermissionResult for the pages.
		activity.onRequestPermissionsResult(1, new String[] {FINE}, new int[] {PackageManager.PERMISSION_DENIED});
		TestApp.idle(100);
		assertTrue(TestApp.logged("No permission"));
	}

	@Test
	public void disabledProviderAsksThenLogsNotEnabled() throws Exception {
		TestApp.start();
		ShadowLocationManager lm = gps(true, false);
		b4xpages._mmanager._mainpage._start_gps();
		TestApp.idle(100);
		fix(lm, 50.08, 14.42);
		assertTrue(TestApp.logged("RESOLUTION_REQUIRED"));
		assertTrue(TestApp.logged("Not enabled"));
		// A fix sent while the provider is off never reaches main._mylocation.
		assertFalse(main._mylocation.IsInitialized());
	}

	@Test
	public void providerEnabledInTheDialogStartsUpdates() throws Exception {
		TestApp.start();
		ShadowLocationManager lm = gps(true, false);
		b4xpages._mmanager._mainpage._start_gps();
		// Runs main-looper tasks one at a time until the dialog has been logged, so the provider
		// is enabled while the dialog is open.
		while (!TestApp.logged("RESOLUTION_REQUIRED"))
			shadowOf(Looper.getMainLooper()).runOneTask();
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		TestApp.idle(100);
		fix(lm, 50.08, 14.42);
		assertEquals(50.08, main._mylocation.getObject().getLatitude(), 1e-9);
	}
}
