/*
 * Shows the account security screen and keeps its phone number current. On each resume it first
 * shows the mobile stored in the local database, then refreshes it from the user-info API. The
 * same response also stores the account status and cancellation time. The cancel button reads
 * those fields to choose which AccountCanActivity page to open.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Intent
import android.view.View
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityAccountSecurityBinding
import com.app.tideswing.model.UserBean
import com.app.tideswing.ui.activity.user.UpdateAccountActivity
import com.app.tideswing.utils.DBController
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class AccountActivity : BaseActivity<ActivityAccountSecurityBinding?>() {
    private var userStatus: String? = null
    /**
     * Stays 0 until a successful user-info response replaces it.
     */
    private var cancellationTime: Long? = 0L
    override fun initView() {
        binding!!.titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        binding!!.flUpdateAccount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        this@AccountActivity,
                        UpdateAccountActivity::class.java
                    )
                )
            }
        })

        binding!!.tvCancellation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@AccountActivity, AccountCanActivity::class.java)
                // Any other status, including null before the first response arrives, selects
                // pageType 1 without a cancellation time.
                if (("3" == userStatus)) {       //账号注销中
                    intent.putExtra("pageType", 5)
                    intent.putExtra("cancellationTime", cancellationTime)
                } else {
                    intent.putExtra("pageType", 1)
                }
                startActivity(intent)
                // The analytics event is sent after the next screen is started, on every tap.
                SensorsDataAPI.sharedInstance().track("TapCancelAccountBtn")
            }
        })
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_account_security
    }


    override fun onResume() {
        super.onResume()
        // The cached number appears at once; the request below may overwrite it when it succeeds.
        getUserInfoData()
        requestUserInfo()
    }

    private fun getUserInfoData() {
        val user = DBController.queryUser()
        if (user != null && binding != null && binding!!.tvMobile != null) {
            binding!!.tvMobile.text = user.mobile
        }
    }


    private fun requestUserInfo() {
        val builder = HttpManager.get(Apis.GET_USER_INFO)
        builder.tag(this)
        builder.build().enqueue(object : StringCallback<BaseModel<UserBean?>>() {
            override fun onSuccess(model: BaseModel<UserBean?>?, vararg obj: Any?) {
                // A null model or result leaves the status, time and shown number unchanged.
                val user = if (model != null) model.result else null
                if (user != null) {
                    userStatus = user.status
                    cancellationTime = user.cancellationTime
                    if (binding != null && binding!!.tvMobile != null) {
                        binding!!.tvMobile.text = user.mobile
                    }
                }
            }

            // Failures are ignored, so the database value and any earlier status remain in use.
            override fun onFailure(errorModel: ErrorModel) {
            }
        })
    }


}
