package cn.zenbedex.android.collect.feature;

/**
 * Build-time switches of the telephony collection: DEVICE_ID_ENABLED reads the IMEI,
 * CELL_INFO_ENABLED (when true) turns the cell scan off.
 */
public class FlagSource_M {
    public static final boolean DEVICE_ID_ENABLED = false;
    public static final boolean CELL_INFO_ENABLED = false;
}
