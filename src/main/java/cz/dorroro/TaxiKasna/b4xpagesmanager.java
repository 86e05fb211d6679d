/*
 * Switches between pages by hiding the page on top of the stack and showing the requested one.
 * Each page gets one full-screen parent panel, created the first time it is shown. _initialize
 * registers the manager in b4xpages._mmanager, then creates, adds and shows the main page. A page
 * must be added through _addpage before _showpage names it, and ids are compared in lower case
 * throughout.
 */
package cz.dorroro.TaxiKasna;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the pages by id (lower case) and the stack of shown ids. A page gets its native parent and
 * root, and B4XPage_Created, the first time it is shown; B4XPage_Appear each time.
 */
public class b4xpagesmanager extends B4AClass.ImplB4AClass {
public boolean _isforeground = false;
public int _transitionanimationduration = 0;
public b4xmainpage _mainpage = null;
public B4XViewWrapper _activity = null;
public B4XViewWrapper.XUI _xui = new B4XViewWrapper.XUI();
public HashMap<String, Object> _pages = new HashMap<String, Object>();
/**
 * Keyed by the page object itself. An entry exists only for pages shown at least once, and its
 * presence is what marks B4XPage_Created as already raised.
 */
public HashMap<Object, B4XViewWrapper> _parents = new HashMap<Object, B4XViewWrapper>();
/**
 * Lower-cased ids with the most recent last and no duplicates.
 */
public ArrayList<String> _stack = new ArrayList<String>();

public String  _initialize(BA _ba,B4XViewWrapper _activity1) throws Exception{
ba = new BA(_ba, this, null, "cz.dorroro.TaxiKasna.b4xpagesmanager");
_activity = _activity1;
// Set before the main page is created, so code run from the events that _showpage raises below can
// already reach the manager through b4xpages.
b4xpages._mmanager = this;
_mainpage = new b4xmainpage();
_mainpage._initialize(ba);
_addpage("MainPage",_mainpage);
_showpage("MainPage");
return "";
}
public String  _addpage(String _id,Object _page) throws Exception{
_pages.put(_id.toLowerCase(),_page);
return "";
}
public String  _showpage(String _id) throws Exception{
_id = _id.toLowerCase();
Object _page = _pages.get(_id);
BA _pageba = ((B4AClass) _page).getBA();
if (_stack.size() > 0) {
// Hides whichever page is on top, even when it is the one being shown again; that page is made
// visible again at the end.
_parents.get(_pages.get(_stack.get(_stack.size()-1))).SetVisibleAnimated(_transitionanimationduration,Common.False);
}
// Removing and then adding moves an id already in the stack to the top. For example, showing a on
// [a, b, c] gives [b, c, a].
_stack.remove(_id);
_stack.add(_id);
B4XViewWrapper _parent = _parents.get(_page);
// First show only: a parent sized to the display, with a root inside it that is handed to the page
// in B4XPage_Created. Created therefore always comes before the first Appear.
if (_parent == null) {
DisplayMetrics _dm = ba.context.getResources().getDisplayMetrics();
_parent = _xui.CreatePanel(ba,"");
_activity.AddView(_parent.getObject(),0,0,_dm.widthPixels,_dm.heightPixels);
_parents.put(_page,_parent);
B4XViewWrapper _root = _xui.CreatePanel(ba,"");
_parent.AddView(_root.getObject(),0,0,_dm.widthPixels,_dm.heightPixels);
_pageba.raiseEvent(null,"b4xpage_created",_root);
}
_parent.SetVisibleAnimated(_transitionanimationduration,Common.True);
_pageba.raiseEvent(null,"b4xpage_appear");
return "";
}
public String  _raiseeventonallpages(String _event,Object[] _params) throws Exception{
for (Object _page : _pages.values()) {
((B4AClass) _page).getBA().raiseEvent(null,_event,_params);
}
return "";
}
}
