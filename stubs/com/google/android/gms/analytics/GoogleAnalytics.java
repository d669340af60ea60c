/* Stand-in for Google Play services, from its callers here: no service is reached. */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the hits its trackers send. */
public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;

	public final List<Map<String, String>> sentHits = new CopyOnWriteArrayList<Map<String, String>>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(sentHits);
	}
}
