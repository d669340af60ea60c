/* Stand-in for Google Play services, from its callers here: no service is reached. */
package com.google.android.gms.common.api;

import android.content.Context;

/** connect() leaves it disconnected: only a test's own setConnected call connects it. */
public class GoogleApiClient {
	private volatile boolean mConnected;

	public boolean isConnected() {
		return mConnected;
	}

	public void connect() {
	}

	public void setConnected(boolean connected) {
		mConnected = connected;
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
