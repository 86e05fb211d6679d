/*
 * Relaunches the app under Robolectric after clearing the statics that BA and the app's modules
 * keep. It then advances the paused main looper so that posted and delayed work can run, and tests
 * read the results from the log and the B4XPages stack.
 */
package cz.dorroro.TaxiKasna;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does, each test in a new process as far as the app's statics go. */
final class TestApp {
	static main start() throws Exception {
		// BA fills applicationContext, packageName and Density again only while applicationContext
		// is null.
		BA.applicationContext = null;
		main.processBA = null;
		main.processGlobalsRun = false;
		firebasemessaging.processBA = null;
		Field firstTime = firebasemessaging.class.getDeclaredField("firstTime");
		firstTime.setAccessible(true);
		firstTime.set(null, true);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		idle(2000);
		return activity;
	}

	static void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/** Runs the main looper until the condition holds (work on other threads posts back to it). */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Gives up without failing after 500 rounds, about 5 s of wall time plus 5 s of looper
		// time, so callers must check the condition themselves.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(10);
		}
	}

	static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
	}

	static String shownPage() {
		return b4xpages._mmanager._stack.get(b4xpages._mmanager._stack.size() - 1);
	}
}
