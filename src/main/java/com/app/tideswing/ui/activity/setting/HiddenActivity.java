/*
 * A debug screen that shows device, app version, push registration and channel details, lets the
 * user copy any of them, and picks the API host. onCreate fills the three text views once and
 * wires the back, log and long-press handlers. initRecyclerView then builds the host list. Tapping
 * a host row saves it to SPUtil under "sp_host_api". Tapping the final prompt row opens an input
 * popup whose result is inserted just above that prompt.
 */
package com.app.tideswing.ui.activity.setting;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.ui.adapter.HostAdapter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.widget.popupview.WsLogBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面调试信息
 */

public class HiddenActivity extends AppCompatActivity implements View.OnLongClickListener, OnItemClickListener {

    /**
     * Root container that the back row fades out.
     */
    private FrameLayout fLayout;
    private TextView tvDeviceInfo, tvUmengToken, tvChannel;
    /**
     * Host choices handed to HostAdapter; the last entry is a prompt row, not a host, and the
     * click handler relies on that position.
     */
    private List<String> ips = new ArrayList<>();
    private HostAdapter mAdapter;
    private RecyclerView rvHost;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden);
        tvDeviceInfo = findViewById(R.id.tv_device_info);
        tvUmengToken = findViewById(R.id.tv_ws_push_token);
        tvChannel = findViewById(R.id.tv_channel);
        rvHost = findViewById(R.id.rv_host);
        fLayout = findViewById(R.id.fl_layout);
        View back = findViewById(R.id.ll_back);
        // The back row only runs a 200 ms fade on fLayout; this listener never calls finish().
        back.setOnClickListener(view -> {
            AnimationController.fadeOut(fLayout, 200L, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        View openLog = findViewById(R.id.ll_open_log);
        openLog.setOnClickListener(view -> {
            // The builder's blur and drag settings are applied through asCustom before the log
            // dialog is shown.
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.hasBlurBg(true);
            builder.enableDrag(false);
            BasePopupView popupView = new WsLogBottomDialog(this);
            builder.asCustom(popupView);
            popupView.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        String version = "@" + AppUtil.getDeviceType();
        String osVersion = "_ANDROID_" + AppUtil.getSystemVersion();
        String appVersion = AppUtil.getAppVersion();
        String sdkVersion = "@Build_SDK_VERSION_" + Build.VERSION.SDK_INT;
        // Produces three lines: device type with the OS suffix, the app version with a "V_"
        // prefix, then the SDK level, e.g. "@Build_SDK_VERSION_30".
        tvDeviceInfo.setText(version + " " + osVersion + "\n" + "@可话 V_" + appVersion + "\n" + sdkVersion);
        // The JPush registration ID is read once here; an empty or null result shows the fallback
        // text instead.
        String umengToken = JPushInterface.getRegistrationID(BaseApp.getContext());
        if (!TextUtils.isEmpty(umengToken)) {
            tvUmengToken.setText(umengToken);
        } else {
            tvUmengToken.setText("未获取到 UMengPush_Token");
        }
        String channel = "当前渠道：" + PackageInfo.INSTANCE.getChannel();
        tvChannel.setText(channel);
        // All three info views share onLongClick, which tells them apart by view id.
        tvDeviceInfo.setOnLongClickListener(this);
        tvUmengToken.setOnLongClickListener(this);
        tvChannel.setOnLongClickListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        ips.add("http://www.host.example");
        ips.add("http://core.test.host.example");
        ips.add("http://203.0.113.10:32701");
        ips.add("没有想要的？ 试试点我呗！");
        mAdapter = new HostAdapter(R.layout.item_host_list, ips);
        rvHost.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With the four initial entries, positions 0 to 2 are hosts and position 3 is the
            // prompt, so only positions below size() - 1 are selectable.
            if (position < ips.size() - 1) {
                String item = ips.get(position);
                mAdapter.selectPosition(position);
                // Stores the chosen host under "sp_host_api"; this code only writes the value.
                SPUtil.putString("sp_host_api", item);
            } else {
                // 最后一项：手动输入服务器地址
                XPopup.Builder xPopupBuilder = new XPopup.Builder(HiddenActivity.this);
                xPopupBuilder.dismissOnBackPressed(false);
                xPopupBuilder.autoOpenSoftInput(true);
                xPopupBuilder.isRequestFocus(false);
                xPopupBuilder.asInputConfirm("请输入服务器地址", "", "http://", "http://", text -> {
                            // Inserting at getItemCount() - 1 places the typed address above the
                            // prompt row, so the prompt stays last.
                            mAdapter.addData(mAdapter.getItemCount() - 1, text);
                        })
                        .show();
            }
        });
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.tv_device_info:
                ViewUtil.copyViewTextContent(this, tvDeviceInfo);
                break;
            case R.id.tv_ws_push_token:
                ViewUtil.copyViewTextContent(this, tvUmengToken);
                break;
            case R.id.tv_channel:
                ViewUtil.copyViewTextContent(this, tvChannel);
                break;
        }
        // Returning false leaves the long press unconsumed after the copy.
        return false;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }
}
