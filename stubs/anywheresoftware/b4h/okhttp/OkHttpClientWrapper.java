// Stand-in for the B4A OkHttp library (not served anywhere): the request that an HttpJob fills and
// httputils2service sends.
package anywheresoftware.b4h.okhttp;

public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		public String url;
		public byte[] data;
		public String contentType;

		public void InitializePost2(String url, byte[] data) {
			this.url = url;
			this.data = data;
		}

		public void SetContentType(String contentType) {
			this.contentType = contentType;
		}
	}
}
