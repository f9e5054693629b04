/*
 * Listens for location updates and keeps one flag, hasLocation, that other code can read to learn
 * whether a usable fix has arrived since the last loss of service.
 */
package cn.zenbedex.android.collect.task;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationTracker implements LocationListener {
    boolean hasLocation = false;

    @Override
    public void onLocationChanged(Location location) {
        // A fix at exactly latitude 0 and longitude 0 counts as no fix and leaves the flag as it
        // was rather than clearing it.
        if(location.getLatitude() != 0 || location.getLongitude() != 0){
            hasLocation = true;
        }
    }
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // 0: out of service, 1: temporarily unavailable
        if (i == 0 || i == 1) {
            hasLocation = false;
        }
    }
    @Override
    public void onProviderEnabled(String s) {
    }
    @Override
    public void onProviderDisabled(String s) {
        // Disabling any provider clears the flag, even one that did not deliver the fix.
        hasLocation = false;
    }
}
