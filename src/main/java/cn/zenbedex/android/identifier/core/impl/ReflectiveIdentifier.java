/*
 * Reads identifiers through a class that is loaded by a decoded name and instantiated once in the
 * constructor, and builds a combined identifier string from system properties. loadInstance sets
 * instance, or leaves it null on any failure. isSupported and each getter test that field, so a
 * failed load makes each getter return null. Each getter looks up a declared method that takes a
 * Context and invokes it on the instance with the inherited context field. It returns null on any
 * lookup, call or cast failure.
 */
package cn.zenbedex.android.identifier.core.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.common.util.Props;
import cn.zenbedex.android.binding.AsusIdentifier;
import cn.zenbedex.android.identifier.core.Options;

import java.lang.reflect.Method;

/**
 * Reads device identifiers through a reflectively loaded class.
 */
public class ReflectiveIdentifier extends AsusIdentifier {

    /**
     * Set by loadInstance and reused by each getter for its method lookup.
     */
    private Class clazz;
    private Object instance;

    @Override
    public void initialize() {
        DeviceIdLoader.register(this);
    }

    @Override
    public String getIdentifiers() {
        return this.buildIdentifier();
    }

    @Override
    public boolean isSupported() {
        // loadInstance sets clazz before newInstance runs. Only a constructed instance makes
        // the getters usable, so support depends on the instance.
        return null != instance;
    }

    /**
     * Reads three properties and returns null only when all three are empty. Otherwise it reads a
     * fourth property and joins them in the order third, fourth, first, second, with decoded
     * separators. One non-empty property is enough to produce a result, and the empty ones are
     * still concatenated.
     */
    private String buildIdentifier() {
        String firstValue = Props.getProperty(decryptString("705c331f37032b44705837002417250d230c634c6c4064", 104));
        String secondValue = Props.getProperty(decryptString("7068332b37372b70736364627e647f243228392903021e0616", 92));
        String thirdValue = Props.getProperty(decryptString("70043347375b2b1c70003758244f2555235463196f126e", 48));

        if (TextUtils.isEmpty(thirdValue) && TextUtils.isEmpty(secondValue) && TextUtils.isEmpty(firstValue)) {
            return null;
        }

        String fourthValue = Props.getProperty(decryptString("70293365247921716b29783e79247f253f62386f297821702a6a3f67", 29));
        return thirdValue + decryptString("7e", 12) + fourthValue + decryptString("7e", 29) + firstValue + decryptString("7e", 95) + secondValue;
    }

    @SuppressLint("PrivateApi")
    private void loadInstance() {
        try {
            // Failures in the class lookup or the no-argument constructor are ignored, so instance
            // stays null. clazz may already be set when only construction fails.
            clazz = Class.forName(decryptString("615161122e1d240b390d3447734a390d3d102152467f725d6f447049715e4a7a5766", 116));
            instance = clazz.newInstance();
        } catch (Throwable ignored) {
        }
    }

    public ReflectiveIdentifier(Context context, Options options) {
        super(context, options);
        // This runs once per object, and support is not re-checked later.
        this.loadInstance();
    }

    @Override
    public String getOaid() {
        if (null == instance) {
            return null;
        }
        try {
            // The method is looked up again on every call rather than cached.
            Method method = clazz.getDeclaredMethod(decryptString("6567765c785475", 76), Context.class);
            return (String) method.invoke(instance, context);

        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getAaid() {
        if (null == instance) {
            return null;
        }
        try {
            Method method = clazz.getDeclaredMethod(decryptString("65407662616a6c", 107), Context.class);
            return (String) method.invoke(instance, context);

        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getVaid() {
        if (null == instance) {
            return null;
        }
        try {
            Method method = clazz.getDeclaredMethod(decryptString("65137626762e7b", 56), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getProviderName() {
        return decryptString("5a3d50335237", 5);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decryptString(String encryptedHex, int key) {
        // Uses the same hex decoding and XOR chaining as ContextSingletonHolder.decryptString, but
        // the first byte is unmasked with 2 and the chain key is key ^ 41. For input 0341 and key
        // 40: 0x03 becomes 0x01, arrKey is 0x01, and the second byte becomes 0x01 ^ 0x41 ^ 0x01 =
        // 0x41.
        try {
            int len = encryptedHex.length() / 2;
            char[] chars = encryptedHex.toCharArray();
            byte[] data = new byte[len];
            for (int index = 0; index < len; index++) {
                int char1 = "0123456789abcdef".indexOf(chars[index * 2]) << 4;
                int char2 = "0123456789abcdef".indexOf(chars[index * 2 + 1]);
                data[index] = (byte) (char1 | char2);
            }

            byte arrKey = (byte) (key ^ 41);
            data[0] ^= 2;
            byte last = data[0];
            for (int i = 1; i < len; i++) {
                byte current = data[i];
                data[i] = (byte) (last ^ data[i] ^ arrKey);
                last = current;
            }

            return new String(data, "utf-8");
        } catch (Exception e) {
            // Any failure is printed, and the method returns an empty string.
            e.printStackTrace();
        }

        return "";
    }

}
