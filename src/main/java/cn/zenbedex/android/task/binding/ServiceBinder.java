package cn.zenbedex.android.task.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Binds a service when run as a task. Subclasses supply the intent and handle the connection. A
 * failure while binding or inside onConnected releases this binder through config.
 */
public abstract class ServiceBinder extends BaseTaskHost {
    private static final String TAG = decrypt("0848504d5a5e", 67);

    private ServiceConnection connection;

    public ServiceBinder(Context context, ClientConfig config) {
        super(context, config);
    }

    /**
     * Create the connection object.
     *
     * @return connection object.
     */
    protected ServiceConnection createConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // A throw from onConnected is caught here so it does not escape the binder
                    // callback. The binder releases itself instead.
                    onConnected(name, service);
                } catch (Throwable t) {
                    // Release this binder when the connected action fails.
                    if (config != null) {
                        unbind();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    /**
     * Called in the {@link ServiceConnection#onServiceConnected(ComponentName, IBinder)}.
     */
    protected abstract void onConnected(ComponentName name, IBinder service);

    /**
     * Create the intent to bind the service.
     *
     * @return the intent to bind the service.
     */
    protected abstract Intent createIntent();

    /**
     * Release this binder through the config.
     */
    private void unbind() {
        if (this.config != null) {
            this.config.release(this);
        }
    }

    /**
     * Bind the service.
     */
    protected void bind() {
        try {
            Intent intent = createIntent();
            connection = createConnection();

            // When bindService returns false, the connection is never called back, so the binder
            // must release itself here.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                Log.d(TAG, decrypt("0c7f447b5b715d341e381f38143e032305224b644c6c496548", 92));
                unbind();
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    @Override
    public void run() {
        bind();
    }

    public static String decrypt(String sSrc, int key) {
        try {
            // Two hex digits make one byte, and an odd trailing digit is ignored. An empty string
            // fails on byteArr[0] and the method returns "".
            int nSrcLen = sSrc.length() / 2;
            char[] chArr = sSrc.toCharArray();
            byte[] byteArr = new byte[nSrcLen];
            for (int i = 0; i < nSrcLen; i++) {
                int nPos = i * 2;
                // Each digit is looked up in a lowercase table. For example, "4f" gives 4 << 4 |
                // 15 = 0x4f.
                int n1 = "0123456789abcdef".indexOf(chArr[nPos]) << 4;
                int n2 = "0123456789abcdef".indexOf(chArr[nPos + 1]);
                byteArr[i] = (byte) (n1 | n2);
            }
            int kb = (byte) (key ^ 21);
            byteArr[0] = (byte) (byteArr[0] ^ 95);
            byte kprev = byteArr[0];
            for (int i = 1; i < byteArr.length; i++) {
                byte next = byteArr[i];
                // kprev holds the byte as it was before this step. Each byte therefore depends on
                // the previous input byte, not the previous decoded one, so keep this order.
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
