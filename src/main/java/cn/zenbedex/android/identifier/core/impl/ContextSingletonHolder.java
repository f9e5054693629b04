/*
 * Reads identifiers from a content provider whose URI, column names and keys are stored as encoded
 * hex strings, which decryptString decodes when the class loads. isSupported must run before the
 * getters. It gets an application Context by reflection, asks the provider for a flag row, and
 * stores the result in supported, which each getter checks first. Each getter then queries the
 * same URI with its own key as the selection argument. readRecord copies the value, status and
 * time columns into a ProviderRecord, and only the value is returned.
 */
package cn.zenbedex.android.identifier.core.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.zenbedex.android.binding.AsusIdentifier;
import cn.zenbedex.android.identifier.core.Options;

import java.lang.reflect.Method;

/**
 * Reads device identifiers from a content provider.
 */
public class ContextSingletonHolder extends AsusIdentifier {

    /**
     * These keys are passed as the provider's selection argument. They are decoded during static
     * initialization, so a decoding failure leaves an empty string rather than throwing.
     */
    private static final String OAID_KEY = decryptString("194e6743", 7);
    private static final String VAID_KEY = decryptString("1711691c", 86);
    private static final String AAID_KEY = decryptString("00537e5e", 3);
    private static final String PROVIDER_URI = decryptString("157a6260736b69257c253029326a71627d71722a3a202f34277f6660736b746663716c35", 49);
    private static final String COLUMN_VALUE = decryptString("00627b7b6b", 50);
    private static final String COLUMN_FLAG = decryptString("15596858", 18);
    private static final String COLUMN_TIME = decryptString("133b6d22763577", 97);
    private static final String SELECTION_ARG = decryptString("05537653694e6f5f6e", 18);

    /**
     * Only isSupported writes this field. It stays false until that method has run and matched the
     * flag, so the getters return null before then.
     */
    private boolean supported;

    public ContextSingletonHolder(Context context, Options options) {
        super(context, options);
    }

    @Override
    public void initialize() {
        DeviceIdLoader.register(this);
    }

    /**
     * Returns true only when the first row's value column equals the decoded expected flag. A null
     * or empty cursor, or any error while reading the column, gives false, and the cursor is
     * closed on every path.
     */
    private boolean checkProviderFlag(Context context) {
        Uri uri = Uri.parse(PROVIDER_URI);
        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{SELECTION_ARG}, null);
        if (null != cursor && cursor.moveToFirst()) {

            boolean flagMatches;
            try {
                String value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
                flagMatches = decryptString("46", 49).equals(value);
            } catch (Throwable throwable) {
                // The finally block still closes the cursor before this return takes effect.
                return false;
            } finally {
                cursor.close();
            }

            return flagMatches;
        } else {
            if (null != cursor) {
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Reads the first row of the cursor into a new record and closes the cursor in all cases that
     * reach the try. It returns null only for a null or already closed cursor.
     */
    private ProviderRecord readRecord(Cursor cursor) {
        ProviderRecord provider = new ProviderRecord(this);
        if (null == cursor) {
            return null;
        }
        if (cursor.isClosed()) {
            return null;
        }
        try {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(COLUMN_VALUE);
            if (index < 0) {
                // A missing column is reported here but does not stop the method, and reading
                // proceeds with the negative index.
                reportError(COLUMN_VALUE + decryptString("1f3163307e686274726a", 113));

            }
            provider.value = cursor.getString(index);

            index = cursor.getColumnIndex(COLUMN_FLAG);
            if (index < 0) {
                reportError(COLUMN_FLAG + decryptString("5611271b26067e1a620a7c", 31));
            }
            provider.status = cursor.getInt(index);

            index = cursor.getColumnIndex(COLUMN_TIME);
            if (index < 0) {
                reportError(COLUMN_TIME + decryptString("561b2711260c7e1062007c", 21));
            }
            provider.time = cursor.getLong(index);

        } catch (Throwable throwable) {
            // Any exception while reading is reported, and the record is still returned with
            // whatever fields were set before the exception.
            reportError(decryptString("33515e574b53565557014d", 43) + throwable.toString());
        } finally {
            cursor.close();
        }
        return provider;
    }

    /**
     * Each call runs a fresh query with the key as the only selection argument. A null cursor
     * yields null.
     */
    private String queryValue(String key) {
        Uri uri = Uri.parse(PROVIDER_URI);
        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{key}, null);
        ProviderRecord provider = readRecord(cursor);
        if (null == provider) {
            return null;
        }
        return provider.value;
    }

    @Override
    public String getOaid() {
        if (!supported) {
            return null;
        }
        // Only the OAID getter catches errors. In getVaid and getAaid an exception from the query
        // reaches the caller.
        try {
            return queryValue(OAID_KEY);
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public String getVaid() {
        if (!supported) {
            return null;
        }
        return queryValue(VAID_KEY);
    }

    @Override
    public String getAaid() {
        if (!supported) {
            return null;
        }
        return queryValue(AAID_KEY);
    }

    @Override
    public String getProviderName() {
        return decryptString("3b4b41584e", 4);
    }

    @Override
    public boolean isSupported() {
        // The Context used for the flag check does not come from the context field. It comes from
        // a static no-argument method found by name and invoked with a null receiver. If the
        // lookup or call fails, or the method returns null, this returns false and leaves
        // supported unchanged.
        Method contextGetter;
        Context context = null;
        try {
            contextGetter = Class.forName(decryptString("170f6b19761f7b553444341a5b384c25533a4e37630b791c7d19", 71)).
                    getMethod(decryptString("15716471737a694f584f444a4e485b555d54", 32));
            contextGetter.setAccessible(true);
            context = (Context) contextGetter.invoke(null);
        } catch (Throwable ignored) {
        }

        if (null == context) {
            return false;
        }
        // The flag is recomputed on every call, so a later call can turn support off again.
        supported = checkProviderFlag(context);
        return supported;
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decryptString(String encryptedHex, int key) {
        // Each pair of hex digits becomes one byte, and an odd trailing digit is ignored.
        try {
            int len = encryptedHex.length() / 2;
            char[] chars = encryptedHex.toCharArray();
            byte[] data = new byte[len];
            for (int index = 0; index < len; index++) {
                int char1 = "0123456789abcdef".indexOf(chars[index * 2]) << 4;
                int char2 = "0123456789abcdef".indexOf(chars[index * 2 + 1]);
                data[index] = (byte) (char1 | char2);
            }

            // The first byte is unmasked with a fixed value. Byte 1 is then XORed with the decoded
            // first byte, and each later byte with the previous still-encoded byte, all with key ^
            // 0x47. For input 7741 and key 0x46: the bytes are 0x77 and 0x41, the first becomes
            // 0x01, and the second becomes 0x01 ^ 0x41 ^ 0x01 = 0x41.
            byte arrKey = (byte) (key ^ 0x47);
            data[0] ^= 0x76;
            byte last = data[0];
            for (int i = 1; i < len; i++) {
                byte current = data[i];
                data[i] = (byte) (last ^ data[i] ^ arrKey);
                last = current;
            }

            return new String(data, "utf-8");
        } catch (Exception e) {
            // Any failure, including an empty input with no first byte, is printed, and the method
            // returns an empty string.
            e.printStackTrace();
        }

        return "";
    }

}
