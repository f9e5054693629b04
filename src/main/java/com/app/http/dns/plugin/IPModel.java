/*
 * Tracks ping outcomes for one IP with elapsed-realtime timestamps, to decide whether the address
 * is still worth testing.
 */
package com.app.http.dns.plugin;

import android.os.SystemClock;

public class IPModel {
    public long lastSuccessTime;
    public long lastFailTime;
    public int errorNum;


    public void error() {
        lastFailTime = SystemClock.elapsedRealtime();
        errorNum++;
    }

    public void success(long speed) {
        lastSuccessTime = SystemClock.elapsedRealtime();
        resetError();
    }

    public boolean isSuccessful(){
        return lastSuccessTime > 0;
    }

    /**
     * Any past success keeps an address available; otherwise it stays available through its first
     * four failures. Example: after the fifth error, a check two minutes later returns false,
     * while one at three minutes or more resets the count and returns true.
     */
    public boolean isAvailable(){
        if (0 < lastSuccessTime){
            return true;
        }
        if (errorNum < 5){
            return true;
        }
        if (checkErrorTimeout()){
            resetError();
            return true;
        }
        return false;

    }

    private boolean checkErrorTimeout(){
        return SystemClock.elapsedRealtime() - lastFailTime >= 180000;
    }

    private void resetError() {
        lastFailTime = 0;
        errorNum = 0;
    }
}
