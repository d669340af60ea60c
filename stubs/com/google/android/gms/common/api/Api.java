/* Stand-in for Google Play services, from its callers here: no service is reached. */
package com.google.android.gms.common.api;

public final class Api {
}
