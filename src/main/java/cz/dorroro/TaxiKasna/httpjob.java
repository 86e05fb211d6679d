/*
 * Carries one POST request from the caller to httputils2service and back. _poststring builds the
 * request and submits the job. The service later calls _complete on the main thread, which stores
 * the outcome and raises JobDone on the target. _getstring only has content after that event.
 */
package cz.dorroro.TaxiKasna;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/** An HTTP request; when it is done, JobDone(job) is raised on the target with the job as sender. */
public class httpjob extends B4AClass.ImplB4AClass {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public String _response = "";

public String  _initialize(BA _ba,String _name,Object _target1) throws Exception{
ba = new BA(_ba, this, null, "cz.dorroro.TaxiKasna.httpjob");
_jobname = _name;
_target = _target1;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializePost2(_link,_text.getBytes("UTF8"));
httputils2service._submitjob(this);
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return _response;
}
/** The response is held in memory, so there is no file to delete. */
public String  _release() throws Exception{
return "";
}
/**
 * _target must be a B4A class. The fields are set before the event so that the JobDone handler can
 * read them from the job.
 */
public String  _complete(boolean _success1,String _response1,String _errormessage1) throws Exception{
_success = _success1;
_response = _response1;
_errormessage = _errormessage1;
((B4AClass) _target).getBA().raiseEvent(this,"JobDone",this);
return "";
}
}
