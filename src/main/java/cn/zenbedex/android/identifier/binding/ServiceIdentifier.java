package cn.zenbedex.android.identifier.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the vendor id services reached over AIDL: bind() binds the service the subclass names,
 * hands the connection to onServiceConnected and tells the ServiceConfig when the binding is
 * settled (connected, or refused at once). The getters answer from the bound interface.
 */
public abstract class ServiceIdentifier {
    protected final Context context;
    protected final ServiceConfig config;
    private final List<String> lines = new ArrayList<>();
    private ServiceConnection connection;

    public ServiceIdentifier(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }

    protected abstract Intent createIntent();

    protected abstract void onServiceConnected(ComponentName name, IBinder service);

    public abstract String getOaid();

    public abstract String getVaid();

    public abstract String getAaid();

    public abstract String getSourceName();

    public abstract boolean isSupported();

    public boolean bind() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    ServiceIdentifier.this.onServiceConnected(name, service);
                } catch (Throwable t) {
                    log(String.valueOf(t));
                }
                config.settled(ServiceIdentifier.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(createIntent(), connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            log(String.valueOf(t));
        }
        if (!bound) {
            connection = null;
            config.settled(this);
        }
        return bound;
    }

    public void unbind() {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Throwable ignore) {
            }
            connection = null;
        }
    }

    public void log(String line) {
        lines.add(line);
    }

    public String getLog() {
        return lines.isEmpty() ? null : TextUtils.join("\n", lines);
    }
}
