// Stand-in for the B4A runtime's keywords (not served anywhere): logging, Wait For, Sleep, CallSub
// and the few helpers that the app calls.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.LinkedHashMap;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density;
	public static final FileKeyword File = new FileKeyword();
	public static final ColorsKeyword Colors = new ColorsKeyword();

	public static void LogImpl(String id, String text, int color) {
		Log.i("B4A", text);
	}

	/**
	 * format is ignored, so the value always prints as BA.ObjectToString gives it; B4A's smart
	 * strings apply a number, date or time format when one is given.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	/**
	 * Pauses sub until event is raised on ba (by senderFilter, when given); with a
	 * ResumableSubWrapper as the filter, until that sub returns.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper) {
			BA.ResumableSub awaited = ((ResumableSubWrapper) senderFilter).getObject();
			if (awaited.completed) {
				resumeLater(ba, sub, awaited.returnValue);
			} else {
				awaited.waiter = sub;
				awaited.waiterBA = ba;
			}
		} else {
			ba.waitFor(event, sub, senderFilter);
		}
	}

	public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> resume(ba, sub, null), Math.max(0, milliseconds));
	}

	public static void ReturnFromResumableSub(BA.ResumableSub sub, Object value) {
		if (sub.completed)
			return;
		sub.completed = true;
		sub.returnValue = value;
		if (sub.waiter != null)
			resumeLater(sub.waiterBA, sub.waiter, value);
	}

	private static void resumeLater(BA ba, BA.ResumableSub sub, Object value) {
		new Handler(Looper.getMainLooper()).post(() -> resume(ba, sub, new Object[] {value}));
	}

	private static void resume(BA ba, BA.ResumableSub sub, Object[] result) {
		try {
			sub.resume(ba, result);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The BA of a module class (its static processBA, null while not running) or of a class instance. */
	private static BA componentBA(Object component) throws Exception {
		if (component instanceof Class)
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		return ((B4AClass) component).getBA();
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		BA target = componentBA(component);
		if (target == null)
			return null;
		Object r = target.raiseEvent(null, sub, argument);
		return r instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) r).getObject() : r;
	}

	/**
	 * When the module's processBA is null the call is simply dropped; B4A's CallSubDelayed instead
	 * starts the target module and then calls the sub.
	 */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				BA target = componentBA(component);
				if (target != null)
					target.raiseEvent(null, sub);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static int DipToCurrent(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, BA.applicationContext.getResources().getDisplayMetrics());
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.lastException);
		return e;
	}

	public static Map createMap(Object[] keysAndValues) {
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.put(keysAndValues[i], keysAndValues[i + 1]);
		Map map = new Map();
		map.setObject(m);
		return map;
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] items) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(items)));
		return list;
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static class FileKeyword {
		public boolean Exists(String dir, String fileName) {
			return new java.io.File(dir, fileName).exists();
		}

		public String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
	}

	public static class ColorsKeyword {
		public final int Blue = Color.BLUE;
		public final int Green = Color.GREEN;
	}
}
