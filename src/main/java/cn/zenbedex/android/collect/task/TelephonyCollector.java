package cn.zenbedex.android.collect.task;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.zenbedex.android.collect.cell.CellCollector;
import cn.zenbedex.android.collect.feature.FlagSource_M;
import cn.zenbedex.android.collect.util.Compat;
import cn.zenbedex.android.config.FlagSource;

public class TelephonyCollector {
    /**
     * Entries serve both as reflected method names and as result map keys. Entries 12 to 14 name
     * the cell lookups, and entry 12 is also the key for the cell entry.
     */
    public static final String[] KEYS = new String[]{
            decode("382f760b4e0c4f07692b733069", 88),
            decode("3829760e5019410950125b154c2e61", 94),
            decode("3804763c533b586f27543f5b384c", 115),
            decode("382d761d570e48044e2863", 90),
            decode("386576474f4145476d6b656e47555f5a584d", 18),
            decode("383476134c177221653a6d374f0c57035014", 67),
            decode("383276085d195e0143186b34712f6b2960195a05", 69),
            decode("3836760c5d1d5e05431c6723723461217a3c46134a1b", 65),
            decode("381e76245d355e2d4334670b721c61097a14", 105),
            decode("387176564c526e6d7b7a686f73724f5d4355", 6),
            decode("383d76194e1e4f157e38772d", 74),
            decode("380d76375d265e3e43277c0a751f", 122),
            decode("38737644504d506d736171746c726d", 4),
            decode("3847767d5d71537e59734468436167476e474b604369", 48),
            decode("386a765f5b5f74797d79585e5057", 29)
    };
    private static final String TELEPHONY_CLASS = decode("3c2a61692261236c2b793a777f2d6e2467317f367e21295b18521147094008573c7b3374357622411f", 83);
    private static final String TELEPHONY_SUB_CLASS = decode("3e296b3f76397b732162286b3d733a722d254e3b743f4d0e4407511f561e412a6d2562236034", 83);

    /**
     * Looks up one row for the given slot index. Returns null when the cursor is empty, when the
     * slot column is not positive, or when anything throws. The cursor is closed on every path.
     */
    public static SlotRecord getCellInfo(int slotIdx, Context ctx) {
        Uri simUri = Uri.parse(decode("3c2f6235733e69707c7027612e683b703c712b27773d733974317d", 86));
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver()
                    .query(simUri,
                            new String[]{
                                    decode("004a52", 9),
                                    decode("2c1d772f4122", 114),
                                    decode("367969455f48", 6),
                                    decode("3c0670066b0a7c274d284120", 113),
                                    decode("32266d", 93),
                                    decode("323960", 79)
                            }, decode("2c7f774d4140055d1842", 16),
                            new String[]{String.valueOf(slotIdx)},
                            null);

            if (cursor != null && cursor.moveToFirst()) {
                int slot = cursor.getInt(cursor.getColumnIndex(decode("003c52", 127)));
                String first = cursor.getString(cursor.getColumnIndex(decode("362569195f14", 90)));
                String second = cursor.getString(cursor.getColumnIndex(decode("3c4270426b4e7c634d6c4164", 53)));
                FlagSource flagSource = FlagFactory.get(ctx).getFlagSource();
                int mcc = 0;
                int mnc = 0;
                // With network access disallowed by the flags, mcc and mnc stay 0 and are never
                // read.
                if (flagSource == null || flagSource.isNetworkAllowed()) {
                    mcc = cursor.getInt(cursor.getColumnIndex(decode("32176d", 108)));
                    mnc = cursor.getInt(cursor.getColumnIndex(decode("323460", 66)));
                }
                // Locale.US keeps the mnc digits from being localized.
                String operator = mcc + String.format(Locale.US, decode("7a322764", 82), mnc);
                // Only a positive slot value yields a record, so any returned record has getSlot()
                // > 0.
                if (slot > 0) {
                    return new SlotRecord(slot, first, second, operator);
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the result of the first strategy that fills the map, falling back to the single-SIM
     * collectBasicInfo.
     */
    public static Map collectInfo(Context ctx, TelephonyManager telephonyManager) {
        Map resultMap = new HashMap();
        boolean isCollected = false;

        // Tries the vendor class, the dual-SIM TelephonyManager API and the subscription service in turn
        try {
            Class telephonyClass = Class.forName(TELEPHONY_CLASS);
            Object TelephonyObj = telephonyClass.getConstructor(Context.class).newInstance(ctx);
            resultMap = collectReflected(ctx, telephonyManager, TelephonyObj, telephonyClass);
            // Once collectReflected returns, it has always put the network-country entry. This
            // check therefore fails only when an exception escaped, and only then do the later
            // strategies run.
            isCollected = resultMap.size() > 0;
        } catch (Exception exception) {
        }
        if (!isCollected) {
            // getPhoneCount exists only from API 23, and the version check guarantees that before
            // the call.
            if (Compat.isSdkAtLeast(Build.VERSION_CODES.M) && telephonyManager.getPhoneCount() == 2) {
                Class telephonyMClass = telephonyManager.getClass();
                resultMap = collectReflected(ctx, telephonyManager, telephonyManager, telephonyMClass);
                isCollected = resultMap.size() > 0;
            }
        }
        if (!isCollected) {
            // Only ClassNotFoundException is caught here; any other exception from this strategy
            // reaches the caller.
            try {
                Class telephonyMClass = Class.forName(TELEPHONY_SUB_CLASS);
                Object TelephonyObj = ctx.getSystemService(decode("2f3277337c094e175413", 95));
                // If the system service lookup gives null, a no-arg method is tried on the class
                // with a null receiver. That only succeeds for a static method.
                if (TelephonyObj == null) {
                    TelephonyObj = invokeNoArg(null, telephonyMClass, decode("3825761557165002491a", 82));
                }
                resultMap = collectReflected(ctx, telephonyManager, TelephonyObj, telephonyMClass);
                isCollected = resultMap.size() > 0;
            } catch (ClassNotFoundException exception) {
            }
        }
        if (!isCollected) {
            resultMap = collectBasicInfo(ctx, telephonyManager);
        }
        return resultMap;
    }

    /**
     * Single-SIM path that reads slot 0 only and stores plain values without joinValues.
     * Identifier entries are written only when the device has telephony. Each identifier has its
     * own try, so one failing read does not drop the others.
     */
    public static Map collectBasicInfo(Context ctx, TelephonyManager telephonyManager) {
        Map localMap = new HashMap();
        SlotRecord slot0Record = getCellInfo(0, ctx);
        FlagSource flagSource = FlagFactory.get(ctx).getFlagSource();
        String cellValue = "";

        boolean hasTelephonyFeature = Compat.hasTelephony(ctx);
        if (hasTelephonyFeature) {
            try {
                // When the flags forbid it, the entry is stored as empty rather than omitted.
                String subscriberId = flagSource != null && !flagSource.isSubscriberAllowed()
                        ? "" : telephonyManager.getSubscriberId();
                localMap.put(KEYS[1], subscriberId);
            } catch (Exception ignore) {
            }
            try {
                if (FlagSource_M.DEVICE_ID_ENABLED) {
                    String deviceId = flagSource != null && !flagSource.isDeviceIdAllowed()
                            ? "" : telephonyManager.getDeviceId();
                    localMap.put(KEYS[3], deviceId);
                } else {
                    localMap.put(KEYS[3], "");
                }
            } catch (Exception ignore) {
            }
            try {
                String simSerialNumber;
                if (flagSource != null && !flagSource.isSimSerialAllowed()) {
                    simSerialNumber = "";
                } else if (slot0Record != null) {
                    simSerialNumber = slot0Record.getSecond();
                } else {
                    simSerialNumber = telephonyManager.getSimSerialNumber();
                }
                localMap.put(KEYS[5], simSerialNumber);
            } catch (Exception ignore) {
            }
        }
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        localMap.put(KEYS[6], networkCountryIso);
        String NetworkOperatorName;
        String NetworkOperator;
        if (slot0Record != null) {
            NetworkOperatorName = slot0Record.getFirst();
            NetworkOperator = slot0Record.getThird();
        } else {
            NetworkOperatorName = telephonyManager.getNetworkOperatorName();
            if (flagSource != null && !flagSource.isNetworkAllowed()) {
                NetworkOperator = "";
            } else {
                NetworkOperator = telephonyManager.getNetworkOperator();
            }
        }
        localMap.put(KEYS[7], NetworkOperatorName);
        localMap.put(KEYS[8], NetworkOperator);
        String simOperatorName = "";
        // The SIM operator name is read only in SIM state 5, SIM_STATE_READY; otherwise it stays
        // empty.
        if ((flagSource == null || flagSource.isSimOperatorAllowed()) && telephonyManager.getSimState() == 5) {
            simOperatorName = telephonyManager.getSimOperatorName();
        }
        localMap.put(KEYS[9], simOperatorName);
        String phoneType = String.valueOf(telephonyManager.getPhoneType());
        localMap.put(KEYS[10], phoneType);
        String networkType = String.valueOf(telephonyManager.getNetworkType());
        localMap.put(KEYS[11], networkType);
        // Cell data is gathered only when the flags allow it, CELL_INFO_ENABLED is false and the
        // location permission check passes. Otherwise the entry is the empty string.
        if ((flagSource == null || flagSource.isCellAllowed()) && !FlagSource_M.CELL_INFO_ENABLED && Compat.hasPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            CellCollector collector = new CellCollector();
            try {
                // getAllCellInfo needs API 17, so older devices use the single CellLocation.
                if (Compat.isSdkBelow(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                    addCellLocation(telephonyManager.getCellLocation(), collector);
                } else {
                    List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                    if (cellInfoList != null) {
                        addAllCellInfo(cellInfoList, collector);
                    }
                }
            } catch (Throwable ignore) {
            }
            // build sits outside the try, so it still runs after a failed read.
            cellValue = collector.build();
        }
        localMap.put(KEYS[12], cellValue);
        return localMap;
    }

    /**
     * Dual-SIM path that reads every value for both slots and stores the pair through joinValues.
     * Where the reflected read for slot 0 yields the sentinel, the plain TelephonyManager getter
     * fills it in.
     */
    static Map collectReflected(Context ctx, TelephonyManager telephonyManager, Object telephonyObj, Class telephonyClass) {
        Object object0 = telephonyObj;
        Class localClass = telephonyClass;
        Map resultMap = new HashMap();
        FlagSource flagSource = FlagFactory.get(ctx).getFlagSource();

        // For that class on API 23 and above, only the subscriber, device id and SIM serial reads
        // switch to TelephonyManager. The network, operator and cell reads still use the object
        // and class passed in.
        if (telephonyClass.getName().equals(TELEPHONY_CLASS) && Compat.isSdkAtLeast(Build.VERSION_CODES.M)) {
            localClass = telephonyManager.getClass();
            object0 = telephonyManager;
        }
        SlotRecord slot0Record = getCellInfo(0, ctx);
        SlotRecord slot1Record = getCellInfo(1, ctx);
        int slotIdx0 = 0;
        int slotIdx1 = 1;
        // A provider record's slot value, always positive, replaces the default index. Without a
        // record, slot 0 uses 0 and slot 1 uses 1.
        if (slot0Record != null) {
            slotIdx0 = slot0Record.getSlot();
        }
        if (slot1Record != null) {
            slotIdx1 = slot1Record.getSlot();
        }
        String cellValue0 = "";
        String cellValue1 = "";

        boolean hasTelephonyFeature = Compat.hasTelephony(ctx);
        if (hasTelephonyFeature) {
            try {
                String subscriberId0;
                String subscriberId1;
                if (flagSource != null && !flagSource.isSubscriberAllowed()) {
                    subscriberId0 = "";
                    subscriberId1 = "";
                } else {
                    subscriberId0 = invokeToString(object0, localClass, KEYS[1], new Class[]{Integer.TYPE}, slotIdx0);
                    subscriberId1 = invokeToString(object0, localClass, KEYS[1], new Class[]{Integer.TYPE}, slotIdx1);
                    // Falls back only when both slots failed, and then fills slot 0 alone.
                    if (decode("72", 39).equals(subscriberId0) && decode("72", 41).equals(subscriberId1)) {
                        subscriberId0 = telephonyManager.getSubscriberId();
                    }
                }
                resultMap.put(KEYS[1], joinValues(subscriberId0, subscriberId1));
            } catch (Exception ignore) {
            }
            try {
                if (FlagSource_M.DEVICE_ID_ENABLED) {
                    String deviceId0;
                    String deviceId1;
                    if (flagSource != null && !flagSource.isDeviceIdAllowed()) {
                        deviceId0 = "";
                        deviceId1 = "";
                    } else {
                        // Device ids are queried with fixed indices 0 and 1, not the provider slot
                        // values.
                        deviceId0 = invokeToString(object0, localClass, KEYS[3], new Class[]{Integer.TYPE}, 0);
                        deviceId1 = invokeToString(object0, localClass, KEYS[3], new Class[]{Integer.TYPE}, 1);
                        if (decode("72", 126).equals(deviceId0) && decode("72", 3).equals(deviceId1)) {
                            deviceId0 = telephonyManager.getDeviceId();
                        }
                    }
                    resultMap.put(KEYS[3], joinValues(deviceId0, deviceId1));
                } else {
                    resultMap.put(KEYS[3], "");
                }
            } catch (Exception ignore) {
            }
            try {
                String simSerial0 = decode("72", 127);
                String simSerial1 = decode("72", 23);
                if (flagSource == null || flagSource.isSimSerialAllowed()) {
                    if (slot0Record != null) {
                        simSerial0 = slot0Record.getSecond();
                    } else {
                        simSerial0 = invokeToString(object0, localClass, KEYS[5], new Class[]{Integer.TYPE}, slotIdx0);
                    }
                    // Slot 1's serial comes only from its provider record. With no record it keeps
                    // the sentinel, which lets the fallback below trigger.
                    if (slot1Record != null) {
                        simSerial1 = slot1Record.getSecond();
                    }
                    if (decode("72", 49).equals(simSerial0) && decode("72", 11).equals(simSerial1)) {
                        simSerial0 = telephonyManager.getSimSerialNumber();
                    }
                }
                resultMap.put(KEYS[5], joinValues(simSerial0, simSerial1));
            } catch (Exception ignore) {
            }
        }
        String networkCountryIso0 = invokeToString(telephonyObj, telephonyClass, KEYS[6], new Class[]{Integer.TYPE}, slotIdx0);
        if (decode("72", 82).equals(networkCountryIso0)) {
            networkCountryIso0 = telephonyManager.getNetworkCountryIso();
        }
        String networkCountryIso1 = invokeToString(telephonyObj, telephonyClass, KEYS[6], new Class[]{Integer.TYPE}, slotIdx1);
        resultMap.put(KEYS[6], joinValues(networkCountryIso0, networkCountryIso1));
        decode("72", 82);
        String operatorName0;
        if (slot0Record != null) {
            operatorName0 = slot0Record.getFirst();
        } else {
            operatorName0 = invokeToString(telephonyObj, telephonyClass, KEYS[7], new Class[]{Integer.TYPE}, slotIdx0);
        }
        if (decode("72", 24).equals(operatorName0)) {
            operatorName0 = telephonyManager.getNetworkOperatorName();
        }
        // The slot 1 name comes only from the provider record. Without one it is empty, and
        // joinValues stores the placeholder.
        String operatorName1 = slot1Record != null ? slot1Record.getFirst() : "";
        resultMap.put(KEYS[7], joinValues(operatorName0, operatorName1));
        // Starting from the sentinel matters when there is no record and network access is
        // disallowed. Slot 0 then keeps the sentinel, and the fallback below is skipped as well.
        String operator0 = decode("72", 72);
        if (slot0Record != null) {
            operator0 = slot0Record.getThird();
        } else if (flagSource == null || flagSource.isNetworkAllowed()) {
            operator0 = invokeToString(telephonyObj, telephonyClass, KEYS[8], new Class[]{Integer.TYPE}, slotIdx0);
        }
        if (decode("72", 10).equals(operator0) && (flagSource == null || flagSource.isNetworkAllowed())) {
            operator0 = telephonyManager.getNetworkOperator();
        }
        String operator1 = slot1Record != null ? slot1Record.getThird() : "";
        resultMap.put(KEYS[8], joinValues(operator0, operator1));
        String simOperatorName0;
        String simOperatorName1;
        if (flagSource != null && !flagSource.isSimOperatorAllowed()) {
            simOperatorName0 = "";
            simOperatorName1 = "";
        } else {
            // SIM operator names use fixed indices 0 and 1, like device ids.
            simOperatorName0 = invokeToString(telephonyObj, telephonyClass, KEYS[9], new Class[]{Integer.TYPE}, 0);
            if (decode("72", 4).equals(simOperatorName0)) {
                simOperatorName0 = telephonyManager.getSimOperatorName();
            }
            simOperatorName1 = invokeToString(telephonyObj, telephonyClass, KEYS[9], new Class[]{Integer.TYPE}, 1);
        }
        resultMap.put(KEYS[9], joinValues(simOperatorName0, simOperatorName1));
        String phoneType0 = invokeToString(telephonyObj, telephonyClass, KEYS[10], new Class[]{Integer.TYPE}, slotIdx0);
        if (decode("72", 55).equals(phoneType0)) {
            phoneType0 = String.valueOf(telephonyManager.getPhoneType());
        }
        String phoneType1 = invokeToString(telephonyObj, telephonyClass, KEYS[10], new Class[]{Integer.TYPE}, slotIdx1);
        resultMap.put(KEYS[10], joinValues(phoneType0, phoneType1));
        String networkType0 = invokeToString(telephonyObj, telephonyClass, KEYS[11], new Class[]{Integer.TYPE}, slotIdx0);
        if (decode("72", 39).equals(networkType0)) {
            networkType0 = String.valueOf(telephonyManager.getNetworkType());
        }
        String networkType1 = invokeToString(telephonyObj, telephonyClass, KEYS[11], new Class[]{Integer.TYPE}, slotIdx1);
        resultMap.put(KEYS[11], joinValues(networkType0, networkType1));
        // Separate collectors keep each slot's cells apart. Each source has its own try, so a
        // failed cast skips both slots for that source only.
        if ((flagSource == null || flagSource.isCellAllowed()) && !FlagSource_M.CELL_INFO_ENABLED && Compat.hasPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            CellCollector collector0 = new CellCollector();
            CellCollector collector1 = new CellCollector();
            try {
                Object cellLocation0 = invokeForValue(telephonyObj, telephonyClass, KEYS[12], new Class[]{Integer.TYPE}, slotIdx0);
                Object cellLocation1 = invokeForValue(telephonyObj, telephonyClass, KEYS[12], new Class[]{Integer.TYPE}, slotIdx1);
                addCellLocation((CellLocation) cellLocation0, collector0);
                addCellLocation((CellLocation) cellLocation1, collector1);
            } catch (Throwable ignore) {
            }
            try {
                List<NeighboringCellInfo> neighboringCellInfoList0 = (List<NeighboringCellInfo>) invokeForValue(telephonyObj, telephonyClass, KEYS[13], new Class[]{Integer.TYPE}, slotIdx0);
                List<NeighboringCellInfo> neighboringCellInfoList1 = (List<NeighboringCellInfo>) invokeForValue(telephonyObj, telephonyClass, KEYS[13], new Class[]{Integer.TYPE}, slotIdx1);
                addNeighboringCells(neighboringCellInfoList0, collector0);
                addNeighboringCells(neighboringCellInfoList1, collector1);
            } catch (Throwable ignore) {
            }
            try {
                List<CellInfo> cellInfoList0 = (List<CellInfo>) invokeForValue(telephonyObj, telephonyClass, KEYS[14], new Class[]{Integer.TYPE}, slotIdx0);
                List<CellInfo> cellInfoList1 = (List<CellInfo>) invokeForValue(telephonyObj, telephonyClass, KEYS[14], new Class[]{Integer.TYPE}, slotIdx1);
                addAllCellInfo(cellInfoList0, collector0);
                addAllCellInfo(cellInfoList1, collector1);
            } catch (Throwable ignore) {
            }
            try {
                // If building slot 0 throws, the entry is stored at once with slot 1 empty, and
                // the fallbacks are skipped.
                cellValue0 = collector0.build();
            } catch (Throwable e) {
                resultMap.put(KEYS[12], joinValues(cellValue0, cellValue1));
                return resultMap;
            }
            try {
                cellValue1 = collector1.build();
                // When both slots built to the values compared here, the default manager's full
                // cell list is added to slot 0 and rebuilt.
                if (decode("0405", 118).equals(cellValue0) && decode("0452", 33).equals(cellValue1)) {
                    List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                    if (cellInfoList != null) {
                        addAllCellInfo(cellInfoList, collector0);
                        cellValue0 = collector0.build();
                    }
                }
                // getCellLocation is used only below API 26.
                if (decode("0449", 58).equals(cellValue0) && decode("0411", 98).equals(cellValue1) && Compat.isSdkBelow(Build.VERSION_CODES.O)) {
                    addCellLocation(telephonyManager.getCellLocation(), collector0);
                    cellValue0 = collector0.build();
                }
            } catch (Throwable e) {
            }
        }
        resultMap.put(KEYS[12], joinValues(cellValue0, cellValue1));
        return resultMap;
    }

    /**
     * A null receiver only works for a static method. Any failure returns null.
     */
    private static Object invokeNoArg(Object o, Class c, String method) {
        try {
            Method m = c.getDeclaredMethod(method);
            return m.invoke(o);
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * Returns the shared one-byte sentinel both when the method returns null and when lookup or
     * invocation fails, so callers cannot tell those cases apart. An empty result stays empty.
     * getDeclaredMethod searches only the given class, not its superclasses.
     */
    private static String invokeToString(Object o, Class c, String method, Class[] paramTypes, Object... params) {
        try {
            Method m = c.getDeclaredMethod(method, paramTypes);
            Object result = m.invoke(o, params);
            if (result == null) {
                return decode("72", 81);
            } else if (result.toString().isEmpty()) {
                return "";
            } else {
                return result.toString();
            }
        } catch (Throwable ex) {
            return decode("72", 29);
        }
    }

    /**
     * Returns null on any failure, including a missing method. The add helpers below accept null
     * lists and locations.
     */
    private static Object invokeForValue(Object o, Class c, String method, Class[] paramTypes, Object... params) {
        try {
            Method m = c.getDeclaredMethod(method, paramTypes);
            return m.invoke(o, params);
        } catch (Throwable ex) {
            return null;
        }
    }

    // Joins the values of both SIM slots, substituting a placeholder for empty ones
    private static String joinValues(String s1, String s2) {
        String s3 = s1;
        String s4 = s2;

        // Null and empty both become the sentinel that invokeToString returns on failure. A
        // missing slot and a failed lookup therefore look the same in the output.
        if (s3 == null || s3.equals("")) {
            s3 = decode("72", 11);
        }
        if (s4 == null || s4.equals("")) {
            s4 = decode("72", 75);
        }
        // The separator is decoded from a different one-byte input than the placeholder, so the
        // two never coincide.
        return s3 + decode("73", 87) + s4;
    }

    /**
     * Type code 0 marks GSM and 1 marks CDMA, the same codes addAllCellInfo uses. Null and other
     * location types add nothing.
     */
    private static void addCellLocation(CellLocation cellLocation, CellCollector collector) {
        if (cellLocation != null) {
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                collector.add(0,
                        gsmCellLocation.getLac(),
                        gsmCellLocation.getCid());
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                collector.add(1,
                        cdmaCellLocation.getNetworkId(),
                        cdmaCellLocation.getSystemId(),
                        cdmaCellLocation.getBaseStationId(),
                        cdmaCellLocation.getBaseStationLatitude(),
                        cdmaCellLocation.getBaseStationLongitude());
            }
        }
    }

    /**
     * Neighboring cells are recorded with the GSM type code 0, plus their RSSI.
     */
    private static void addNeighboringCells(List<NeighboringCellInfo> neighboringCellInfoList, CellCollector collector) {
        if (neighboringCellInfoList != null) {
            for (NeighboringCellInfo neighboringCellInfo : neighboringCellInfoList) {
                collector.add(0,
                        neighboringCellInfo.getLac(),
                        neighboringCellInfo.getCid(),
                        neighboringCellInfo.getRssi());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void addAllCellInfo(List<CellInfo> cellInfoList, CellCollector collector) {
        if (cellInfoList != null) {
            for (CellInfo cellInfo : cellInfoList) {
                // The version check runs before instanceof CellInfoWcdma, so that API 18 class is
                // never touched on API 17.
                if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                    CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        collector.add(0,
                                cellIdentityGsm.getMnc(),
                                cellIdentityGsm.getLac(),
                                cellIdentityGsm.getCid(),
                                cellIdentityGsm.getArfcn(),
                                cellIdentityGsm.getBsic(),
                                cellSignalStrengthGsm.getDbm());
                    } else {
                        collector.add(0,
                                cellIdentityGsm.getMnc(),
                                cellIdentityGsm.getLac(),
                                cellIdentityGsm.getCid(),
                                0, 0,
                                cellSignalStrengthGsm.getDbm());
                    }
                } else if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                    CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
                    collector.add(1,
                            cellIdentityCdma.getNetworkId(),
                            cellIdentityCdma.getSystemId(),
                            cellIdentityCdma.getBasestationId(),
                            cellIdentityCdma.getLatitude(),
                            cellIdentityCdma.getLongitude(),
                            cellSignalStrengthCdma.getCdmaDbm());
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    // Only registered LTE cells are recorded; unregistered LTE entries are
                    // skipped.
                    if (cellInfoLte.isRegistered()) {
                        CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                        CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            collector.add(2,
                                    cellIdentityLte.getMnc(),
                                    cellIdentityLte.getTac(),
                                    cellIdentityLte.getCi(),
                                    cellIdentityLte.getEarfcn(),
                                    cellIdentityLte.getPci(),
                                    cellSignalStrengthLte.getDbm());
                        } else {
                            collector.add(2,
                                    cellIdentityLte.getMnc(),
                                    cellIdentityLte.getTac(),
                                    cellIdentityLte.getCi(),
                                    0, 0,
                                    cellSignalStrengthLte.getDbm());
                        }
                    }
                } else if (Compat.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2) && cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                    CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        collector.add(3,
                                cellIdentityWcdma.getMnc(),
                                cellIdentityWcdma.getLac(),
                                cellIdentityWcdma.getCid(),
                                cellIdentityWcdma.getUarfcn(),
                                cellIdentityWcdma.getPsc(),
                                cellSignalStrengthWcdma.getDbm());
                    } else {
                        collector.add(3,
                                cellIdentityWcdma.getMnc(),
                                cellIdentityWcdma.getLac(),
                                cellIdentityWcdma.getCid(),
                                0, 0,
                                cellSignalStrengthWcdma.getDbm());
                    }
                }
            }
        }
    }

    /**
     * Returns the joined SIM serials for both slots on API 23 and above. Below that, or if
     * anything throws, it returns the empty string.
     */
    public static String collectSimSerial(Context ctx, TelephonyManager telephonyManager) {
        Class telephonClass = telephonyManager.getClass();
        if (Compat.isSdkAtLeast(Build.VERSION_CODES.M)) {
            try {
                if (telephonClass.getName().equals(TELEPHONY_CLASS) && Compat.isSdkAtLeast(Build.VERSION_CODES.M)) {
                    telephonClass = telephonyManager.getClass();
                }
                SlotRecord slot0Record = getCellInfo(0, ctx);
                SlotRecord slot1Record = getCellInfo(1, ctx);
                int slot0Index = 0;
                if (slot0Record != null) {
                    slot0Index = slot0Record.getSlot();
                }
                if (slot1Record != null) {
                    slot1Record.getSlot();
                }
                decode("72", 76);
                String simSerialNumber;
                if (slot0Record != null) {
                    simSerialNumber = slot0Record.getSecond();
                } else {
                    simSerialNumber = invokeToString(telephonyManager, telephonClass, KEYS[5], new Class[]{Integer.TYPE}, slot0Index);
                }
                String simSerialNumber0 = decode("72", 0);
                if (slot1Record != null) {
                    // Slot 1 is read only from its provider record.
                    simSerialNumber0 = slot1Record.getSecond();
                }
                // Falls back to the single-SIM getter for slot 0 only when both slots hold the
                // sentinel.
                if (decode("72", 122).equals(simSerialNumber) && decode("72", 36).equals(simSerialNumber0)) {
                    simSerialNumber = telephonyManager.getSimSerialNumber();
                }
                return joinValues(simSerialNumber, simSerialNumber0);
            } catch (Throwable e) {
                return "";
            }
        }
        return "";
    }

    // Decodes a hex string that was obfuscated with a chained XOR using the given seed
    public static String decode(String str, int seed) {
        try {
            int strLen = str.length();
            int byteLen = strLen / 2;
            final String HEX_MAP = "0123456789abcdef";
            char[] hexStr = str.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                // Only lowercase hex parses. An uppercase digit gives indexOf -1, which silently
                // corrupts the byte instead of throwing.
                bytes[i] = (byte) ((HEX_MAP.indexOf(hexStr[2 * i]) << 4) | HEX_MAP.indexOf(hexStr[2 * i + 1]));
            }
            // The running key is the seed XORed with 0x75. For seed 88 (0x58) that is 0x2d.
            byte bKey = (byte) (seed ^ 0x75);
            // The first byte uses the fixed mask 0x5f and ignores the seed. Any one-byte input
            // therefore decodes to the same string whatever seed is passed, so every decode("72",
            // n) call in this class yields one shared sentinel.
            bytes[0] ^= 0x5f;
            byte prevByte = bytes[0];
            for (int i = 1; i < byteLen; i++) {
                byte bTemp = bytes[i];
                // prevByte is the previous encoded byte, saved in bTemp before it is overwritten.
                // Each output byte thus depends on the input stream, not on bytes already decoded.
                bytes[i] = (byte) (prevByte ^ bytes[i] ^ bKey);
                prevByte = bTemp;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
