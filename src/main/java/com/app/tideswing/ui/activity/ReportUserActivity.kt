/*
 * Lets the user report another user in two steps inside one list. The list first shows report
 * categories fetched from the server through reportAdapter. Tapping a category that has reasons
 * switches the same RecyclerView to detailAdapter, filled with that category's reasons, and
 * reveals the description line and the submit button. clickReportPosition records which step is
 * showing: -1 means categories, and any other value means reasons. Back, from the title button or
 * the system key, returns from reasons to categories before it closes the screen. Submitting posts
 * the category type, the picked reason and the peer id, then hands over to SuccessActivity.
 */
package com.app.tideswing.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityReportUserBinding
import com.app.tideswing.model.RePortBean
import com.app.tideswing.ui.activity.user.SuccessActivity
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 描述：举报用户
 */
class ReportUserActivity : BaseActivity<ActivityReportUserBinding?>(), View.OnClickListener,
    OnItemClickListener {

    /**
     * Read from the launching intent; peerUserId is sent as the reported user, and both values are
     * forwarded to SuccessActivity.
     */
    private var peerUserId: String? = null
    private var peerNickName: String? = null
    /**
     * Category list shown by reportAdapter; it is filled only by the server response in
     * requestReportReason and is indexed by position in onItemClick.
     */
    private val reports: MutableList<RePortBean> = ArrayList()
    private val reportAdapter: ReportAdapter = ReportAdapter(R.layout.adapter_report, reports)
    /**
     * Backing list given to detailAdapter; onItemClick reads the picked reason from it by
     * position, so it must hold the same entries the reason list shows.
     */
    private val reasons: MutableList<String> = ArrayList()
    private val detailAdapter = ReportDetailAdapter(R.layout.adapter_report, reasons)
    /**
     * Category chosen in the first step; its type is sent on submit.
     */
    private var clickReport: RePortBean? = null
    /**
     * Holds -1 while categories are shown, otherwise the index of the chosen category; onItemClick
     * and goBack both branch on it.
     */
    private var clickReportPosition = -1
    /**
     * Reason picked in the second step; submit does nothing while it is null, and going back
     * clears it.
     */
    private var clickReason: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_report_user
    }

    /**
     * Reads the peer from the intent, shows the category list, starts the category request and
     * wires the back and submit buttons.
     */
    override fun initView() {
        peerUserId = intent?.getStringExtra("peerUserId")
        peerNickName = intent?.getStringExtra("peerNickName")
        initRvReport()
        //请求举报原因
        requestReportReason()
        binding?.titleLeft?.setOnClickListener(this)
        binding?.btnSubmit?.setOnClickListener(this)
    }

    private fun initRvReport() {
        binding?.rvReport?.adapter = reportAdapter
        addItemDecoration()
        reportAdapter.setOnItemClickListener(this)
    }

    /**
     * Swaps the same RecyclerView to the reason list; the decoration check keeps the divider from
     * being added a second time.
     */
    private fun initRvDetail() {
        binding?.rvReport?.adapter = detailAdapter
        addItemDecoration()
        detailAdapter.setOnItemClickListener(this)
    }

    private fun addItemDecoration() {
        // Both adapters share rvReport, so the divider and the nested-scroll setting are applied
        // only when no decoration exists yet; without the check, each switch would stack another
        // divider.
        if (binding?.rvReport?.itemDecorationCount == 0) {
            binding?.rvReport?.addItemDecoration(itemDecoration())
            binding?.rvReport?.isNestedScrollingEnabled = false
        }
    }

    /**
     * Vertical divider using the light grey drawable; if the drawable cannot be loaded, the
     * default divider stays.
     */
    private fun itemDecoration(): RecyclerView.ItemDecoration {
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_light_grey_10)
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        return itemDecoration
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.titleLeft ->
                goBack()
            R.id.btnSubmit ->
                requestSubmitReport()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Returns true when it stepped back from reasons to categories, and false after finishing;
     * onBackPressed uses this to decide whether the system back runs.
     */
    private fun goBack(): Boolean {
        if (clickReportPosition > -1) {
            // Restores the category adapter and clears both selections and the chosen reason.
            // clickReportPosition is already -1 when it is passed to detailAdapter, so no reason
            // row stays marked.
            initRvReport()
            clickReportPosition = -1
            reportAdapter.selectPosition(-1)
            detailAdapter.selectPosition(clickReportPosition)
            clickReason = null
            binding?.tvReason?.visibility = View.INVISIBLE
            AnimationController.fadeOut(binding?.btnSubmit, 300, 0)
            binding?.tvReportTitle?.text = "你想举报什么？"
            return true
        } else {
            finish()
        }
        return false
    }

    /**
     * One listener serves both adapters, and clickReportPosition tells which list was tapped. A
     * category with null reasons is ignored and the screen stays on categories.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (clickReportPosition == -1) {
            clickReport = reports[position]
            val reasons = clickReport?.reasons
            if (reasons != null) {
                clickReportPosition = position
                reportAdapter.selectPosition(position)
                // Empties the previous category's reasons before adding the new ones through the
                // adapter, so going back and picking another category does not append to old
                // entries.
                this.reasons.clear()
                detailAdapter.addData(reasons)
                //切换数据显示
                initRvDetail()
                binding?.tvReportTitle?.text = "选择举报原因"
                binding?.tvReason?.text = "举报内容: " + clickReport?.description
                AnimationController.fadeIn(binding?.tvReason, 300, 0)
                AnimationController.fadeIn(binding?.btnSubmit, 300, 0)
                // The submit button shows its normal state until a reason is picked, which
                // switches it to the pressed state.
                binding?.btnSubmit?.showTextNormalState("提交举报")
                reportAdapter.selectPosition(-1)
            }
        } else {
            // The local reasons is out of scope in this branch, so this reads the field list.
            // Example: tapping the third reason row gives position 2, stores reasons[2] and marks
            // row 2.
            clickReason = reasons[position]
            binding?.btnSubmit?.showTextPressedState("提交举报")
            detailAdapter.selectPosition(position)
        }
    }

    /**
     * 请求举报用户的理由列表
     */
    private fun requestReportReason() {
        // Loads the categories once at start; a null result leaves the list empty, and a failure
        // only shows a toast.
        HttpManager.get(Apis.GET_REPORT_USER_LIST)
            .build()
            .enqueue(object : StringCallback<BaseModel<List<RePortBean>?>?>() {
                override fun onSuccess(model: BaseModel<List<RePortBean>?>?, vararg obj: Any?) {
                    if (model?.result != null) {
                        reportAdapter.addData(model.result!!)
                    }
                }

                override fun onFailure(errorModel: ErrorModel) {
                    ToastUtil.show(errorModel.message)
                }
            })
    }

    /**
     * 请求提交举报
     */
    private fun requestSubmitReport() {
        // Ignored until a reason is chosen, so tapping the button in the category step sends
        // nothing.
        if (clickReason == null) {
            return
        }
        // The button shows loading while the request runs; a failure returns it to the pressed
        // state so the user can retry.
        binding?.btnSubmit?.showLoadingState()
        val builder = HttpManager.postString(Apis.SUBMIT_REPORT_USER)
        builder.params("type", clickReport?.type)
        builder.params("reason", clickReason)
        builder.params("beReportedUserId", peerUserId)
        builder.build().enqueue(object : StringCallback<BaseModel<String?>?>() {
            // Records the report event, opens SuccessActivity with pageType 1 and the peer's id
            // and nickname, and closes this screen.
            override fun onSuccess(model: BaseModel<String?>?, vararg obj: Any?) {
                SensorsUtil.trackReport("SubmitReport", "user")
                val intent = Intent(this@ReportUserActivity, SuccessActivity::class.java)
                intent.putExtra("peerUserId", peerUserId)
                intent.putExtra("peerNickName", peerNickName)
                intent.putExtra("pageType", 1)
                startActivity(intent)
                finish()
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
                binding?.btnSubmit?.showTextPressedState("提交举报")
            }
        })
    }

    /**
     * Back from the reason list returns to categories; the default back runs only from the
     * category step.
     */
    override fun onBackPressed() {
        if (!goBack()) {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * 举报条目列表
         */
        class ReportAdapter(layoutResId: Int, data: MutableList<RePortBean>) :
            BaseQuickAdapter<RePortBean, BaseViewHolder>(layoutResId, data) {
            /**
             * Index of the marked row; -1 marks none. Each change redraws all rows.
             */
            private var selectPosition = -1

            fun selectPosition(selectPosition: Int) {
                this.selectPosition = selectPosition
                notifyDataSetChanged()
            }

            override fun convert(holder: BaseViewHolder, item: RePortBean) {
                holder.setText(R.id.tvContent, item.description)
                showImgSelect(holder, selectPosition)
            }
        }

        /**
         * 具体举报原因列表
         */
        class ReportDetailAdapter(layoutResId: Int, data: MutableList<String>) :
            BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
            private var selectPosition = -1

            fun selectPosition(selectPosition: Int) {
                this.selectPosition = selectPosition
                notifyDataSetChanged()
            }

            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tvContent, item)
                showImgSelect(holder, selectPosition)
            }
        }

        /**
         * Shows the check image only on the row whose adapter position equals the selected index.
         * Example: with index 2, row 2 shows it and every other row hides it with GONE; -1 hides
         * it on every row.
         */
        private fun showImgSelect(holder: BaseViewHolder, position: Int) {
            val imgSelect = holder.getView<ImageView>(R.id.imgSelect)
            if (position == holder.adapterPosition) {
                imgSelect.visibility = View.VISIBLE
            } else {
                imgSelect.visibility = View.GONE
            }
        }
    }
}
