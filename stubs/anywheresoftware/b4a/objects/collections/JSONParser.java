// Stand-in for the B4A JSON library (not served anywhere), over org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONObject;

public class JSONParser {
	public static class JSONConverter {
		private Map map;

		public void Initialize(Map map) {
			this.map = map;
		}

		public String ToString() {
			return new JSONObject(map.getObject()).toString();
		}
	}
}
