/*
 * The app's main page builds and registers every other page, starts the fused location provider,
 * sets up Firebase sign-in and then shows a splash animation. It also holds session fields that
 * callers reach through `_b4xpages._mainpage(ba)`, such as the opened ride, VIP counters,
 * delivery-app pickup data, the selected service and colours. The location path runs `_start_gps`,
 * then the permission result, then `_continueaftergpscheckstart`, then
 * `_checklocationsettingstatus`, with an optional resolution dialog in Main. Once settings are
 * good, `_settingsaregood` and `_startlocationupdates` run, and each fix is written to
 * `Main._mylocation`. `_startpagehome` reads the stored user from a local SQLite file and a
 * key-value store, then chooses the login, products or map page. `_initialize` must run first,
 * because it creates `ba` and resets every field through `_class_globals`.
 */
package cz.dorroro.TaxiKasna;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name-to-method map shared by all instances; it is filled by reflection on the first
	 * `innerInitialize` and reused afterwards.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public keyvaluestore _kvs2 = null;
	public FusedLocationProviderWrapper _flp = null;
	public splashanimation _splashanim = null;
	public startpagelogin _pagestartlogin = null;
	public mainpagemap _pagemainmap = null;
	public mytrips _pagemytrip = null;
	public productlist _pageproducts = null;
	public pageprofileuser _profilepage = null;
	public pagewallet _wallet = null;
	public pagevip _vip = null;
	public FirebaseAuthWrapper _auth = null;
	public qualificationpage _qualifydriver = null;
	public pageweburl _pageweb = null;
	public phoneautorizationpage _phoneautorization = null;
	/**
	 * Set by `_openride` together with `_ridedetailarchived`, before the map page is asked to
	 * reset its layout.
	 */
	public String _ridedetailenigma = "";
	public String _ridereviewenigma = "";
	public boolean _ridedetailarchived = false;
	public String _notesplaceholder = "";
	public int _vipvoucher = 0;
	public int _viprewardpoints = 0;
	/**
	 * Read by `_startpagehome`: when true, the start page is "pageProducts" instead of
	 * "pageMainMap".
	 */
	public boolean _deliveryapp = false;
	public String _deliveryapppickupplacename = "";
	public String _deliveryapppickupplacelat = "";
	public String _deliveryapppickupplacelng = "";
	public String _selectedserviceguid = "";
	public int _selectedservicemaxamount = 0;
	/**
	 * Copied by value from Main in `_class_globals`, so later changes to Main's colours do not
	 * reach these two fields.
	 */
	public int _maincolor = 0;
	public int _maincolortext = 0;
	/**
	 * Stays an empty initialized list unless Main runs in multi-domain mode with more than one
	 * domain, in which case it points at Main's own list object.
	 */
	public List _domainlist = null;
	public dateutils _dateutils = null;
	public cz.dorroro.TaxiKasna.main _main = null;
	public cz.dorroro.TaxiKasna.firebasemessaging _firebasemessaging = null;
	public cz.dorroro.TaxiKasna.httputils2service _httputils2service = null;
	public cz.dorroro.TaxiKasna.jhrviewsutils _jhrviewsutils = null;
	public cz.dorroro.TaxiKasna.keeprunningservice _keeprunningservice = null;
	public cz.dorroro.TaxiKasna.starter _starter = null;
	public cz.dorroro.TaxiKasna.b4xcollections _b4xcollections = null;
	public cz.dorroro.TaxiKasna.b4xpages _b4xpages = null;
	public cz.dorroro.TaxiKasna.xuiviewsutils _xuiviewsutils = null;

	  /**
	   * Creates this instance's `BA` only once, so repeated calls do not replace it. It then
	   * resets all globals, either by calling `_class_globals` through reflection in shell mode or
	   * by raising the "class_globals" event otherwise.
	   */
	  private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cz.dorroro.TaxiKasna.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Firebase sign-in event, routed here by the "Auth" prefix given in `_b4xpage_created`. It is
 * forwarded to the login page only if that page was already initialized, so it is dropped if it
 * fires earlier.
 */
public String  _auth_signedin(anywheresoftware.b4a.objects.FirebaseAuthWrapper.FirebaseUserWrapper _firebaseuser) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01441793",_firebaseuser.getDisplayName(),0);
if (_pagestartlogin.IsInitialized()) { 
_pagestartlogin._auth_signedininicio(_firebaseuser);
 };
return "";
}
public String  _auth_signerror(B4AException _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01507329","Auth_SignError: "+BA.ObjectToString(_error),0);
return "";
}
/**
 * Only logs the user's display name and the success flag; the token id is not used.
 */
public String  _auth_tokenavailable(anywheresoftware.b4a.objects.FirebaseAuthWrapper.FirebaseUserWrapper _firebaseuser,boolean _success,String _tokenid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01572865","Auth_TokenAvailable: User="+_firebaseuser.getDisplayName()+"-------> Success: "+BA.ObjectToString(_success),0);
return "";
}
public String  _b4xpage_appear() throws Exception{
// Runs on each appearance and stretches the root to the full height of its native parent view.
_root.setHeight(_b4xpages._getnativeparent(ba,this).getHeight());
return "";
}
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
// The page build needs a pause (Sleep), so it runs as a resumable sub. Calling `resume` once runs
// it up to the first pause, and `_b4xpage_created` returns at that point.
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
/**
 * Each `state` value is one step. `break` loops back into the switch at the new state, and
 * `return` after `Sleep` or `WaitFor` suspends until the framework calls `resume` again at the
 * state set just before it.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cz.dorroro.TaxiKasna.b4xmainpage parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._root = _root1;
// Each page is initialized before `_addpage` registers it under an id. The ids "pageStartLogin",
// "pageMainMap" and "pageProducts" are the ones `_startpagehome` later shows, so they must match
// exactly.
parent._pagestartlogin._initialize(ba);
parent._b4xpages._addpage(ba,"pageStartLogin",parent._pagestartlogin);
parent._pagemainmap._initialize(ba);
parent._b4xpages._addpage(ba,"pageMainMap",parent._pagemainmap);
parent._pagemytrip._initialize(ba);
parent._b4xpages._addpage(ba,"pageMyTrip",parent._pagemytrip);
parent._pageproducts._initialize(ba);
parent._b4xpages._addpage(ba,"pageProducts",parent._pageproducts);
parent._profilepage._initialize(ba);
parent._b4xpages._addpage(ba,"ProfilePage",parent._profilepage);
parent._wallet._initialize(ba);
parent._b4xpages._addpage(ba,"Wallet",parent._wallet);
parent._vip._initialize(ba);
parent._b4xpages._addpage(ba,"Vip",parent._vip);
parent._qualifydriver._initialize(ba);
parent._b4xpages._addpage(ba,"QualifyDriver",parent._qualifydriver);
parent._pageweb._initialize(ba);
parent._b4xpages._addpage(ba,"pageWeb",parent._pageweb);
parent._phoneautorization._initialize(ba);
parent._b4xpages._addpage(ba,"PhoneAuthorization",parent._phoneautorization);
if (true) break;

case 1:
//if
this.state = 12;
// Multi-domain mode only: the list is initialized empty and replaced by Main's list when that list
// exists and has at least two entries. For example, with one domain it stays empty.
if (parent._main._multidomain) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._domainlist.Initialize();
if (true) break;

case 4:
//if
this.state = 11;
if (parent._main._domainlist.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
if (parent._main._domainlist.getSize()>1) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// This is a reference assignment, so both fields now name the same List object and changes through
// either are seen by both.
parent._domainlist = parent._main._domainlist;
if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//C
this.state = -1;
// With duration 0 this resizes at once, keeping position and width and adding 80 dip to the root's
// current height.
parent._root.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._root.getWidth(),(int) (parent._root.getHeight()+Common.DipToCurrent((int) (80))));
// The "flp" prefix routes provider events to `_flp_connectionsuccess`, `_flp_connectionfailed`,
// `_flp_locationchanged` and `_flp_locationsettingschecked`.
parent._flp.Initialize(ba,"flp");
parent._flp.Connect();
// Sleep(0) hands control back to the message loop once; the Firebase setup and splash in state 13
// run when it resumes.
Common.Sleep(ba,this,(int) (0));
this.state = 13;
return;
case 13:
//C
this.state = -1;
;
parent._auth.Initialize(ba,"Auth");
parent._splashanim._initialize(ba);
// The splash is drawn on the root that was stored and resized above.
parent._splashanim._show(parent._root);
;

            }
        }
    }
}
/**
 * Returns a wrapper around the running sub so a caller can Wait For its "complete" event. The
 * event carries the LocationSettingsResult passed to `ReturnFromResumableSub`.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checklocationsettingstatus() throws Exception{
ResumableSub_CheckLocationSettingStatus rsub = new ResumableSub_CheckLocationSettingStatus(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckLocationSettingStatus extends BA.ResumableSub {
public ResumableSub_CheckLocationSettingStatus(cz.dorroro.TaxiKasna.b4xmainpage parent) {
this.parent = parent;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
LocationSettingsRequestBuilder _f = null;
LocationSettingsResult _locationsettingsresult = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}

case 0:
//C
this.state = -1;
_f = new LocationSettingsRequestBuilder();
_f.Initialize();
// The settings check uses the same request as `_startlocationupdates`, so it checks exactly what
// updates will later ask for.
_f.AddLocationRequest((com.google.android.gms.location.LocationRequest)(parent._createlocationrequest().getObject()));
parent._flp.CheckLocationSettings(_f.Build());
// Suspends until the provider raises `LocationSettingsChecked`; `result[0]` is then that event's
// `LocationSettingsResult`.
Common.WaitFor("flp_locationsettingschecked", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_locationsettingsresult = (LocationSettingsResult) result[0];
Common.ReturnFromResumableSub(this,_locationsettingsresult);
return;
}
}
}
}
/**
 * Replaces every field with a fresh object or default value, which discards any state from a
 * previous instance setup.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_kvs2 = new keyvaluestore();
_flp = new FusedLocationProviderWrapper();
_splashanim = new splashanimation();
_pagestartlogin = new startpagelogin();
_pagemainmap = new mainpagemap();
_pagemytrip = new mytrips();
_pageproducts = new productlist();
_profilepage = new pageprofileuser();
_wallet = new pagewallet();
_vip = new pagevip();
_auth = new FirebaseAuthWrapper();
_qualifydriver = new qualificationpage();
_pageweb = new pageweburl();
_phoneautorization = new phoneautorizationpage();
_ridedetailenigma = "";
_ridereviewenigma = "";
_ridedetailarchived = false;
_notesplaceholder = "";
_vipvoucher = (int) (0);
_viprewardpoints = (int) (0);
_deliveryapp = __c.False;
_deliveryapppickupplacename = "";
_deliveryapppickupplacelat = "";
_deliveryapppickupplacelng = "";
_selectedserviceguid = "";
_selectedservicemaxamount = (int) (0);
_maincolor = _main._maincolor;
_maincolortext = _main._maincolortext;
_domainlist = new List();
return "";
}
/**
 * `_result` is whether fine-location permission was granted. The sub ends with one of four logs or
 * calls `_settingsaregood`.
 */
public void  _continueaftergpscheckstart(boolean _result) throws Exception{
ResumableSub_ContinueAfterGPSCheckStart rsub = new ResumableSub_ContinueAfterGPSCheckStart(this,_result);
rsub.resume(ba, null);
}
public static class ResumableSub_ContinueAfterGPSCheckStart extends BA.ResumableSub {
public ResumableSub_ContinueAfterGPSCheckStart(cz.dorroro.TaxiKasna.b4xmainpage parent,boolean _result) {
this.parent = parent;
this._result = _result;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
boolean _result;
LocationSettingsResult _settingsresult = null;
LocationSettingsStatus.StatusCodes _sc = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _locationsettingsupdated = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
state = -1;return;}

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// A disconnected provider is only logged; the settings check below still runs.
if (parent._flp.IsConnected()==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
Common.LogImpl("02031619","Location provider no available",0);
if (true) break;

case 4:
//if
this.state = 26;
if (_result) { 
this.state = 6;
}else {
this.state = 25;
}if (true) break;

case 6:
//C
this.state = 7;
Common.LogImpl("02031622","start gps permissions ok",0);
// Waits on the wrapper returned by `_checklocationsettingstatus`; its "complete" event delivers
// the settings result in `result[0]`.
Common.WaitFor("complete", ba, this, (Object)(parent._checklocationsettingstatus()));
this.state = 27;
return;
case 27:
//C
this.state = 7;
_settingsresult = (LocationSettingsResult) result[0];
;
_sc = new LocationSettingsStatus.StatusCodes();
if (true) break;

case 7:
//select
this.state = 23;
switch (BA.switchObjectToInt(_settingsresult.GetLocationSettingsStatus().GetStatusCode(),LocationSettingsStatusCodes.SUCCESS,LocationSettingsStatusCodes.RESOLUTION_REQUIRED)) {
// BA.switchObjectToInt returns the position of the status code in the list (SUCCESS,
// RESOLUTION_REQUIRED), not the code itself, so case 1 here handles RESOLUTION_REQUIRED and every
// other code goes to the default branch.
case 0: {
this.state = 9;
break; }
case 1: {
this.state = 11;
break; }
default: {
this.state = 22;
break; }
}
if (true) break;

case 9:
//C
this.state = 23;
parent._settingsaregood();
if (true) break;

case 11:
//C
this.state = 12;
Common.LogImpl("02031629","RESOLUTION_REQUIRED",0);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Asks Main to run `ShowResolutionDialog` with the failing status. The returned resumable sub is
// wrapped so it can be awaited. `_result` is cleared so that, if nothing awaitable comes back, the
// flow ends in "Not enabled".
_rs = (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(),(BA.ResumableSub)(Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"ShowResolutionDialog",(Object)(_settingsresult.GetLocationSettingsStatus()))));
_result = Common.False;
if (true) break;

case 12:
//if
this.state = 15;
// Only waits when Main actually returned a resumable sub; otherwise `_result` stays false.
if (_rs.IsInitialized()) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 28;
return;
case 28:
//C
this.state = 15;
// Boolean returned by the resolution dialog sub: true leads on to `_settingsaregood`, false only
// logs.
_locationsettingsupdated = (Boolean) result[0];
_result = _locationsettingsupdated;
;
if (true) break;

case 15:
//if
this.state = 20;
if (_result) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
//C
this.state = 20;
parent._settingsaregood();
 if (true) break;

case 19:
//C
this.state = 20;
Common.LogImpl("02031639","Not enabled",0);
 if (true) break;

case 20:
//C
this.state = 23;
;
 if (true) break;

case 22:
//C
this.state = 23;
Common.LogImpl("02031642","Not available",0);
 if (true) break;

case 23:
//C
this.state = 26;
;
 if (true) break;

case 25:
//C
this.state = 26;
Common.LogImpl("02031645","No permission",0);
 if (true) break;

case 26:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Builds a fresh request with an update interval of 0 ms. It is used both for the settings check
 * and for the location updates.
 */
public LocationRequest  _createlocationrequest() throws Exception{
LocationRequest _lr = null;
_lr = new LocationRequest();
_lr.Initialize();
_lr.SetInterval((long) (0));
if (true) return _lr;
return null;
}
/**
 * Returns a new bitmap of `_size` by `_size` pixels: the centered square of the input, resized and
 * clipped to a circle. The temporary panel is never added to any parent.
 */
public CanvasWrapper.BitmapWrapper  _createroundbitmap(CanvasWrapper.BitmapWrapper _bmp,int _size) throws Exception{
B4XCanvas _cvs = null;
B4XViewWrapper _p = null;
B4XCanvas.B4XPath _path = null;
if (_bmp.getWidth()!=_bmp.getHeight()) { 
// For a 300x200 bitmap, `_cropsize` is 200, and the crop starts at x = 150 - 100 = 50, y = 100 -
// 100 = 0.
int _cropsize = (int) (__c.Min(_bmp.getWidth(),_bmp.getHeight()));
// crop the centered square before clipping to a circle
_bmp = _bmp.Crop((int) (_bmp.getWidth()/(double)2-_cropsize/(double)2),(int) (_bmp.getHeight()/(double)2-_cropsize/(double)2),_cropsize,_cropsize);
 };
_cvs = new B4XCanvas();
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_size,_size);
_cvs.Initialize(_p);
_path = new B4XCanvas.B4XPath();
_path.InitializeOval(_cvs.getTargetRect());
_cvs.ClipPath(_path);
// The ratio is not kept when resizing, but the bitmap is already square here, so nothing is
// distorted.
_cvs.DrawBitmap((Bitmap)(_bmp.Resize((float) (_size),(float) (_size),__c.False).getObject()),_cvs.getTargetRect());
_cvs.RemoveClip();
_cvs.Invalidate();
CanvasWrapper.BitmapWrapper _res = new CanvasWrapper.BitmapWrapper();
// The result is captured from the canvas before `Release`, so it stays valid after the canvas is
// freed.
_res = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(_cvs.CreateBitmap().getObject()));
_cvs.Release();
if (true) return _res;
return null;
}
public String  _fa_tokenavailable(anywheresoftware.b4a.objects.FirebaseAuthWrapper.FirebaseUserWrapper _firebaseuser,boolean _success,String _tokenid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02686978","Token id available",0);
return "";
}
public String  _flp_connectionfailed(int _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01703937","Failed to connect to location provider",0);
return "";
}
public String  _flp_connectionsuccess() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("01638401","Connected to location provider",0);
return "";
}
/**
 * Overwrites Main's last location on every update, so only the newest fix is kept.
 */
public String  _flp_locationchanged(LocationWrapper _location) throws Exception{
_main._mylocation = _location;
return "";
}
/**
 * Empty body: `ResumableSub_CheckLocationSettingStatus` reads this event's result through its Wait
 * For.
 */
public void  _flp_locationsettingschecked(LocationSettingsResult _locationsettingsresult) throws Exception{
}
public String  _getpackagename() throws Exception{
// Reads the static `packageName` field of `BA` by reflection and converts it to a string.
return BA.ObjectToString(new Reflection().GetStaticField("anywheresoftware.b4a.BA","packageName"));
}
/**
 * `innerInitialize` must come first because it creates `ba`, which the key-value store setup below
 * uses. The store lives in the internal directory under "datastore2", and all page transitions are
 * set to 0 ms.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_kvs2._initialize(ba,__c.File.getDirInternal(),"datastore2");
__c.LogImpl("01114117","kvs initilized",__c.Colors.Green);
_b4xpages._getmanager(ba)._transitionanimationduration = (int) (0);
return "";
}
/**
 * The ride id and archived flag are stored on this instance before the map page is asked to reset
 * with the reason "openride".
 */
public String  _openride(String _enigma,boolean _archived) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02621441","openDetail "+_enigma,0);
_ridedetailenigma = _enigma;
_ridedetailarchived = _archived;
_b4xpages._mainpage(ba)._pagemainmap._resetlayout("openride");
return "";
}
/**
 * Grows a view about its center over `_duration` ms, waits the same time, then animates back to
 * the bounds saved at the start.
 */
public void  _pulso_zoom(B4XViewWrapper _xview,int _duration,float _zoomfactor) throws Exception{
ResumableSub_Pulso_Zoom rsub = new ResumableSub_Pulso_Zoom(this,_xview,_duration,_zoomfactor);
rsub.resume(ba, null);
}
public static class ResumableSub_Pulso_Zoom extends BA.ResumableSub {
public ResumableSub_Pulso_Zoom(cz.dorroro.TaxiKasna.b4xmainpage parent,B4XViewWrapper _xview,int _duration,float _zoomfactor) {
this.parent = parent;
this._xview = _xview;
this._duration = _duration;
this._zoomfactor = _zoomfactor;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
B4XViewWrapper _xview;
int _duration;
float _zoomfactor;
int _left = 0;
int _top = 0;
int _width = 0;
int _height = 0;
int _left2 = 0;
int _top2 = 0;
int _width2 = 0;
int _height2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_left = 0;
_top = 0;
_width = 0;
_height = 0;
_left2 = 0;
_top2 = 0;
_width2 = 0;
_height2 = 0;
_left = _xview.getLeft();
_top = _xview.getTop();
_width = _xview.getWidth();
_height = _xview.getHeight();
// Example: width 100 and zoom 1.2 give `_width2` = 120 and `_left2` = left + 50 - 60 = left - 10.
// That moves the view 10 px left so it grows equally on both sides.
_width2 = (int) (_width*_zoomfactor);
_height2 = (int) (_height*_zoomfactor);
// keep the view centered while it grows
_left2 = (int) (_left+_width/(double)2-_width2/(double)2);
_top2 = (int) (_top+_height/(double)2-_height2/(double)2);
_xview.SetLayoutAnimated(_duration,_left2,_top2,_width2,_height2);
Common.Sleep(ba,this,_duration);
this.state = 1;
return;
case 1:
//C
this.state = -1;
;
_xview.SetLayoutAnimated(_duration,_left,_top,_width,_height);
;

            }
        }
    }
}
/**
 * Same centered zoom as `_pulso_zoom`, but it also shrinks the text of the view's first child by 8
 * during the zoom. The view must have at least one child, or `GetView(0)` fails.
 */
public void  _pulso_zoom_check(B4XViewWrapper _xview,int _duration,float _zoomfactor,int _color) throws Exception{
ResumableSub_Pulso_Zoom_Check rsub = new ResumableSub_Pulso_Zoom_Check(this,_xview,_duration,_zoomfactor,_color);
rsub.resume(ba, null);
}
public static class ResumableSub_Pulso_Zoom_Check extends BA.ResumableSub {
public ResumableSub_Pulso_Zoom_Check(cz.dorroro.TaxiKasna.b4xmainpage parent,B4XViewWrapper _xview,int _duration,float _zoomfactor,int _color) {
this.parent = parent;
this._xview = _xview;
this._duration = _duration;
this._zoomfactor = _zoomfactor;
this._color = _color;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
B4XViewWrapper _xview;
int _duration;
float _zoomfactor;
int _color;
int _left = 0;
int _top = 0;
int _width = 0;
int _height = 0;
int _left2 = 0;
int _top2 = 0;
int _width2 = 0;
int _height2 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_left = 0;
_top = 0;
_width = 0;
_height = 0;
_left2 = 0;
_top2 = 0;
_width2 = 0;
_height2 = 0;
Common.LogImpl("02555907",BA.NumberToString(_color),0);
if (true) break;

case 1:
//if
this.state = 4;
// The colour is applied at the start only when `_color` equals -1.
if (_color==-1) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_xview.setColor(_color);
if (true) break;

case 4:
//C
this.state = 5;
_left = _xview.getLeft();
_top = _xview.getTop();
_width = _xview.getWidth();
_height = _xview.getHeight();
_width2 = (int) (_width*_zoomfactor);
_height2 = (int) (_height*_zoomfactor);
_left2 = (int) (_left+_width/(double)2-_width2/(double)2);
_top2 = (int) (_top+_height/(double)2-_height2/(double)2);
_xview.GetView(0).setTextSize(_xview.GetView(0).getTextSize()-8.0F);
_xview.SetLayoutAnimated(_duration,_left2,_top2,_width2,_height2);
Common.Sleep(ba,this,_duration);
this.state = 9;
return;
case 9:
//C
this.state = 5;
if (true) break;

case 5:
//if
this.state = 8;
// When `_color` is 0 this restore step is skipped, so the view keeps the enlarged bounds and the
// text stays 8 smaller.
if (_color!=0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_xview.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_xview.GetView(0).setTextSize(_xview.GetView(0).getTextSize()+8.0F);
_xview.setColor(_color);
if (true) break;

case 8:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Draws a filled circle once into a bitmap. An ImageView showing it grows from the parent's center
 * while fading out, and is removed after `_duration` ms.
 */
public void  _rippleeffectfromcenter(B4XViewWrapper _parent,int _color,int _duration) throws Exception{
ResumableSub_RippleEffectFromCenter rsub = new ResumableSub_RippleEffectFromCenter(this,_parent,_color,_duration);
rsub.resume(ba, null);
}
public static class ResumableSub_RippleEffectFromCenter extends BA.ResumableSub {
public ResumableSub_RippleEffectFromCenter(cz.dorroro.TaxiKasna.b4xmainpage parent,B4XViewWrapper _parent,int _color,int _duration) {
this.parent = parent;
this._parent = _parent;
this._color = _color;
this._duration = _duration;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
B4XViewWrapper _parent;
int _color;
int _duration;
B4XCanvas _cvs = null;
B4XViewWrapper _p = null;
int _innerradius = 0;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
ImageViewWrapper _iv = null;
int _radius = 0;
int _x = 0;
int _y = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_cvs = new B4XCanvas();
_p = new B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// `_innerradius` holds the side of the square panel, at 1.2 times the parent's larger side. For a
// 300x500 parent it is 600, giving a circle of diameter 600 and `_radius` 300.
_innerradius = (int) (Common.Max(_parent.getWidth(),_parent.getHeight())*1.2);
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_innerradius,_innerradius);
_cvs.Initialize(_p);
// draw the filled circle once, then animate it as a bitmap
_cvs.DrawCircle((float) (_cvs.getTargetRect().getCenterX()),(float) (_cvs.getTargetRect().getCenterY()),(float) (_cvs.getTargetRect().getWidth()/(double)2),_color,Common.True,(float) (0));
_cvs.Invalidate();
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = _cvs.CreateBitmap();
_cvs.Release();
_p.RemoveViewFromParent();
_iv = new ImageViewWrapper();
_iv.Initialize(ba,"");
_p = new B4XViewWrapper();
_p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_iv.getObject());
_radius = (int) (_innerradius/(double)2);
_x = (int) (_parent.getWidth()/(double)2);
_y = (int) (_parent.getHeight()/(double)2);
_p.SetBitmap((Bitmap)(_bmp.getObject()));
// The view starts at the parent's center with zero size; the next call animates it to a
// 2x`_radius` square centered on that same point.
_parent.AddView((View)(_p.getObject()),_x,_y,(int) (0),(int) (0));
_p.SetLayoutAnimated(_duration,(int) (_x-_radius),(int) (_y-_radius),(int) (_radius*2),(int) (_radius*2));
_p.SetVisibleAnimated(_duration,Common.False);
Common.Sleep(ba,this,_duration);
this.state = 1;
return;
case 1:
//C
this.state = -1;
;
// Runs after the grow-and-fade animation has had `_duration` ms, so the finished ripple does not
// stay in the parent.
_p.RemoveViewFromParent();
;

            }
        }
    }
}
/**
 * Reached from the SUCCESS status directly, or after the resolution dialog reports true.
 */
public String  _settingsaregood() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02162689","Location enabled - waiting for updates",0);
_startlocationupdates();
return "";
}
/**
 * Rotates the view through +m, -m, +m, -m/2, +m/2, -m/2 and back to 0. For example, m = 10 and
 * duration 100 give angles 10, -10, 10, -5, 5, -5, 0 and about 600 ms of waits.
 */
public void  _shake_view(B4XViewWrapper _view,int _magnitude,int _duration) throws Exception{
ResumableSub_shake_View rsub = new ResumableSub_shake_View(this,_view,_magnitude,_duration);
rsub.resume(ba, null);
}
public static class ResumableSub_shake_View extends BA.ResumableSub {
public ResumableSub_shake_View(cz.dorroro.TaxiKasna.b4xmainpage parent,B4XViewWrapper _view,int _magnitude,int _duration) {
this.parent = parent;
this._view = _view;
this._magnitude = _magnitude;
this._duration = _duration;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
B4XViewWrapper _view;
int _magnitude;
int _duration;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_view.SetRotationAnimated(_duration,_magnitude);
Common.Sleep(ba,this,_duration);
this.state = 1;
return;
case 1:
//C
this.state = 2;
_view.SetRotationAnimated(_duration,-_magnitude);
Common.Sleep(ba,this,_duration);
this.state = 2;
return;
case 2:
//C
this.state = 3;
_view.SetRotationAnimated(_duration,_magnitude);
Common.Sleep(ba,this,_duration);
this.state = 3;
return;
case 3:
//C
this.state = 4;
_view.SetRotationAnimated(_duration,(float) (-_magnitude/(double)2));
Common.Sleep(ba,this,_duration);
this.state = 4;
return;
case 4:
//C
this.state = 5;
_view.SetRotationAnimated(_duration,(float) (_magnitude/(double)2));
// The wait is only half the animation time, so the next rotation starts before this one ends. The
// same holds for the following step.
Common.Sleep(ba,this,(int) (_duration/(double)2));
this.state = 5;
return;
case 5:
//C
this.state = 6;
_view.SetRotationAnimated(_duration,(float) (-_magnitude/(double)2));
Common.Sleep(ba,this,(int) (_duration/(double)2));
this.state = 6;
return;
case 6:
//C
this.state = 7;
_view.SetRotationAnimated(_duration,(float) (0));
Common.Sleep(ba,this,_duration);
this.state = 7;
return;
case 7:
//C
this.state = -1;
;
;

            }
        }
    }
}
/**
 * Requests fine-location permission and hands the outcome to `_continueaftergpscheckstart`, which
 * runs the whole settings check.
 */
public void  _start_gps() throws Exception{
ResumableSub_Start_GPS rsub = new ResumableSub_Start_GPS(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Start_GPS extends BA.ResumableSub {
public ResumableSub_Start_GPS(cz.dorroro.TaxiKasna.b4xmainpage parent) {
this.parent = parent;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,_rp.PERMISSION_ACCESS_FINE_LOCATION);
// Suspends until the page receives its permission result; `result[0]` is the permission name and
// `result[1]` whether it was granted.
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 3;
return;
case 3:
//C
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
parent._continueaftergpscheckstart(_result);
Common.LogImpl("02097167","gps permit result",0);
;

            }
        }
    }
}
public String  _startlocationupdates() throws Exception{
LocationRequest _rq = null;
_rq = new LocationRequest();
_rq = _createlocationrequest();
// Updates arrive through `_flp_locationchanged` because of the "flp" prefix set when the provider
// was initialized.
_flp.RequestLocationUpdates((com.google.android.gms.location.LocationRequest)(_rq.getObject()));
return "";
}
/**
 * Chooses the first page. With no DataUser.db it shows the login page. Otherwise it loads the
 * stored user into Main and opens the products or map page, clearing earlier pages from the stack.
 */
public String  _startpagehome() throws Exception{
SQL _sql1 = null;
SQL.ResultSetWrapper _rs = null;
_sql1 = new SQL();
if (__c.File.Exists(_main._dirdatabase,"DataUser.db")==__c.False) { 
_b4xpages._showpage(ba,"pageStartLogin");
anywheresoftware.b4a.keywords.Common.LogImpl("01376262","DataUser: not exists",0);
 }else {
try { _sql1.Initialize(_main._dirdatabase,"DataUser.db",__c.True);
_rs = new SQL.ResultSetWrapper();
_rs.setObject(_sql1.ExecQuery("SELECT * FROM User"));
// Each row overwrites the same Main fields, so with several rows the last one wins. With an empty
// table, Main keeps its earlier values and the code still goes on to the map or products page.
while (_rs.NextRow()) {
_main._nameclient = _rs.GetString("Name");
_main._iduserfirebase = _rs.GetString("idUser");
_main._phoneclient = _rs.GetString("Phone");
_main._language = _rs.GetString("Language");
_main._emailclient = _rs.GetString("Email");
_main._photoclient = _rs.GetString("PhotoLink");
_main._passclient = _rs.GetString("StateUser");
_main._city = _rs.GetString("City");
 }
;
__c.LogImpl("01376279","Main.Language: "+_main._language,0);
_rs.Close();
_sql1.Close();
// These values come from the key-value store rather than the database and are converted to strings
// before being stored in Main.
_main._appguid = BA.ObjectToString(_kvs2._get("appGuid"));
_main._lastrideenigma = BA.ObjectToString(_kvs2._get("lastRideEnigma"));
_main._lastrideid = BA.ObjectToString(_kvs2._get("lastRideId"));
// Reads the flag through the registered main page object rather than through this instance's
// field.
if (_b4xpages._mainpage(ba)._deliveryapp) { 
__c.LogImpl("01376289","delivery app",0);
_b4xpages._showpageandremovepreviouspages(ba,"pageProducts");
 }else {
_b4xpages._showpageandremovepreviouspages(ba,"pageMainMap");
 };
__c.LogImpl("01376297","DataUser: existslastride: "+_main._lastrideenigma,0);
 } 
       catch (Exception e23) {
			// Any failure while opening or reading the database closes what is open and falls back
			// to the login page, as if no user were stored.
			ba.setLastException(e23);
__c.LogImpl("01376301",BA.ObjectToString(__c.LastException(ba)),0);
if (_rs != null && _rs.IsInitialized()) { 
_rs.Close();
 };
_sql1.Close();
_b4xpages._showpage(ba,"pageStartLogin");
anywheresoftware.b4a.keywords.Common.LogImpl("01376306","DataUser: not exists",0);
 };
 };
return "";
}
/**
 * Posts the device's Firebase token, together with the API token, domain, phone and app GUID taken
 * from Main, as JSON to the server. The caller can Wait For "complete" to get the job's success
 * flag.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _updatefirebasetoken() throws Exception{
ResumableSub_UpdateFirebaseToken rsub = new ResumableSub_UpdateFirebaseToken(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UpdateFirebaseToken extends BA.ResumableSub {
public ResumableSub_UpdateFirebaseToken(cz.dorroro.TaxiKasna.b4xmainpage parent) {
this.parent = parent;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
String _link = "";
Map _data = null;
JSONParser.JSONConverter _jn = null;
cz.dorroro.TaxiKasna.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}

case 0:
//C
this.state = 1;
_link = parent._main._serverlink+"Api/UpdateFireBaseToken";
_data = new Map();
// The map keys are the JSON property names sent to the server, so changing them changes the
// request body.
_data = Common.createMap(new Object[]{(Object)("ApiToken"),(Object)(parent._main._apitoken),(Object)("DomainShort"),(Object)(parent._main._domainshort),(Object)("kliTel"),(Object)(parent._main._phoneclient),(Object)("devAppGUID"),(Object)(parent._main._appguid),(Object)("FbToken"),(Object)(parent._main._fbtoken)});
_jn = new JSONParser.JSONConverter();
_jn.Initialize(_data);
_j = new cz.dorroro.TaxiKasna.httpjob();
_j._initialize(ba,"SendJson",parent);
_j._poststring(_link,_jn.ToString());
// The content type is set on the request that `_poststring` has just prepared.
_j._getrequest().SetContentType("application/json");
// Waits for the "jobdone" event raised by this job. `_j` is passed as the sender filter, so events
// from other jobs do not resume this sub.
Common.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;
case 7:
//C
this.state = 1;
_j = (cz.dorroro.TaxiKasna.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
Common.LogImpl("02752524",_link+" "+_j._getstring(),Common.Colors.Blue);
 if (true) break;

case 5:
//C
this.state = 6;
Common.LogImpl("02752527","Error: "+_j._errormessage,0);
 if (true) break;

case 6:
//C
this.state = -1;
;
// The job is released on both the success and failure paths. Its `_success` flag is still read as
// a plain field afterwards to produce the result.
_j._release();
Common.ReturnFromResumableSub(this,_j._success);
return;
}
}
}
}
/**
 * Completes with true only when DataUser.db exists and its User table has at least one row. It
 * completes with false when the file is missing or any step of the query throws.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _userlogged() throws Exception{
ResumableSub_UserLogged rsub = new ResumableSub_UserLogged(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UserLogged extends BA.ResumableSub {
public ResumableSub_UserLogged(cz.dorroro.TaxiKasna.b4xmainpage parent) {
this.parent = parent;
}
cz.dorroro.TaxiKasna.b4xmainpage parent;
SQL _sql1 = null;
boolean _result = false;
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    // The outer try wraps the state machine. A thrown exception restarts the loop at `catchState`
    // (14 inside the try block); when `catchState` is 0 the exception is rethrown to the caller.
    try {
    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}

case 0:
//C
this.state = 1;
_sql1 = new SQL();
_result = Common.False;
if (true) break;

case 1:
//if
this.state = 16;
if (Common.File.Exists(parent._main._dirdatabase,"DataUser.db")==Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 16;
Common.LogImpl("01310725","DataUser: not exists",0);
 if (true) break;

case 5:
//C
this.state = 6;
if (true) break;

case 6:
//try
this.state = 15;
this.catchState = 14;
this.state = 8;
if (true) break;

case 8:
//C
this.state = 9;
this.catchState = 14;
_sql1.Initialize(parent._main._dirdatabase,"DataUser.db",Common.True);
_rs = new SQL.ResultSetWrapper();
_rs.setObject(_sql1.ExecQuery("SELECT * FROM User"));
if (true) break;

case 9:
//do while
this.state = 12;
if (_rs.NextRow()) {
this.state = 11;
}
if (true) break;

case 11:
//C
this.state = 9;
// Set again for every row; one row is enough to make the result true.
_result = Common.True;
Common.LogImpl("01310733","DataUser: loged",0);
 if (true) break;

case 12:
//C
this.state = 15;
;
_rs.Close();
_sql1.Close();
 if (true) break;

case 14:
//C
this.state = 15;
// `catchState` is cleared before cleanup, so an exception during cleanup is rethrown instead of
// looping back into this handler.
this.catchState = 0;
Common.LogImpl("01310737",BA.ObjectToString(Common.LastException(ba)),0);
if (_rs != null && _rs.IsInitialized()) { 
_rs.Close();
 };
_sql1.Close();
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
;
 if (true) break;

case 16:
//C
this.state = -1;
;
Common.ReturnFromResumableSub(this,_result);
return;
}
}
    }
    catch (Exception e0) {
    if (this.catchState == 0)
        throw e0;
    this.state = this.catchState;
    ba.setLastException(e0);
    }
    }
}
}
/**
 * Named calls such as CallSub arrive here. Only "STARTPAGEHOME" is dispatched; any other name
 * returns `SubNotFound`. The sender is stored first so the called sub can read it.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STARTPAGEHOME"))
	return _startpagehome();
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body: the permission name and result are read by the Wait For in `ResumableSub_Start_GPS`.
 */
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Empty body: the "complete" event's data is taken by the Wait For calls in
 * `ResumableSub_ContinueAfterGPSCheckStart`.
 */
public void  _complete(LocationSettingsResult _locationsettingsresult) throws Exception{
}
/**
 * Empty body: the finished job is received by the Wait For in `ResumableSub_UpdateFirebaseToken`.
 */
public void  _jobdone(cz.dorroro.TaxiKasna.httpjob _j) throws Exception{
}
}
