// Stand-in for Google Analytics' hit builders, a remote service that is not rebuilt here: a screen
// view is a map with its hit type, as the stand-in Tracker logs it.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			// The real builder keys the hit type as "&t".
			hit.put("hitType", "screenview");
			return hit;
		}
	}
}
