/*
 * Bottom sheet that shows the WebSocket log text held by the ConnectionClient singleton, with a
 * height capped at 85% of the app height. Tapping refresh reads the log again, a long press copies
 * the shown text, and delete clears the log and then reads it again. Taps are reported to
 * SensorsDataAutoTrackHelper.
 */
package com.app.tideswing.widget.popupview;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.app.http.websocket.ConnectionClient;
import com.app.tideswing.R;
import com.app.tideswing.utils.ViewUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WsLogBottomDialog extends BottomPopupView {

    public WsLogBottomDialog(Context context) {
        super(context);
    }

    private TextView tvWsLog;

    @Override
    protected void onCreate() {
        super.onCreate();
        tvWsLog = findViewById(R.id.tv_ws_log);
        tvWsLog.setText(ConnectionClient.getInstance().getWebSocketLog());
        findViewById(R.id.iv_refresh).setOnClickListener(v -> {
            tvWsLog.setText(ConnectionClient.getInstance().getWebSocketLog());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.iv_refresh).setOnLongClickListener(v -> {
            // Casts the context to Activity, so the popup must be created with an Activity
            // context.
            ViewUtil.copyViewTextContent((Activity) getContext(), tvWsLog);
            return true;
        });
        findViewById(R.id.iv_delete).setOnClickListener(v -> {
            ConnectionClient.getInstance().clearWebSocketLog();
            // Reads the log again after clearing, so the view shows whatever the client holds
            // instead of assuming it is empty.
            tvWsLog.setText(ConnectionClient.getInstance().getWebSocketLog());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected int getMaxHeight() {
        // Example: an app height of 2000 px caps the sheet at 1700 px.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ws_log;
    }
}
