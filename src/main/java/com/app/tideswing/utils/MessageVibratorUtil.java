/*
 * Keeps one app-wide flag for message vibration. The flag is true only when the stored
 * sp_app_message_vibrator setting (default true) is on and the ringer is not silent. initValue
 * computes the flag and registers a receiver for ringer-mode changes. The receiver recomputes the
 * flag and notifies listeners when it flips; release unregisters the receiver and clears the
 * listeners. vibrate reads the flag and hands off to VibratorUtil at most once per five seconds;
 * until initValue runs the flag stays false, so vibrate does nothing.
 */
package com.app.tideswing.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.app.tideswing.log.KHLog;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArraySet;

public class MessageVibratorUtil {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile MessageVibratorUtil instance;
    private Context context = com.app.tideswing.framework.Runtime.INSTANCE.getApplicationContext();
    /**
     * A copy-on-write set keeps one entry for a listener added twice. The receiver's loop is not
     * disturbed by listeners added or removed during notification.
     */
    private CopyOnWriteArraySet<OnVibratorChangedListener> listeners = new CopyOnWriteArraySet<>();

    private boolean isVibrator = false;


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                boolean isSystemVibrator = isSystemVibrator();
                // Recomputes the flag from both the setting and the ringer, and notifies only when
                // the combined flag changes.
                boolean openVibratorSetting = SPUtil.getBoolean("sp_app_message_vibrator", true);
                boolean newVibrator = openVibratorSetting && isSystemVibrator;
                if (newVibrator != isVibrator) {
                    isVibrator = newVibrator;
                    for (OnVibratorChangedListener listener : listeners) {
                        listener.onChanged(isVibrator);
                    }
                }
            }
        }
    };

    private MessageVibratorUtil() {

    }

    public static MessageVibratorUtil getInstance() {
        if (instance == null) {
            synchronized (MessageVibratorUtil.class) {
                if (instance == null) {
                    instance = new MessageVibratorUtil();
                }
            }
        }
        return instance;
    }

    public boolean initValue() {
        this.isVibrator = SPUtil.getBoolean("sp_app_message_vibrator", true);

        if (!isSystemVibrator() && isVibrator) {
            isVibrator = false;
        }
        try {
            context.registerReceiver(receiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
        return isVibrator;
    }

    public boolean isVibrator() {
        return this.isVibrator;
    }

    public void release() {
        try {
            // The listeners are cleared only if unregistering succeeds, because both calls share
            // the try block.
            context.unregisterReceiver(receiver);
            listeners.clear();
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
    }

    public void addListener(OnVibratorChangedListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(OnVibratorChangedListener listener) {
        this.listeners.remove(listener);
    }

    public boolean isSystemVibrator() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // RINGER_MODE_VIBRATE counts as not silent, so only silent mode turns vibration off.
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    public void setVibrator(boolean vibrator) {
        // Sets the flag directly. Listeners are not notified and the stored setting is unchanged;
        // the next ringer change recomputes the flag.
        isVibrator = vibrator;
    }

    private long preVibratorTime;

    public void vibrate() {
        vibrate(200);
    }

    public void vibrate(long milliseconds) {
        if (!isVibrator) {
            return;
        }
        Date date = new Date();
        long timeNow = date.getTime();
        // Calls within 5000 ms of the last real vibration are dropped without moving
        // preVibratorTime. Example: after a vibration at 10000, a call at 13000 is skipped and a
        // call at 15000 runs. If the clock went backwards (timeNow below preVibratorTime), the
        // call is not blocked.
        if (timeNow >= preVibratorTime && (timeNow - preVibratorTime) < 5 * 1000) {
            return;
        }
        preVibratorTime = timeNow;
        VibratorUtil.vibrate(milliseconds);
    }

    public interface OnVibratorChangedListener {
        void onChanged(boolean isVibrator);
    }
}
