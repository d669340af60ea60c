/* Stand-in for Google Play services, from its callers here: no service is reached. */
package com.google.android.gms.games;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final Api API = new Api();
	public static final Leaderboards Leaderboards = new Leaderboards();

	/** Records each submitted score as "leaderboard id=score". */
	public static final class Leaderboards {
		public final List<String> submittedScores = new CopyOnWriteArrayList<String>();

		public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			submittedScores.add(leaderboardId + "=" + score);
		}
	}
}
