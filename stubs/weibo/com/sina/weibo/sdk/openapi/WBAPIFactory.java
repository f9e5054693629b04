package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.ArrayList;

/**
 * Stand-in for the Weibo SDK's WBAPIFactory (io.github.sinaweibosdk:core, replaced because its
 * native code cannot load under Robolectric and registerApp logs in to Weibo's servers). The API
 * it makes contacts no server: registerApp fails as the SDK does when Weibo cannot be reached; the
 * Weibo app is looked up in the package manager, and a share hands the images to it with an
 * intent and reads its answer from the result intent.
 */
public class WBAPIFactory {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final int REQUEST_SHARE = 10001;

    public static IWBAPI createWBAPI(Context context) {
        return new Api(context.getApplicationContext());
    }

    private static final class Api implements IWBAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            if (listener != null) {
                listener.onInitFailure(new IllegalStateException("Weibo service not reachable; app key "
                        + authInfo.getAppKey() + " not registered"));
            }
        }

        @Override
        public boolean isWBAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWBAppSupportMultipleImage() {
            return isWBAppInstalled();
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            ArrayList<Uri> images = message.multiImageObject == null ? new ArrayList<>()
                    : message.multiImageObject.imageList;
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                    .setPackage(WEIBO_PACKAGE)
                    .setType("image/*")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_SHARE);
        }

        /** Weibo answers with _weibo_resp_errcode: 0 done, 1 cancelled, anything else failed. */
        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (callback == null) return;
            if (data == null) {
                callback.onCancel();
                return;
            }
            int code = data.getIntExtra("_weibo_resp_errcode", -1);
            if (code == 0) {
                callback.onComplete();
            } else if (code == 1) {
                callback.onCancel();
            } else {
                callback.onError(new UiError(code, data.getStringExtra("_weibo_resp_errstr"), null));
            }
        }
    }
}
