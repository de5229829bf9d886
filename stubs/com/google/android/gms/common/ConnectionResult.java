// Stand-in for Google Play services' ConnectionResult: only the SUCCESS code the app compares
// against. Not the real library.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
