/*
 * Covers the given parent with a panel in main._maincolor, waits a second through Sleep, removes
 * the panel and then queues the main page's StartPageHome. _show returns right after adding the
 * panel; the rest runs when the resumable sub resumes.
 */
package cz.dorroro.TaxiKasna;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** The splash: a panel in the main colour over the parent, then the main page's StartPageHome. */
public class splashanimation extends B4AClass.ImplB4AClass {
public B4XViewWrapper.XUI _xui = new B4XViewWrapper.XUI();
public B4XViewWrapper _pnl = null;

public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "cz.dorroro.TaxiKasna.splashanimation");
return "";
}
public void  _show(B4XViewWrapper _parent) throws Exception{
ResumableSub_Show rsub = new ResumableSub_Show(this,_parent);
rsub.resume(ba, null);
}
public static class ResumableSub_Show extends BA.ResumableSub {
public ResumableSub_Show(cz.dorroro.TaxiKasna.splashanimation parent,B4XViewWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
cz.dorroro.TaxiKasna.splashanimation parent;
B4XViewWrapper _parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Kept in _pnl so that the second state can remove it.
parent._pnl = parent._xui.CreatePanel(ba,"");
parent._pnl.setColor(main._maincolor);
_parent.AddView(parent._pnl.getObject(),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
// The state is already 1, so the resume after 1000 ms goes straight to the removal step.
Common.Sleep(ba,this,(int) (1000));
return;
case 1:
//C
this.state = -1;
parent._pnl.RemoveViewFromParent();
// CallSubDelayed queues the call rather than running it inside this resume.
Common.CallSubDelayed(ba,(Object)(b4xpages._mainpage(ba)),"StartPageHome");
return;
}
}
}
}
}
