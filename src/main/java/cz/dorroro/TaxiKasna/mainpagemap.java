/*
 * The map page. _resetlayout logs the mode and brings the page registered as pageMainMap to the
 * top. _checkandrequestnotificationpermission asks for the notification permission and returns the
 * answer asynchronously.
 */
package cz.dorroro.TaxiKasna;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;

/** The map page. */
public class mainpagemap extends B4AClass.ImplB4AClass {
public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "cz.dorroro.TaxiKasna.mainpagemap");
return "";
}
public String  _resetlayout(String _mode) throws Exception{
Common.LogImpl("03014657","ResetLayout: "+_mode,0);
// The manager lower-cases ids, so the page must have been added as pagemainmap in any letter case.
b4xpages._showpage(ba,"pageMainMap");
return "";
}
public Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(cz.dorroro.TaxiKasna.mainpagemap parent) {
this.parent = parent;
}
cz.dorroro.TaxiKasna.mainpagemap parent;
RuntimePermissions _rp = null;
boolean _result = false;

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
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,_rp.PERMISSION_POST_NOTIFICATIONS);
// Waits for the B4XPage_PermissionResult that main forwards to every page. result[0] is the
// permission name and result[1] is the granted flag, which becomes the return value.
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_result = (Boolean) result[1];
Common.ReturnFromResumableSub(this,_result);
return;
}
}
}
}
}
