// Plain stand-in for the app's server (its own small program, not the real server): on loopback,
// POST /Api/UpdateFireBaseToken keeps FbToken per kliTel and answers with what it stored; a body
// that is not such JSON gets HTTP 400. Run: ApiServer PORT
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
	/** FbToken per kliTel. */
	public final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	public ApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/Api/UpdateFireBaseToken", this::updateToken);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void updateToken(HttpExchange exchange) throws IOException {
		int code = HttpURLConnection.HTTP_OK;
		String answer;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String phone = request.getString("kliTel");
			tokens.put(phone, request.getString("FbToken"));
			answer = new JSONObject().put("kliTel", phone).put("FbToken", tokens.get(phone)).toString();
		} catch (JSONException e) {
			code = HttpURLConnection.HTTP_BAD_REQUEST;
			answer = e.getMessage();
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Listening on port " + new ApiServer(Integer.parseInt(args[0])).port());
	}
}
