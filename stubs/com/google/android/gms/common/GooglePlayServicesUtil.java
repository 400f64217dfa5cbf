/*
 * Stand-in for the Google Play services availability check, which only the ad request asks. It
 * answers success (0, ConnectionResult.SUCCESS), so the code's ad request runs against the AdView
 * stand-in.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
