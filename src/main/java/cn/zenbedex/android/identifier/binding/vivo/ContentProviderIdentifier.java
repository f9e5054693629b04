/*
 * Reads advertising identifiers from a content provider at a fixed URI through ContentResolver
 * call requests. init marks the instance enabled and reports readiness through the callback. Until
 * then, getOaid, getVaid and getAaid return null without touching the provider. Each getter passes
 * its own method name and result key to callForString, and getVaid and getAaid also pass the app's
 * package name as the argument. isLimited runs a separate query that ignores the enabled flag, and
 * every provider reply counts only when its status integer reads zero.
 */
package cn.zenbedex.android.identifier.binding.vivo;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import cn.zenbedex.android.binding.AsusIdentifier;
import cn.zenbedex.android.identifier.binding.TaskConfig;

public class ContentProviderIdentifier extends AsusIdentifier
{
    private static final Uri URI = Uri.parse(decrypt("0d1c6206730d69437c43304e700e6b1960112f562257294d345039067f0b7e00641d7910", 75));
    /**
     * Set only by init, and checked by the three identifier getters before any provider call.
     */
    private boolean enabled;

    public ContentProviderIdentifier(Context context, TaskConfig config)
    {
        super(context, config);
    }

    private String callForString(String method, String key, String arg)
    {
        try
        {
            Bundle result;
            // From API 17 an unstable client is acquired, so if the provider's process dies the
            // failure surfaces as an exception caught below. Older releases call ContentResolver
            // directly.
            if (Build.VERSION.SDK_INT >= 17)
            {
                ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(URI);
                if (client != null)
                {
                    try
                    {
                        // Only the method and argument reach the provider; key is used solely to
                        // pick the string out of the reply.
                        result = client.call(method, arg, null);
                    }
                    finally
                    {
                        // close exists only from API 24, so older releases free the client with
                        // release. The finally block frees it even when call throws.
                        if (Build.VERSION.SDK_INT >= 24)
                        {
                            client.close();
                        }
                        else
                        {
                            client.release();
                        }
                    }
                }
                else
                {
                    // No client is available for this URI, and a null result makes the method
                    // return null.
                    result = null;
                }
            }
            else
            {
                result = context.getContentResolver().call(URI, method, arg, null);
            }
            // The default of -1 makes a reply without a status field count as a failure, so only
            // an explicit zero lets the string through.
            if (result != null && result.getInt(decrypt("0d0d680c", 90), -1) == 0)
            {
                return result.getString(key);
            }
        }
        catch (Exception e)
        {
            // Any failure, including a provider that dies mid-call, is logged and turned into a
            // null return.
            logError(e);
        }
        return null;
    }

    /**
     * Follows the same sequence as callForString with no argument, but reads a boolean instead of
     * a string.
     */
    private boolean isLimitAdTracking()
    {
        String method = decrypt("072a490c4c0c531155", 107);
        String key = decrypt("074769416c41735c75", 6);
        try
        {
            // Starts as null, so a missing client on API 17 and later leaves it null and the
            // method returns false.
            Bundle result = null;
            if (Build.VERSION.SDK_INT >= 17)
            {
                ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(URI);
                if (client != null)
                {
                    try
                    {
                        result = client.call(method, null, null);
                    }
                    finally
                    {
                        if (Build.VERSION.SDK_INT >= 24)
                        {
                            client.close();
                        }
                        else
                        {
                            client.release();
                        }
                    }
                }
            }
            else
            {
                result = context.getContentResolver().call(URI, method, null, null);
            }
            if (result != null && result.getInt(decrypt("0d766877", 33), -1) == 0)
            {
                // A zero-status reply that lacks the key counts as limited because the default is
                // true. Every failure path instead returns false.
                return result.getBoolean(key, true);
            }
        }
        catch (Exception e)
        {
            logError(e);
        }
        return false;
    }

    private String resolvePackageName()
    {
        // Prefers the ApplicationInfo name and falls back to getPackageName when the info is
        // absent or its name is empty.
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null && !TextUtils.isEmpty(info.packageName))
        {
            return info.packageName;
        }
        return context.getPackageName();
    }

    @Override
    public String getOaid()
    {
        if (!enabled)
        {
            return null;
        }
        return callForString(decrypt("092a7611781975", 115), decrypt("0725", 115), null);
    }

    @Override
    public String getVaid()
    {
        if (!enabled)
        {
            return null;
        }
        // The package name is sent as the call argument, so the provider can answer for this
        // specific app.
        return callForString(decrypt("0914762176297b", 77), decrypt("0748", 30), resolvePackageName());
    }

    @Override
    public String getAaid()
    {
        if (!enabled)
        {
            return null;
        }
        return callForString(decrypt("097e765c61546c", 39), decrypt("0723", 117), resolvePackageName());
    }

    @Override
    public String getProviderName()
    {
        return decrypt("2049594251", 9);
    }

    @Override
    public boolean isLimited()
    {
        return isLimitAdTracking();
    }

    @Override
    public void init()
    {
        enabled = true;
        // Readiness is signalled right after the flag is set, so a callback that queries
        // identifiers at once already sees enabled as true.
        callback.onReady(this);
    }

    /**
     * Same scheme as OpenDeviceIdentifier.decrypt, but with first-byte mask 0x6e and key ^ 0x5b, so key
     * 75 gives 0x10.
     */
    public static String decrypt(String content, int key)
    {
        try
        {
            // Two hex digits make one byte, and an odd trailing character is dropped. Only
            // lowercase digits are recognised, since indexOf returns -1 for anything else.
            int byteLength = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] bytes = new byte[byteLength];
            for (int i = 0; i < byteLength; i++)
            {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int lower = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | lower);
            }
            byte k = (byte) (key ^ 0x5b);
            // Only the first byte uses the fixed mask. With three bytes, output byte 1 is input1 ^
            // unmasked byte0 ^ k, and output byte 2 is input2 ^ input1 ^ k.
            bytes[0] ^= 0x6e;
            byte temp = bytes[0];
            for (int i = 1; i < byteLength; i++)
            {
                // each byte is mixed with the previous encoded byte
                byte current = bytes[i];
                // temp holds the unaltered input byte from the previous step, except at i = 1,
                // where it is the already unmasked first byte.
                bytes[i] ^= temp ^ k;
                temp = current;
            }
            return new String(bytes, "utf-8");
        }
        catch (Exception e)
        {
            // An empty input fails at bytes[0] and lands here, so the method returns an empty
            // string.
            e.printStackTrace();
        }
        return "";
    }
}
