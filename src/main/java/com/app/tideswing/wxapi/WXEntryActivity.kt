/*
 * An activity that receives WeChat SDK callbacks, turns the outcome of a send-to-WeChat request
 * into a share result event on the default EventBus, and then closes itself.
 */
package com.app.tideswing.wxapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.app.tideswing.ShareType
import com.app.tideswing.share.ShareResult
import com.app.tideswing.share.ShareResultEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true)
        api?.registerApp("WECHAT_APP_ID_PLACEHOLDER")

        // The launching intent carries the SDK response, and handleIntent dispatches it to onReq
        // or onResp on this handler.
        api?.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Replacing the stored intent keeps getIntent consistent with the response being handled
        // when the activity is reused.
        setIntent(intent)
        api!!.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // Only send-message responses post an event: success maps to OK, a user cancel maps to
        // CANCEL, and every other error code maps to ERROR, while other response types post
        // nothing.
        when (resp?.type) {
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX  -> {
                when (resp?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        EventBus.getDefault().post(ShareResultEvent(ShareType.Wechat, ShareResult.RESULT_OK))
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        EventBus.getDefault().post(ShareResultEvent(ShareType.Wechat, ShareResult.RESULT_CANCEL))
                    }
                    else -> {
                        EventBus.getDefault().post(ShareResultEvent(ShareType.Wechat, ShareResult.RESULT_ERROR))
                    }
                }
            }
        }
        // This runs for every response type, so the activity leaves the screen after each
        // callback.
        onBackPressed()
    }

}
