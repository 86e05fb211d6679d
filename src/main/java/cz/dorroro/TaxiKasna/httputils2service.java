/*
 * Runs each job's request on a new background thread and reads the whole response body as UTF-8.
 * The result is posted back through the main looper, so _complete and the JobDone it raises run on
 * the main thread.
 */
package cz.dorroro.TaxiKasna;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends a job's request off the main thread and completes the job on the main thread. */
public class httputils2service {
public static String  _submitjob(httpjob _job) throws Exception{
// Started from the message queue, so the caller can still set the content type after PostString.
new Handler(Looper.getMainLooper()).post(() -> new Thread(() -> _send(_job)).start());
return "";
}
private static void  _send(httpjob _job) {
boolean _success = false;
String _response = "";
String _error = "";
try {
HttpURLConnection _c = (HttpURLConnection) new URL(_job._req.url).openConnection();
_c.setRequestMethod("POST");
_c.setDoOutput(true);
if (_job._req.contentType != null) {
_c.setRequestProperty("Content-Type",_job._req.contentType);
}
_c.getOutputStream().write(_job._req.data);
int _code = _c.getResponseCode();
// Only a 2xx code counts as success. For any other code the body comes from the error stream,
// which may be null. An empty body leaves the status message as the error; for example, a 404 with
// no body gives its reason phrase.
_success = _code >= 200 && _code < 300;
InputStream _in = _success ? _c.getInputStream() : _c.getErrorStream();
String _body = _in == null ? "" : new String(_in.readAllBytes(),StandardCharsets.UTF_8);
if (_success) {
_response = _body;
} else {
_error = _body.isEmpty() ? _c.getResponseMessage() : _body;
}
} catch (Exception e) {
_error = e.toString();
}
// Copied into effectively final locals because the lambda below has to capture them.
boolean _success1 = _success;
String _response1 = _response;
String _error1 = _error;
new Handler(Looper.getMainLooper()).post(() -> {
try {
_job._complete(_success1,_response1,_error1);
} catch (Exception e) {
throw new RuntimeException(e);
}
});
}
}
