/*
 * Lets the user choose whether strangers see the "all" option ("1") or the "ten" option ("2"), and
 * saves that choice to the server. initView reads the current value from the intent, marks it, and
 * keeps it in typeTemp, so the save button is enabled only when the selection differs from that
 * value. Saving may first show a one-time tip dialog and then sends a PUT request. On success it
 * records tracking, updates the locally stored user, posts an event with the new value and closes
 * the screen.
 */
package com.app.tideswing.ui.activity.user

import android.view.View
import androidx.core.content.ContextCompat
import com.app.http.CommonParams
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityViewableBinding
import com.app.tideswing.model.eventbus.ActivitiesEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.lxj.xpopup.interfaces.OnConfirmListener
import org.greenrobot.eventbus.EventBus

class ViewableActivity : BaseActivity<ActivityViewableBinding>() {

    /**
     * Current selection, "1" or "2"; null only when the intent carried no value and nothing has
     * been tapped yet. The request and the event both send this value.
     */
    var viewableByStranger: String? = null
    /**
     * Value the screen opened with, compared against each new selection. It stays null when the
     * extra is missing, so any tap then enables save.
     */
    private var typeTemp: String? = null
    /**
     * Persisted flag for the one-time tip: while it is at most 1, the tip is shown before saving
     * "2"; it is then stored as 2 so the tip does not repeat.
     */
    var firstViewable = SPUtil.getInt("sp_first_viewable_by_others_tips")

    override fun getLayoutId(): Int {
        return R.layout.activity_viewable
    }

    override fun initView() {
        viewableByStranger = intent?.getStringExtra("viewableByStranger")
        // Any value other than "1" marks the ten option, e.g. "2" or an unexpected "0".
        viewableByStranger?.let {
            typeTemp = it
            if (it == "1") {
                selectAll()
            } else {
                selectTen()
            }
        }
        // This also sets btnSave.tag to a Boolean, which the click handler casts without a check.
        updateBtnSave(false)
        binding.titleLeft.setOnClickListener {
            finish()
        }
        binding.flAll.setOnClickListener {
            selectContent("1")
        }
        binding.flTen.setOnClickListener {
            selectContent("2")
        }
        binding.btnSave.setOnClickListener {
            // Taps on the greyed button still reach this listener; the tag decides whether they
            // are ignored.
            if (!(binding.btnSave.tag as Boolean)) return@setOnClickListener
            // Example: the first save of "2" with the stored flag at 0 or 1 shows the tip, and the
            // request is sent only when the dialog is confirmed; later saves go straight to the
            // request.
            if (viewableByStranger == "2" && firstViewable <= 1) {
                firstViewable = 2
                SPUtil.putInt("sp_first_viewable_by_others_tips", firstViewable)
                DialogManager.showTips(
                    this,
                    "陌生人不可见的动态，仍有机会被他人共鸣哦～",
                    "", "", "知道啦",
                    OnConfirmListener {
                        updateViewableByOthers()
                    },
                    true
                )
            } else {
                updateViewableByOthers()
            }
        }
    }

    private fun selectContent(type: String) {
        // Tapping the option that is already marked changes nothing, not even the button state.
        if (viewableByStranger == type) return

        when (type) {
            "1" -> {
                selectAll()
            }
            "2" -> {
                selectTen()
            }
        }
        // Switching back to the opening value disables save again, so only a real change can be
        // submitted.
        if (typeTemp == type) {
            updateBtnSave(false)
        } else {
            updateBtnSave(true)
        }
    }

    /**
     * Writes the tag and the colours together, so the look and the click check stay in step.
     */
    private fun updateBtnSave(enable: Boolean) {
        binding.btnSave.tag = enable
        if (enable) {
            binding.btnSave.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.cl_222222))
            binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.cl_FFFFFF))
        } else {
            binding.btnSave.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.cl_EEEEEE))
            binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.cl_53575C))
        }
    }

    private fun selectAll() {
        binding.imgSelect1.visibility = View.VISIBLE
        binding.imgSelect2.visibility = View.GONE
        viewableByStranger = "1"
    }

    private fun selectTen() {
        binding.imgSelect1.visibility = View.GONE
        binding.imgSelect2.visibility = View.VISIBLE
        viewableByStranger = "2"
    }

    /*
   * 修改仅10人可见
   * */
    fun updateViewableByOthers() {
        val httpParams: CommonParams.Builder = HttpManager.put(Apis.UPDATE_VIEWABLE)
        httpParams.params("type", viewableByStranger)
        httpParams.build().enqueue(object : StringCallback<BaseModel<String>?>() {
            // Tracking runs first, then the local user record and the event listeners get the same
            // new value before the screen closes.
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                uploadTrack(true)
                saveUserBean()
                EventBus.getDefault().post(ActivitiesEvent.UpdateViewableNumEvent(viewableByStranger))
                finish()
            }

            override fun onFailure(model: ErrorModel?) {
                // The selection stays as chosen and save stays enabled, so the user can try again.
                uploadTrack(false)
                ToastUtil.show(model?.message)
            }
        })
    }

    private fun saveUserBean() {
        // If no user is stored locally, only the server copy changes.
        val userBean = DBController.queryUser()
        if (userBean != null) {
            userBean.viewableByStranger = viewableByStranger
            DBController.updateData(userBean)
        }
    }

    private fun uploadTrack(isSuccess: Boolean) {
        // Maps "2" to "10" and every other value, including null, to "all" for the tracking event.
        var stringByStranger = "all"
        if (viewableByStranger == "2") {
            stringByStranger = "10"
        }
        SensorsUtil.trackViewable("ChangeProfileVisibility", "stranger", stringByStranger, isSuccess)
    }
}
