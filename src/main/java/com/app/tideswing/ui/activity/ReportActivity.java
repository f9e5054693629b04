/*
 * Lets the user choose a reason and submit a report. The int extra type selects both the
 * reason-list endpoint and the submit request: 0 reports a post, 1 and 3 a comment, 4 a chat
 * message, and any other value chat content. Reasons load asynchronously into the adapter, and
 * tapping one marks it selected and darkens the submit button. Confirming the dialog sends the
 * report through a single shared callback, which records an analytics event, shows a toast and
 * closes the page on success.
 */
package com.app.tideswing.ui.activity;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.ActivityReportBinding;
import com.app.tideswing.model.ReasonBean;
import com.app.tideswing.model.eventbus.ReportContentEvent;
import com.app.tideswing.ui.adapter.ReportAdapter;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportActivity extends BaseActivity<ActivityReportBinding> {
    /**
     * 举报类型，决定请求的接口
     */
    private int type;
    /**
     * selectBean is looked up in this list by the tapped position, so it must hold the same items
     * the adapter displays.
     */
    private List<ReasonBean.Bean> reports = new ArrayList<>();
    private ReportAdapter mAdapter;
    /**
     * Becomes true on the first tap and is never reset; it alone decides whether the submit button
     * opens the dialog.
     */
    private boolean isSelectReport;
    private ReasonBean.Bean selectBean;
    //聊天页的chatId
    private String chatId;
    //动态的id
    private int activitiesId;
    //被举报用户的id
    private String peerUserId;
    private String commentTag;
    //举报的消息id
    private String msgId;
    //举报文字内容
    private String content;
    //举报内容的id
    private String contentId;
    //举报内容类型
    private int contentType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        getIntentData();
        initRecyclerView();
        requestReportList();
        binding.titleLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.btnSave.setOnClickListener(v -> {
            // Before any reason is picked the click only records the tracking event.
            if (isSelectReport) {
                DialogManager.showTips(ReportActivity.this,
                        "确定提交举报吗？",
                        "",
                        "取消",
                         "提交",
                        () -> requestSubmitReport());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void getIntentData() {
        // A missing type reads as 0, the post report.
        type = getIntent().getIntExtra("type", 0);
        chatId = getIntent().getStringExtra("chatId");

        activitiesId = getIntent().getIntExtra("activitiesId", 0);

        peerUserId = getIntent().getStringExtra("peerUserId");
        commentTag = getIntent().getStringExtra("commentTag");
        msgId = getIntent().getStringExtra("msgId");

        content = getIntent().getStringExtra("content");
        contentId = getIntent().getStringExtra("contentId");
        // Defaults to 1 when the caller gives no content type.
        contentType = getIntent().getIntExtra("contentType", 1);
    }

    private void initRecyclerView() {
        //创建适配器
        mAdapter = new ReportAdapter(R.layout.item_report, reports);
        //设置适配器
        binding.rvReport.setAdapter(mAdapter);
        // Updates the highlighted row, the chosen reason and the button colours in one step;
        // tapping another row just replaces the choice.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.selectPosition(position);
            isSelectReport = true;
            selectBean = reports.get(position);
            binding.btnSave.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_333333));
            binding.btnSave.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        });
    }

    private void requestReportList() {


        String url;
        // Example: type 4 loads the comment reason list but submits to the chat-message endpoint,
        // while type 2 loads and submits through the chat endpoints.
        if (type == 0) {
            url = Apis.GET_REPORT_LIST;
        } else if (type == 1 || type == 3 || type == 4) {
            url = Apis.GET_REPORT_COMMENT_LIST;
        } else {
            url = Apis.GET_REPORT_CHAT;
        }

        HttpManager.get(url)
                .build()
                .enqueue(new StringCallback<BaseModel<ReasonBean>>() {
                    @Override
                    public void onSuccess(BaseModel<ReasonBean> info, Object... args) {
                        ReasonBean result = info.getResult();
                        if(result!=null) {
                            List<ReasonBean.Bean> reasonList = result.reasonList;
                            // A null or empty reason list leaves the list empty, so nothing can be
                            // selected and the button never enables.
                            if (reasonList != null && reasonList.size() > 0)
                                mAdapter.addData(result.reasonList);
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        // A failed load only shows the error; the list stays empty.
                        ToastUtil.show(errorModel.getMessage());
                    }
                });

    }


    /**
     * Shared by all four submit branches, and it reads type when the response arrives to choose
     * the event and tracking label.
     */
    private final StringCallback<BaseModel<String>> callback = new StringCallback<BaseModel<String>>() {
        @Override
        public void onSuccess(BaseModel<String> info, Object... args) {
            if (type == 0) {
                SensorsUtil.trackReport("SubmitReport", "post");
            } else if (type == 1 || type == 4) {
                EventBus.getDefault().post(new ReportContentEvent(true));
                SensorsUtil.trackReport("SubmitReport", "comment");
            } else if (type == 3) {
                EventBus.getDefault().post(new ReportContentEvent(true));
                SensorsUtil.trackReport("SubmitReport", "recalled comment");
            } else {
                SensorsUtil.trackReport("SubmitReport", "chat");
            }
            ToastUtil.show("提交成功");
            finish();
        }

        @Override
        public void onFailure(ErrorModel errorModel) {
            // An empty server message falls back to the generic failure text.
            if(!errorModel.getMessage().isEmpty()){
                ToastUtil.show(errorModel.getMessage());
            }else {
                ToastUtil.show("举报失败");
            }
        }
    };

    private void requestSubmitReport() {
        // Stops the submit when no reason has been chosen, since every branch reads its name.
        if (selectBean == null) {
            ToastUtil.show("请选择举报原因");
            return;
        }
        CommonParams.Builder builder;
        if (type == 0) {
            builder = HttpManager.postString(Apis.SUBMIT_REPORT);
            // Post reports always send type 1 together with the post id.
            builder.params("type", 1);
            builder.params("reason", selectBean.getName());
            builder.params("id", activitiesId);
            builder.params("beReportedUserId", peerUserId);
            builder.show(true);
            builder.build()
                    .enqueue(callback);
        } else if (type == 1 || type == 3) {
            builder = HttpManager.postString(Apis.SUBMIT_REPORT_COMMENT);
            builder.params("reason", selectBean.getName());
            builder.params("commentTag", commentTag);
            // Start and end ids are both msgId, so exactly one comment is reported.
            builder.params("commentStartId", msgId);
            builder.params("commentEndId", msgId);
            builder.params("beReportedUserId", peerUserId);
            builder.show(true);
            builder.build()
                    .enqueue(callback);
        } else if (type == 4) {
            // msgId is formatted into the endpoint path rather than sent as a parameter.
            builder = HttpManager.postString(String.format(Apis.REPORT_CHAT_MESSAGE, msgId));
            builder.params("reportReason", selectBean.getName());
            builder.params("chatId", chatId);
            builder.params("beReportedUserId", peerUserId);
            builder.show(true);
            builder.build()
                    .enqueue(callback);
        } else {
            // Fallback for any type not handled above, e.g. 2, and it sends the reported text and
            // its id.
            builder = HttpManager.postString(Apis.SUBMIT_REPORT_CHAT);
            builder.params("reason", selectBean.getName());
            builder.params("content", content);
            builder.params("contentId", contentId);
            builder.params("contentType", contentType);
            builder.params("beReportedUserId", peerUserId);

            builder.show(true);
            builder.build()
                    .enqueue(callback);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every close, both from the back view and after a successful submit, so the
        // closing animation is the same for each.
        overridePendingTransition(R.anim.anim_activity_close_enter, R.anim.anim_activity_close_exit);
    }
}
