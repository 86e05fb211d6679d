/*
 * Android activity that starts the app. On the first create in a process it builds the shared
 * processBA and sets the process globals of main and firebasemessaging, once. On every create it
 * wraps a fresh FrameLayout as the activity view and raises Activity_Create, which starts the
 * pages manager. Later lifecycle callbacks forward foreground state and permission results to that
 * manager, so they rely on Activity_Create having run. The static fields hold app-wide state that
 * other modules read and write.
 */
package cz.dorroro.TaxiKasna;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus;

/** The launcher activity: it holds the process globals and starts B4XPages. */
public class main extends Activity {
	/**
	 * Points at the latest created instance; _activity_create reads its _activity.
	 */
	public static main mostCurrent;
	public static BA processBA;
	/**
	 * Guards initializeProcessGlobals, so a recreated activity keeps the values already set.
	 */
	static boolean processGlobalsRun = false;
	public B4XViewWrapper _activity;
public static String _fbtoken = "";
public static boolean _multidomain = false;
public static List _domainlist = null;
public static int _maincolor = 0;
public static int _maincolortext = 0;
public static String _dirdatabase = "";
public static String _nameclient = "";
public static String _iduserfirebase = "";
public static String _phoneclient = "";
public static String _language = "";
public static String _emailclient = "";
public static String _photoclient = "";
public static String _passclient = "";
public static String _city = "";
public static String _appguid = "";
public static String _lastrideenigma = "";
public static String _lastrideid = "";
public static String _serverlink = "";
public static String _apitoken = "";
public static String _domainshort = "";
public static LocationWrapper _mylocation = null;

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA and the globals survive activity recreation; only the context and the view are
		// renewed.
		if (processBA == null) {
			processBA = new BA(this, null, null, BA.SharedProcessBA.ModuleType.ACTIVITY, "cz.dorroro.TaxiKasna.main");
			processBA.loadHtSubs(main.class);
			initializeProcessGlobals();
		}
		// Repointed on every create, so the shared BA refers to the instance now running.
		processBA.context = this;
		FrameLayout layout = new FrameLayout(this);
		setContentView(layout);
		_activity = new B4XViewWrapper();
		_activity.setObject(layout);
		// Raised with true on every create, including recreations, and each raise builds a new
		// pages manager.
		processBA.raiseEvent(null, "activity_create", true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads the manager directly, so Activity_Create must already have built it.
		b4xpages._mmanager._isforeground = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		b4xpages._mmanager._isforeground = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One event per permission, each with a granted flag. For example, a denied fine-location
		// request raises it with false. Pages receive it as B4XPage_PermissionResult with the
		// permission and the flag.
		for (int i = 0; i < permissions.length; i++)
			processBA.raiseEvent(null, "activity_permissionresult", permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
	}

	public static void initializeProcessGlobals() {
		// Runs the globals at most once per process, even when called again.
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				firebasemessaging._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

public static String  _process_globals() throws Exception{
_fbtoken = "";
_multidomain = Common.False;
_domainlist = new List();
_maincolor = (int) (0xffffc107);
_maincolortext = (int) (0xff000000);
_dirdatabase = Common.File.getDirInternal();
_nameclient = "";
_iduserfirebase = "";
_phoneclient = "";
_language = "";
_emailclient = "";
_photoclient = "";
_passclient = "";
_city = "";
_appguid = "";
_lastrideenigma = "";
_lastrideid = "";
// The app's server; this machine's by default.
_serverlink = "http://localhost:8080/";
_apitoken = "";
_domainshort = "";
_mylocation = new LocationWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The new manager replaces b4xpages._mmanager, then adds and shows the main page.
b4xpagesmanager _pm = new b4xpagesmanager();
_pm._initialize(processBA, mostCurrent._activity);
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
b4xpages._getmanager(processBA)._raiseeventonallpages("B4XPage_PermissionResult", new Object[] {_permission, _result});
return "";
}
/**
 * Starts the resolution dialog and returns at once. Callers wait on the returned wrapper for the
 * boolean that the dismissed event carries.
 */
public static Common.ResumableSubWrapper  _showresolutiondialog(LocationSettingsStatus _status) throws Exception{
ResumableSub_ShowResolutionDialog rsub = new ResumableSub_ShowResolutionDialog(_status);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowResolutionDialog extends BA.ResumableSub {
public ResumableSub_ShowResolutionDialog(LocationSettingsStatus _status) {
this._status = _status;
}
LocationSettingsStatus _status;
boolean _locationsettingsupdated = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}

// State 0 opens the dialog with the event prefix srd and suspends until
// srd_ResolutionDialogDismissed. The state is set to 1 before returning, so the next resume
// continues at case 1.
case 0:
//C
this.state = -1;
_status.StartResolutionDialog(processBA,"srd");
Common.WaitFor("srd_resolutiondialogdismissed", processBA, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
// The event's first argument is the boolean handed back to the caller.
_locationsettingsupdated = (Boolean) result[0];
Common.ReturnFromResumableSub(this,_locationsettingsupdated);
return;
}
}
}
}
}
