/* Stand-in for Google Play services, from its callers here: no service is reached. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final List<Map<String, String>> mSentHits;
	private String mScreenName;

	Tracker(List<Map<String, String>> sentHits) {
		mSentHits = sentHits;
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	/** Keeps the hit, with the screen name set on this tracker under "&cd". */
	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&cd", mScreenName);
		mSentHits.add(hit);
	}
}
