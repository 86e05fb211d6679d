// Plain stand-in for the Firebase sign-in service (not rebuilt here): it signs nobody in by itself.
// A signed-in user reaches the app as <event>_SignedIn raised on the BA given to Initialize.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class FirebaseAuthWrapper {
	public void Initialize(BA ba, String eventName) {
	}

	public static class FirebaseUserWrapper {
		private final String displayName, uid, email, photoUrl;

		public FirebaseUserWrapper(String displayName, String uid, String email, String photoUrl) {
			this.displayName = displayName;
			this.uid = uid;
			this.email = email;
			this.photoUrl = photoUrl;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getUid() {
			return uid;
		}

		public String getEmail() {
			return email;
		}

		public String getPhotoUrl() {
			return photoUrl;
		}
	}
}
