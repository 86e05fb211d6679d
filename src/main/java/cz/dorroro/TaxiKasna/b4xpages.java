/*
 * Static entry points for the page framework. Every sub goes through the one manager stored in
 * _mmanager, which b4xpagesmanager._initialize sets, so none of them works before main's
 * Activity_Create has run. The BA argument is never used.
 */
package cz.dorroro.TaxiKasna;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** B4XPages' code module: each sub hands on to the manager that main started. */
public class b4xpages {
public static b4xpagesmanager _mmanager = null;

public static b4xpagesmanager  _getmanager(BA _ba) throws Exception{
return _mmanager;
}
public static boolean  _isinitialized(BA _ba) throws Exception{
return _mmanager != null;
}
public static b4xmainpage  _mainpage(BA _ba) throws Exception{
return _mmanager._mainpage;
}
public static String  _addpage(BA _ba,String _id,Object _page) throws Exception{
_mmanager._addpage(_id,_page);
return "";
}
public static String  _showpage(BA _ba,String _id) throws Exception{
_mmanager._showpage(_id);
return "";
}
/**
 * Showing first and then clearing leaves the stack holding only the new id, lower-cased like the
 * ids _showpage pushes. For example, [mainpage, pagemainmap] becomes [pagemainmap]. Earlier pages
 * stay in _pages and _parents.
 */
public static String  _showpageandremovepreviouspages(BA _ba,String _id) throws Exception{
_mmanager._showpage(_id);
_mmanager._stack.clear();
_mmanager._stack.add(_id.toLowerCase());
return "";
}
public static B4XViewWrapper  _getnativeparent(BA _ba,Object _page) throws Exception{
return _mmanager._parents.get(_page);
}
}
