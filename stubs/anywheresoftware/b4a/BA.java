// Stand-in for the B4A runtime's BA (not served anywhere): raises events on a module or class,
// resumes Wait For subs and keeps the process-wide context.
package anywheresoftware.b4a;

import android.content.Context;

import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public HashMap<String, Method> htSubs;
	/** The module's BA that this one belongs to (itself for a module). */
	public final BA processBA;
	/** The activity or receiver context; main sets it to its current activity. */
	public Context context;
	private final Object target;
	private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
	public Exception lastException;

	public BA(Context context, Object unused1, Object unused2, SharedProcessBA.ModuleType type, String className) {
		if (applicationContext == null) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
			Common.Density = applicationContext.getResources().getDisplayMetrics().density;
		}
		this.context = context;
		this.processBA = this;
		this.target = null;
	}

	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.processBA = parent.processBA;
		this.context = parent.context;
		this.target = target;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	/** Registers a Wait For: the next raise of event here (from sender, when given) resumes rs. */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		waiting.add(new Object[] {event.toLowerCase(), sender, rs});
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause and throwErrorIfMissingSub are ignored here: an event with no sub gives
	 * null even when an error is asked for, whereas B4A's raiseEvent2 throws in that case.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase();
		try {
			for (Object[] w : waiting) {
				if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
					waiting.remove(w);
					((ResumableSub) w[2]).resume(this, params);
					return null;
				}
			}
			senderHolder.set(sender);
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null)
				return null;
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Does nothing here, so events are still delivered while the activity is paused; the B4A
	 * runtime drops them unless allowDuringPause is set.
	 */
	public void setActivityPaused(boolean value) {
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static int switchObjectToInt(Object value, Object... options) {
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(value))
				return i;
		}
		return -1;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		/** Set by Common.ReturnFromResumableSub; a Wait For on this sub then gets the value. */
		public boolean completed;
		public Object returnValue;
		public ResumableSub waiter;
		public BA waiterBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public static class SharedProcessBA {
		public enum ModuleType {
			ACTIVITY, RECEIVER
		}
	}
}
