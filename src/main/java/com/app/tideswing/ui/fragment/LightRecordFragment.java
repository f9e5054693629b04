/*
 * Shows one light-up record passed in the "activities" argument. initView fills the shared head
 * views, sets up an optional background image with scroll monitors, and shows the creation date.
 * The more button offers delete, which sends an HTTP DELETE, posts a deletion event and closes the
 * host activity. onResume and onPause report enter and leave analytics and start and end a timer
 * between them. isResume controls whether the scroll monitors get refreshed.
 */
package com.app.tideswing.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.R;
import com.app.tideswing.base.fragment.BaseFragment;
import com.app.tideswing.business.vip.VipManager;
import com.app.tideswing.business.vip.VipManagerKt;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.FragmentLightRecordBinding;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BottomDialogItemContentProvider;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.ActivitiesEvent;
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesBgAndTitleMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.popupview.BottomListPopupDialog2;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LightRecordFragment extends BaseFragment<FragmentLightRecordBinding>
        implements View.OnClickListener {


    private VideoBean videoBean;
    private ActivitiesListBean activities;
    /**
     * True between onResume and onPause. The scroll monitors are refreshed only while it is true.
     */
    private boolean isResume = false;
    /**
     * Created only when the record has a background image, and only after the head has been laid
     * out, so it stays null until then.
     */
    private ActivitiesBgAndTitleMonitor listener;
    // 是否有背景图
    private boolean hasBg;

    private String loginUserID;

    /**
     * Public and only read in this class. It gets scroll offsets only when there is a background,
     * and it is refreshed together with the other monitor.
     */
    public BaseBgdImageScrollListener pageScrollListener;

    public LightRecordFragment() {
        AppUtil.dp2px(200);
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_light_record;
    }


    @Override
    public void initView() {
        loginUserID = SPUtil.getString("sp_user_id");
        // The fragment needs an arguments bundle. When the "activities" entry is missing, only the
        // user-info views are hidden.
        activities = (ActivitiesListBean) getArguments().getSerializable("activities");
        if (null != activities) {
            videoBean = activities.getVideo();
            String activitiesText;
            // Only state 0 shows the record's own text. Any other state shows a fixed string and
            // hides the photo grid.
            if (activities.getActivitiesState()==0){
                activitiesText = activities.getActivitiesText();
            }else{
                activitiesText = getString(R.string.text_light_up_dynamic);
                binding.head.rvPhoto.setVisibility(View.GONE);
            }
            binding.userView.imgMore.setVisibility(View.VISIBLE);
            binding.userView.imgMore.setOnClickListener(this);
            binding.head.videoCoverView.setOnClickListener(this);
            ViewUtil.setHeadData(getActivity(), false, binding.userView.imgPhoto,
                    binding.userView.tvNickName, binding.userView.tvTime, binding.head.tvContent, binding.head.rvPhoto,
                    binding.head.videoCoverView,   "", "", "", activitiesText, activities.getActivitiesImages(), activities.getVideo(),
                    activities.getActivitiesType(), false,activities.getActivitiesImageInfo());
            List<String> list = activities.getActivitiesImages();
            // The photo adapter is set only for a non-empty image list.
            if (list != null && list.size() > 0) {
                ViewUtil.setDynamicPhotoAdapter(mContext, false, list, binding.head.rvPhoto,
                        false,activities.getActivitiesImageInfo());
            }

            String bgdImageUrl = activities.getBgdImageUrl();
            // bgdImageUrl must be non-null, because an empty string means no background.
            hasBg = !bgdImageUrl.isEmpty();
            ActivitiesBgView activitiesBg = binding.head.activitiesBg;
            if (hasBg) {
                // The fixed bar starts fully transparent over the background; the monitor created
                // below changes it on scroll.
                binding.vFixedBar.changeAllViewAlpha(0);
                activitiesBg.setVisibility(View.VISIBLE);
                binding.head.activitiesBgPoint.setVisibility(View.VISIBLE);
                activitiesBg.setImageCanSave(false);
                activitiesBg.setActivitiesBelongsMe(false);
                activitiesBg.showByUrl(bgdImageUrl);
                // The work is posted so that lluserHead has been measured and getHeight gives its
                // real value. By the time it runs the view may be gone, hence the binding null
                // check.
                binding.head.lluserHead.post(() -> {
                    if (binding != null) {
                        NiceImageView imgBgView = activitiesBg.getImageBgView();
                        listener = new ActivitiesBgAndTitleMonitor(imgBgView,
                                binding.vFixedBar, binding.head.lluserHead.getHeight(),
                                it -> {
                                    binding.lightRecordNsv.smoothScrollBy(0, it);
                                    return null;
                                }
                        );
                    }
                    // This runs after the monitor exists, so a fragment that was already resumed
                    // gets its monitor reset straight away.
                    refreshScrollMonitor();
                });
            }else {
                binding.head.activitiesBg.setVisibility(View.GONE);
                binding.head.activitiesBgPoint.setVisibility(View.GONE);
            }
            // 创建时间
            if (!TextUtils.isEmpty(activities.getCreateTime())) {
                // The creation time is parsed as a number and formatted as yyyy-MM-dd, with the 点亮
                // label added. An empty formatted result shows three spaces instead.
                long createTime = Long.parseLong(activities.getCreateTime());
                String time = DateUtil.getDateTime(createTime, "yyyy-MM-dd");
                binding.tvCreateTime.setText((!TextUtils.isEmpty(time) ? time + " 点亮" : "   "));
            }

            binding.lightRecordNsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scroll offsets go to both monitors only when there is a background. listener
                    // may still be null before the posted setup has run.
                    if (pageScrollListener!=null  && hasBg) {
                        pageScrollListener.onScrolled(scrollX, scrollY);
                    }
                    if (hasBg && listener != null) {
                        listener.onScrolled(scrollX, scrollY);
                    }
                }
            });
            binding.lightRecordNsv.setStopListener(() -> {
                if (hasBg && listener != null) {
                    // When scrolling stops, the monitor is told state 0.
                    listener.onScrollStateChanged(0);
                }
                return null;
            });
        }
        // This also runs when no record was passed.
        hiddenUI();
    }


    /**
     * 隐藏一些东西
     */
    private void hiddenUI() {
        binding.userView.imgPhoto.setVisibility(View.GONE);
        binding.userView.tvNickName.setVisibility(View.GONE);
        binding.userView.tvTime.setVisibility(View.GONE);
        // The user's own avatar, nickname and time are hidden because the record is shown without
        // them, while mView is made visible.
        binding.head.mView.setVisibility(View.VISIBLE);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_cover_view:
                // The early return skips the shared tracking call at the end, so the click is
                // tracked here as well.
                if(null == videoBean){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The cover URL is built by joining imageCdn and imagePath. The record id is
                // passed with the video data.
                PreviewActivitiesVideoActivity.openPreview(getActivity(), view, null,
                        videoBean.getCdn(), videoBean.getPath(),
                        videoBean.getToken(), videoBean.getWidth(), videoBean.getHeight(),
                        videoBean.getImageCdn() + videoBean.getImagePath(),
                        videoBean.getDuration(), true, 7,
                        "",activities.getId());
                break;
            case R.id.img_more:
                XPopup.Builder builder = new XPopup.Builder(getActivity());
                builder.moveUpToKeyboard(false); //因为不需要移动到软键盘上，所以设置false
                BottomListPopupDialog2 bottomListPopupView = new BottomListPopupDialog2(getActivity());
                // The list comes from the "type_delete" content. Only position 0 is handled, and
                // it asks for confirmation before deleting this record.
                bottomListPopupView.initData(BottomDialogItemContentProvider.INSTANCE.getBottomListContent("type_delete"));
                bottomListPopupView.setOnSelectListener(position -> {
                            switch (position){
                                case 0:
                                    DialogManager.showTips(getActivity(),
                                            "确定删除吗？",
                                            "",
                                            "取消",
                                            "删除",
                                            () -> deleteLightActivites(activities.getId()));
                                    break;
                            }
                        });
                // The custom view is attached to the builder before show is called.
                builder.asCustom(bottomListPopupView);
                bottomListPopupView.show();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void deleteLightActivites(int id){
        // The record id is appended to the delete endpoint, and the request is tagged with the
        // fragment's view.
        CommonParams.Builder builder = HttpManager.delete(Apis.DELETE_LIGHT_ACTIVITIES + id);
        builder.tag(getView());
        builder.build().enqueue(new StringCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> data, Object... ext) {
                ToastUtil.show("删除成功");
                // Other subscribers learn the id of the deleted record. The host activity is
                // finished only while the fragment is still attached.
                EventBus.getDefault().post(new ActivitiesEvent.DeleteLightActivitiesEvent(activities.getId()));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(ErrorModel error) {
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if (activities!=null){
            // The leave timer starts on every resume, and onPause ends it with the LeavePostPage
            // event, so the time spent on the page is measured. The opponent fields hold the
            // logged-in user's id because the record belongs to that user.
            SensorsUtil.buildTrack("LeavePostPage").trackTimerStart();

            SensorsUtil.TrackBuilder builder = SensorsUtil.buildTrack("EnterPostPage");
            builder.addParams("opponent_user_id",loginUserID);
            builder.addParams("opponent_public_user_id",loginUserID);
            builder.addParams("opponent_user_relationship","myself");
            builder.addParams("source","lightup_post_list_page");
            builder.addParams("post_scenario_type","lightup_post");
            builder.addParams("post_id",activities.getId());
            builder.addParams("post_content_type",SensorsUtil.getActivitiesContentType(activities.getActivitiesType()));
            builder.addParams("VIP_status",
                    VipManagerKt.reportVipStatus(VipManager.INSTANCE.getUserVipInfo()));
            builder.track();
        }
        refreshScrollMonitor();
    }

    /**
     * Both monitors go through the same check; a null monitor is skipped.
     */
    private void refreshScrollMonitor() {
        refreshSingleMonitor(listener);
        refreshSingleMonitor(pageScrollListener);
    }

    /**
     * The parameter hides the field of the same name, so each call works only on the monitor
     * passed in. A monitor is reset when there is a background and otherwise told there is none.
     */
    private void refreshSingleMonitor(BaseBgdImageScrollListener listener) {
        if (listener != null && isResume) {
            if (hasBg) {
                listener.resetLastState();
            } else {
                listener.doNotHaveBg();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before the early return, so monitors stop being refreshed even when
        // no record was loaded.
        isResume = false;
        if (activities == null) {
            return;
        }
        SensorsUtil.TrackBuilder builder = SensorsUtil.buildTrack("LeavePostPage");
        builder.addParams("opponent_user_id",loginUserID);
        builder.addParams("opponent_public_user_id",loginUserID);
        builder.addParams("opponent_user_relationship","myself");
        builder.addParams("source","lightup_post_list_page");
        builder.addParams("post_scenario_type","lightup_post");
        builder.addParams("post_id",activities.getId());
        builder.addParams("post_content_type",SensorsUtil.getActivitiesContentType(activities.getActivitiesType()));
        builder.trackTimerEnd();
    }
}
