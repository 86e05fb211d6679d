/*
 * Robolectric tests for the main page's helpers: opening a ride, cutting a round bitmap, view
 * effects and the package name. panel places a view on the page root at left 10, top 20, size
 * 100×50, and bounds reads a wrapper back as left,top,width,height. The effect checks therefore
 * compare against 10,20,100,50.
 */
package cz.dorroro.TaxiKasna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
	private static B4XViewWrapper panel(b4xmainpage page, View view) {
		page._root.AddView(view, 10, 20, 100, 50);
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(view);
		return w;
	}

	private static String bounds(B4XViewWrapper v) {
		return v.getLeft() + "," + v.getTop() + "," + v.getWidth() + "," + v.getHeight();
	}

	@Test
	public void openRideShowsTheMapWithTheRide() throws Exception {
		TestApp.start();
		b4xmainpage page = b4xpages._mmanager._mainpage;
		page._openride("E-15", true);
		assertEquals("E-15", page._ridedetailenigma);
		assertTrue(page._ridedetailarchived);
		// Shown page ids are lower case because the manager lower-cases them.
		assertEquals("pagemainmap", TestApp.shownPage());
		assertTrue(TestApp.logged("ResetLayout: openride"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void roundBitmapIsTheCentredSquareInACircle() throws Exception {
		TestApp.start();
		// The source is 400×300 with blue 50-pixel bands left and right and red in the middle
		// 300×300 square. Red anywhere in the result shows that the centred square was used.
		Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.BLUE);
		for (int y = 0; y < 300; y++)
			for (int x = 50; x < 350; x++)
				source.setPixel(x, y, Color.RED);
		CanvasWrapper.BitmapWrapper in = new CanvasWrapper.BitmapWrapper();
		in.setObject(source);
		Bitmap round = b4xpages._mmanager._mainpage._createroundbitmap(in, 120).getObject();
		assertEquals(120, round.getWidth());
		assertEquals(120, round.getHeight());
		// The corners are transparent because they lie outside the circle of diameter 120.
		assertEquals(0, Color.alpha(round.getPixel(1, 1)));
		assertEquals(0, Color.alpha(round.getPixel(118, 118)));
		assertEquals(Color.RED, round.getPixel(60, 60));
		// Points 3 and 116 on the middle row lie just inside the circle's edge and are red.
		assertEquals(Color.RED, round.getPixel(3, 60));
		assertEquals(Color.RED, round.getPixel(116, 60));
	}

	@Test
	public void effectsEndWhereTheViewWas() throws Exception {
		TestApp.start();
		b4xmainpage page = b4xpages._mmanager._mainpage;
		B4XViewWrapper zoom = panel(page, new FrameLayout(RuntimeEnvironment.getApplication()));
		page._pulso_zoom(zoom, 100, 1.2f);
		// Scale 1.2 turns 100×50 into 120×60. Keeping the centre at 60,45 moves left from 10 to 0
		// and top from 20 to 15.
		assertEquals("0,15,120,60", bounds(zoom));
		TestApp.idle(150);
		assertEquals("10,20,100,50", bounds(zoom));

		FrameLayout check = new FrameLayout(RuntimeEnvironment.getApplication());
		TextView label = new TextView(RuntimeEnvironment.getApplication());
		label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 20);
		check.addView(label);
		page._pulso_zoom_check(panel(page, check), 100, 1.2f, Color.GREEN);
		// The label starts at 20 px and reads 12 right after the call. After 150 ms it is back to
		// 20, and the background is the given green.
		assertEquals(12, label.getTextSize(), 0.01);
		TestApp.idle(150);
		assertEquals(20, label.getTextSize(), 0.01);
		assertEquals(Color.GREEN, ((ColorDrawable) check.getBackground()).getColor());

		B4XViewWrapper shake = panel(page, new FrameLayout(RuntimeEnvironment.getApplication()));
		page._shake_view(shake, 10, 50);
		float turned = 0;
		// Each loop step runs one task and records the largest absolute rotation seen. A peak of
		// 10 degrees, within 1, is expected, and after a second the rotation is back to 0.
		for (int i = 0; i < 50; i++, shadowOf(Looper.getMainLooper()).runOneTask())
			turned = Math.max(turned, Math.abs(shake.getObject().getRotation()));
		assertEquals(10, turned, 1);
		TestApp.idle(1000);
		assertEquals(0, shake.getObject().getRotation(), 0.01);

		FrameLayout ripple = new FrameLayout(RuntimeEnvironment.getApplication());
		page._rippleeffectfromcenter(panel(page, ripple), Color.WHITE, 300);
		// The ripple adds one child view, which is gone after 400 ms for a 300 ms effect.
		assertEquals(1, ripple.getChildCount());
		TestApp.idle(400);
		assertEquals(0, ripple.getChildCount());
	}

	@Test
	public void packageNameIsTheApps() throws Exception {
		TestApp.start();
		assertEquals("cz.dorroro.TaxiKasna", b4xpages._mmanager._mainpage._getpackagename());
	}
}
