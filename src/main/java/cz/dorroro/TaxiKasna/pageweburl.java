/*
 * Initialization only gives the page its BA, through which the pages manager raises its events.
 */
package cz.dorroro.TaxiKasna;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** The web page; only its initialization is part of this build. */
public class pageweburl extends B4AClass.ImplB4AClass {
public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "cz.dorroro.TaxiKasna.pageweburl");
return "";
}
}
