/*
 * Turns incoming broadcast intents into Firebase messaging events and reacts to them. On each
 * delivery, onReceive raises receiver_receive, which hands the intent to the shared wrapper _fm.
 * That wrapper then calls fm_MessageArrived or fm_TokenRefresh. A new message is handled by a
 * resumable state machine: it waits for a notification-permission check, then posts a notification
 * or shows a toast. The static processBA, _fm, firstTime and mostCurrent are shared by every
 * handler, so the first onReceive must run before any event is handled.
 */
package cz.dorroro.TaxiKasna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

import b4a.example.dateutils;

public class firebasemessaging extends BroadcastReceiver {
	/**
	 * Reset to the newest receiver on every onReceive, so the static handlers below reach module
	 * references through whichever instance received last.
	 */
	static firebasemessaging mostCurrent;
	/**
	 * Stays true until the first onReceive in the process has raised its event, so
	 * receiver_receive sees true exactly once.
	 */
	private static boolean firstTime = true;
	public static anywheresoftware.b4a.BA processBA;
	/**
	 * Created by _process_globals and initialized on the first receive; every event sub depends on
	 * it.
	 */
	public static FirebaseNotificationsService.FirebaseMessageWrapper _fm;
	
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public httputils2service _httputils2service = null;
	public jhrviewsutils _jhrviewsutils = null;
	public keeprunningservice _keeprunningservice = null;
	public starter _starter = null;
	public b4xcollections _b4xcollections = null;
	public b4xpages _b4xpages = null;
	public xuiviewsutils _xuiviewsutils = null;
	private ReceiverHelper _receiver;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // processBA is null only in a fresh process, so the context, process globals and event
        // subs are set up once and reused by later deliveries.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "cz.dorroro.TaxiKasna.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) processBA.raiseEvent2(null, true, "SHELL", false);
		    try {
                // Globals are initialized through reflection on the package's main class; any
                // failure is rethrown unchecked, so the receiver never continues without them.
                Class<?> pc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                pc.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
		}
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "cz.dorroro.TaxiKasna.firebasemessaging", processBA, _receiver, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.setObject(intent);
        // Dispatches to _receiver_receive with the first-time flag and the wrapped intent.
        processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
        
        // Cleared only after the event has run, so initialization inside the handler happens on
        // the first delivery only.
        firstTime = false;
	}

	public static void _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
		// The parent passed is null, which still works because parent.mostCurrent is a static
		// field and Java reads it without dereferencing parent.
		new ResumableSub_fm_MessageArrived(null,_message).resume(processBA, null);
	}
	/**
	 * Each case stores the next state and breaks, and the loop re-enters the switch; state -1
	 * returns for good. A return with state 11 suspends the sub until the awaited result arrives.
	 */
	public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
		public ResumableSub_fm_MessageArrived(cz.dorroro.TaxiKasna.firebasemessaging parent,FirebaseNotificationsService.RemoteMessageWrapper _message) {
			this.parent = parent;
			this._message = _message;
		}
		cz.dorroro.TaxiKasna.firebasemessaging parent;
		FirebaseNotificationsService.RemoteMessageWrapper _message;
		boolean _haspermission = false;
		NotificationWrapper _n2 = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
								return;

case 0:
this.state = 1;
 //BA.debugLine="Log(\"Message arrived\")";
anywheresoftware.b4a.keywords.Common.LogImpl("019267585","Message arrived",0);
 //BA.debugLine="Log(\"Message data: \" & SmartStringFormatter(\"\", _m";
anywheresoftware.b4a.keywords.Common.LogImpl("019267586","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_message.GetData().getObject()),0);
 if (true) break;

case 1:
this.state = 4;
// This branch only adds a log line, and both paths continue at state 4, so a foreground app still
// gets the notification.
if (parent.mostCurrent._b4xpages._isinitialized(processBA) && parent.mostCurrent._b4xpages._getmanager(processBA)._isforeground) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="Log(\"App is in the foreground. In iOS a notificat";
anywheresoftware.b4a.keywords.Common.LogImpl("019267588","App is in the foreground. In iOS a notification will not appear while the app is in the foreground (unless UserNotificationCenter is used).",0);
 if (true) break;

case 4:
this.state = 5;
 //BA.debugLine="Dim HasPermission As Boolean = Wait For (B4XPages";
;
 //BA.debugLine="Wait For (B4XPages.MainPage.PageMainMap.CheckAndR";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._b4xpages._mainpage(processBA)._pagemainmap._checkandrequestnotificationpermission()));
this.state = 11;
return;
case 11:
this.state = 5;
// result[0] must hold a Boolean, or this cast fails.
_haspermission = (Boolean) result[0];
;
 //BA.debugLine="Log(\"notif permissions \" & HasPermission)";
anywheresoftware.b4a.keywords.Common.LogImpl("019267593","notif permissions "+BA.ObjectToString(_haspermission),0);
 if (true) break;

case 5:
this.state = 10;
if (_haspermission) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
 //BA.debugLine="Dim n2 As Notification";
_n2 = new NotificationWrapper();
 //BA.debugLine="n2.Initialize2(n2.IMPORTANCE_HIGH)";
_n2.Initialize2(_n2.IMPORTANCE_HIGH);
 //BA.debugLine="n2.Icon = \"notification\"";
_n2.setIcon("notification");
// Title and body come from the data map keys "title" and "body"; the notification is tied to the
// main class.
_n2.SetInfoNew(processBA,(CharSequence)(BA.ObjectToCharSequence(_message.GetData().Get("title"))),(CharSequence)(BA.ObjectToCharSequence(_message.GetData().Get("body"))),(Object)(parent.mostCurrent._main.getObject()));
 //BA.debugLine="n2.Notify(1)";
_n2.Notify((int) (1));
 if (true) break;

case 9:
this.state = 10;
 //BA.debugLine="ToastMessageShow(\"No permission to show notifica";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission to show notification"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 10:
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
public static String  _fm_tokenrefresh(String _deviceid) throws Exception{
 //BA.debugLine="Sub fm_TokenRefresh (DeviceId As String)";
 //BA.debugLine="Log(\"TokenRefresh: \" & DeviceId)";
anywheresoftware.b4a.keywords.Common.LogImpl("019333121","TokenRefresh: "+_deviceid,0);
 //BA.debugLine="Main.fbToken = DeviceId";
mostCurrent._main._fbtoken = _deviceid;
 //BA.debugLine="B4XPages.MainPage.UpdateFirebaseToken // protože m";
mostCurrent._b4xpages._mainpage(processBA)._updatefirebasetoken();
 //BA.debugLine="Log(\"Main.fbToken: \" & Main.fbToken)";
anywheresoftware.b4a.keywords.Common.LogImpl("019333127","Main.fbToken: "+mostCurrent._main._fbtoken,0);
 //BA.debugLine="End Sub";
return "";
}
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Dim fm As FirebaseMessaging";
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
 //BA.debugLine="End Sub";
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
 //BA.debugLine="Sub Receiver_Receive(FirstTime As Boolean, Intent";
 //BA.debugLine="Log(\"reciever-recieve\")";
anywheresoftware.b4a.keywords.Common.LogImpl("019136513","reciever-recieve",0);
if (_firsttime) {
// Initialization happens only once per process. The "fm" prefix routes the wrapper's events to the
// fm_ subs in this class.
_fm.Initialize(processBA,"fm");
 }
 //BA.debugLine="fm.HandleIntent(Intent)";
_fm.HandleIntent(_intent.getObject());
 //BA.debugLine="End Sub";
return "";
}
public static String  _subscribetotopics(Object[] _topics) throws Exception{
String _topic = "";
 //BA.debugLine="Public Sub SubscribeToTopics(topics() As Object)";
 //BA.debugLine="For Each topic As String In topics";
for (Object _item : _topics) {
// Each element is converted to a string before subscribing; an empty array subscribes to nothing.
_topic = BA.ObjectToString(_item);
 //BA.debugLine="fm.SubscribeToTopic(topic)";
_fm.SubscribeToTopic(_topic);
}
 //BA.debugLine="End Sub";
return "";
}
public static void _complete(boolean _result) throws Exception{
}
}
