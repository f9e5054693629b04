/*
 * Bundles a Context with a TelephonyManager so each get call hands both to
 * DataHelper.getTelephonyData and returns its result as a CollectTask value.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.telephony.TelephonyManager;

final class TelephonyProvider implements CollectTask.ValueSource {

    private final Context context;
    private final TelephonyManager telephonyManager;

    private TelephonyProvider(Context context, TelephonyManager telephonyManager){
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    /**
     * Only way to build one; both arguments are stored as given, with no checks.
     */
    static TelephonyProvider create(Context context, TelephonyManager telephonyManager){
        return new TelephonyProvider(context, telephonyManager);
    }

    @Override
    public Object get() {
        return DataHelper.getTelephonyData(context, telephonyManager);
    }
}
