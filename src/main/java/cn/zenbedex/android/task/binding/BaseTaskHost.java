package cn.zenbedex.android.task.binding;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.task.TaskHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for task hosts. It holds the context, the config and an in-memory log that getLog returns.
 */
public abstract class BaseTaskHost implements TaskHost {
    private static final String TAG = decrypt("514450415a52", 103);
    protected Context context;
    protected ClientConfig config;
    /**
     * This list is raw, and getLog casts it to List<String>, so only strings may be added.
     */
    private List lines = new ArrayList<>();

    public BaseTaskHost(Context context, ClientConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public String getDump() {
        return null;
    }

    @Override
    public String getLog() {
        StringBuilder sb = new StringBuilder();
        for (String str : (List<String>) lines) {
            sb.append(str).append('\n');
        }
        String log = sb.toString();
        // An empty log is returned as null rather than "".
        return TextUtils.isEmpty(log) ? null : log;
    }

    public void log(String line) {
        this.lines.add(line);
    }

    public void log(Exception e) {
        this.lines.add(decrypt("43345e324b36563057644d", 52) + e);
    }

    public static String decrypt(String sSrc, int key) {
        try {
            int nSrcLen = sSrc.length() / 2;
            char[] chArr = sSrc.toCharArray();
            byte[] byteArr = new byte[nSrcLen];
            for (int i = 0; i < nSrcLen; i++) {
                int nPos = i * 2;
                int n1 = "0123456789abcdef".indexOf(chArr[nPos]) << 4;
                int n2 = "0123456789abcdef".indexOf(chArr[nPos + 1]);
                byteArr[i] = (byte) (n1 | n2);
            }
            // Same scheme as ServiceBinder.decrypt but with other constants, 61 and 6, so the two
            // methods give different results for the same input.
            int kb = (byte) (key ^ 61);
            byteArr[0] = (byte) (byteArr[0] ^ 6);
            byte kprev = byteArr[0];
            for (int i = 1; i < byteArr.length; i++) {
                byte next = byteArr[i];
                byteArr[i] = (byte) (kprev ^ byteArr[i] ^ kb);
                kprev = next;
            }
            return new String(byteArr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
