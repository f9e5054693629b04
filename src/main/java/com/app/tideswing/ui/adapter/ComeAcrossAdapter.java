/*
 * Binds home card-pool items and decides three things for each row. The item type selects the
 * label text and icon. activitiesType selects where the cover image comes from. showTipsCard
 * switches the row among the main card, a guide card, an active-search card or nothing. One guide
 * variant schedules a pop-in animation through showAnim, which sets the shared isAnim flag so
 * later binds do not schedule it again. When a listener is set, onViewAttachedToWindow reports
 * each attached row's adapter position to it.
 */
package com.app.tideswing.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.RichText;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.util.List;

/**
 * des 首页卡池列表适配器
 */
public class ComeAcrossAdapter extends BaseQuickAdapter<ComeAcrossBean, BaseViewHolder> {

    /**
     * Read only in onViewAttachedToWindow; while it is null, attach reports are skipped.
     */
    private RvItemVisbaleListener listener;

    public ComeAcrossAdapter(int layoutResId, @Nullable List<ComeAcrossBean> data) {
        super(layoutResId, data);
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SPUtil.getString("sp_guide_welcome_AB");
        SPUtil.getInt("sp_send_new_activities_");
        SPUtil.getString("sp_initial_wait_come_across_description");
        SPUtil.getString("sp_normal_wait_come_across_description");
    }

    /**
     * Shared by all rows: once showAnim has run for any row, no later bind schedules the guide
     * animation again, because this class never sets it back to false.
     */
    private boolean isAnim = false;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ComeAcrossBean userSendLocationBean) {
        FrameLayout parentView = helper.getView(R.id.parent);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvUnreadLabelView = helper.getView(R.id.tv_unread_label);
        TextView tvContent = helper.getView(R.id.tv_content);
        NiceImageView imgCover = helper.getView(R.id.img_photo);
        LinearLayout llLottery = helper.getView(R.id.ll_lottery);
        TextView tvLotteryTime = helper.getView(R.id.tv_lottery_time);
        RTextView tvButtonAction = helper.getView(R.id.btn_action);
        LinearLayout llAnimBg = helper.getView(R.id.ll_anim_bg);

        TextView tvFilterHobby = helper.getView(R.id.tv_filter_hobby);
        //1.筛选不满足的显示标签
        if (userSendLocationBean.getFilterHobby() == 1) {
            tvFilterHobby.setVisibility(View.VISIBLE);
        } else {
            tvFilterHobby.setVisibility(View.GONE);
        }

        // These three resets undo per-row changes on recycled holders: type 11 raises maxLines to
        // 3 and showTipsCard 4 shows the sub action button.
        tvContent.setMaxLines(2);
        helper.setGone(R.id.btn_sub_action, true);
        tvButtonAction.setText(SensorsABTestConstants.DEFAULT_TIPS_1_CARD_VALUE);


        int type = userSendLocationBean.getType();
        // Types outside the switch keep an empty label with the default card icon.
        String text = "";
        String title = userSendLocationBean.getActivitiesText();
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_text_label_card);
        String activitiesType = userSendLocationBean.getActivitiesType();

        switch (type) {
            case 1:   //周边  1
                // The channel check picks between two wordings of the same nearby label.
                text = PackageInfo.INSTANCE.isHwChannel() ? getContext().getString(R.string.sj_within_a_radius) : getContext().getString(R.string.at_around);
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_text_label_card);
                llLottery.setVisibility(View.GONE);
                tvLotteryTime.setVisibility(View.GONE);
                break;

            case 2:   //发现任务  2
                text = SensorsABTestConstants.DEFAULT_PARAM_HOME_COME_ACROSS_CARD_FINDING_VALUE;
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_find_card);
                llLottery.setVisibility(View.GONE);
                tvLotteryTime.setVisibility(View.GONE);
                break;

            case 3:   //周边活动  3
                text = getContext().getString(R.string.activitities_around);
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_activities_around_card);
                llLottery.setVisibility(View.GONE);
                // Of all types, only type 3 shows the lottery time, and only type 6 shows the
                // lottery panel.
                tvLotteryTime.setVisibility(View.VISIBLE);
                break;

            case 6:  //抽奖  6
                text = getContext().getString(R.string.lottery_associates_gifts);
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_lottery_card);
                llLottery.setVisibility(View.VISIBLE);
                tvLotteryTime.setVisibility(View.GONE);
                break;

            case 5:
                //最新相逢  5   ActivitiesType 为 4 或 5 时显示接待卡
                if ("4".equals(activitiesType) || "5".equals(activitiesType)) {
                    text = getContext().getString(R.string.recepition_card);
                } else {
                    text = getContext().getString(R.string.newest_together);
                }
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sort_card_sort);
                llLottery.setVisibility(View.GONE);
                tvLotteryTime.setVisibility(View.GONE);
                break;

            case 4:   //个性排序   4
                // TextUtils.equals treats a null state as not "0", so such items get the
                // else-branch label.
                if (TextUtils.equals(userSendLocationBean.getActivitiesState(), "0")) {
                    if (userSendLocationBean.getRecommendState() == 1) {
                        text = getContext().getString(R.string.value_boutique_acquaintances);
                        drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sort_card_recomed);
                    } else {
                        text = getContext().getString(R.string.value_hidden_favor_dish);
                        drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sort_card_sort);
                    }
                } else {
                    text = getContext().getString(R.string.unexpected_old_man);
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sort_card_tuijian);
                }
                llLottery.setVisibility(View.GONE);
                tvLotteryTime.setVisibility(View.GONE);
                break;

            case 11:   //活动公告  11
                text = getContext().getString(R.string.bulletin_card);
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_bulletin_card);
                llLottery.setVisibility(View.GONE);
                tvLotteryTime.setVisibility(View.GONE);

                // Mutates the bound item in the data list, so this bind and every later one find
                // no image. With an empty, "2" or "3" activitiesType the cover is then hidden.
                userSendLocationBean.setActivitiesImages(null);
                userSendLocationBean.setImgFile(null);
                tvContent.setMaxLines(3);
                // The displayed title is replaced by the RichText transform of the activity text,
                // shown on up to 3 lines.
                title = RichText.textRepeatTip(userSendLocationBean.getActivitiesText());
                break;

            default:
                break;
        }

        tvType.setText(text);
        tvType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The unread bubble is refreshed on every bind from the item's count.
        ViewUtil.updateBubbleView(tvUnreadLabelView, userSendLocationBean.getUnreadCount());

        tvContent.setText(title);
        // The cover order for an empty or null activitiesType is: local file first, then the first
        // remote image appended to the image base URL, else hidden. Values outside "1" to "5"
        // leave the cover visibility as the recycled holder had it.
        if (TextUtils.isEmpty(activitiesType)) {

            if (null != userSendLocationBean.getImgFile()) {
                ImageManager.loadImageOverrideFile(imgCover, userSendLocationBean.getImgFile());
                imgCover.setVisibility(View.VISIBLE);
            } else if (null != userSendLocationBean.getActivitiesImages() && userSendLocationBean.getActivitiesImages().size() > 0) {
                ImageManager.loadImageUnTransition(imgCover, Apis.getImageUrl() + userSendLocationBean.getActivitiesImages().get(0), R.mipmap.glide_default_image_card, false);
                imgCover.setVisibility(View.VISIBLE);
            } else {
                imgCover.setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(activitiesType)) {
                imgCover.setVisibility(View.GONE);
            } else if ("2".equals(activitiesType) || "3".equals(activitiesType)) {

                if (null != userSendLocationBean.getImgFile()) {
                    ImageManager.loadImageOverrideFile(imgCover, userSendLocationBean.getImgFile());
                    imgCover.setVisibility(View.VISIBLE);
                } else if (null != userSendLocationBean.getActivitiesImages() && userSendLocationBean.getActivitiesImages().size() > 0) {
                    ImageManager.loadImageUnTransition(imgCover, Apis.getImageUrl() + userSendLocationBean.getActivitiesImages().get(0), R.mipmap.glide_default_image_card, false);
                    imgCover.setVisibility(View.VISIBLE);
                } else {
                    imgCover.setVisibility(View.GONE);
                }

            } else if ("4".equals(activitiesType) || "5".equals(activitiesType)) {

                String localCoverImagePath = userSendLocationBean.getLocalCoverImagePath();
                // The local cover is used only if the path is non-empty and the file still exists
                // on disk; this is checked on every bind.
                if (!TextUtils.isEmpty(localCoverImagePath) && new File(localCoverImagePath).exists()) {
                    ImageManager.loadImageOverrideFile(imgCover, new File(localCoverImagePath));
                    imgCover.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(userSendLocationBean.getCoverImagePath()) && !TextUtils.isEmpty(userSendLocationBean.getCoverImageCdn())) {
                    // This branch builds the URL from the item's own CDN prefix plus path, not
                    // from Apis.getImageUrl, and needs both parts to be non-empty.
                    ImageManager.loadImageUnTransition(imgCover, userSendLocationBean.getCoverImageCdn() + userSendLocationBean.getCoverImagePath(), R.mipmap.glide_default_image_card, false);
                    imgCover.setVisibility(View.VISIBLE);
                } else {
                    imgCover.setVisibility(View.GONE);
                }

            }
        }


        //卡池引导相关
        LinearLayout rlmaincard = helper.getView(R.id.rl_main_card);
        RelativeLayout guideParent = helper.getView(R.id.guide_parent);
        FrameLayout searchParent = helper.getView(R.id.search_parent);
        ImageView guideImage = helper.getView(R.id.guideImage);
        // 0 and 4 show the main card, 1 the guide, 3 the search card, and 2 nothing. Other values
        // leave the three containers as the recycled holder had them.
        switch (userSendLocationBean.getShowTipsCard()) {
            case 0://隐藏
                rlmaincard.setVisibility(View.VISIBLE);
                guideParent.setVisibility(View.GONE);
                searchParent.setVisibility(View.GONE);
                parentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.black_121212_8radius));
                break;

            case 2://全部隐藏
                // The background is not reset in this case, so the row keeps whatever background
                // the recycled holder had.
                rlmaincard.setVisibility(View.GONE);
                guideParent.setVisibility(View.GONE);
                searchParent.setVisibility(View.GONE);
                break;

            case 3://主动搜索
                rlmaincard.setVisibility(View.GONE);
                guideParent.setVisibility(View.GONE);
                searchParent.setVisibility(View.VISIBLE);
                // A fully transparent ARGB value, so only the search layout is drawn, without the
                // card background.
                parentView.setBackgroundColor(0x00000000);//透明
                break;

            case 1://引导页
                rlmaincard.setVisibility(View.GONE);
                guideParent.setVisibility(View.VISIBLE);
                searchParent.setVisibility(View.GONE);
                parentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.black_121212_8radius));
                guideImage.setImageResource(R.mipmap.iv_guide_invite_new);
                // Whichever variant runs, the guide details view is always hidden in the guide
                // case.
                helper.setGone(R.id.guideDetails, true);
                // The guide text and buttons branch on an A/B parameter value, "0" or "1"; any
                // other value leaves them as previously bound.
                if ("0".equals(SensorsABTestConstants.DEFAULT_PARAM_TIPS_CARD1_VALUE)) {
                    helper.setText(R.id.guideTitle, SensorsABTestConstants.DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_TITLE_VALUE);     //标题
                    helper.setText(R.id.guideContent, SensorsABTestConstants.DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_DESCRIPTION_VALUE);    //描述
                    // With notifications enabled, the start button is hidden and the later button
                    // shown. The action button stays hidden unless the one-shot animation has not
                    // yet played.
                    if (AppUtil.isNotificationEnabled(getContext())) {
                        helper.setGone(R.id.btn_start, true);
                        helper.setGone(R.id.btn_start_later, false);
                        helper.setGone(R.id.btn_action, false); //隐藏引导开启按钮
                        tvButtonAction.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.b6e6cf7));
                        tvButtonAction.setTextColor(ContextCompat.getColor(getContext(), R.color.b252525));
                        // isAnim becomes true only when showAnim actually runs 700 ms later, so a
                        // rebind inside that window schedules the animation a second time.
                        if (!isAnim) {
                            helper.setGone(R.id.btn_action, true); //显示引导开启按钮
                            tvButtonAction.postDelayed(() -> {
                                showAnim(tvButtonAction);
                                showAnim(llAnimBg);
                            }, 1000 * 7 / 10);
                        }
                    } else {
                        helper.setGone(R.id.btn_start, false);
                        helper.setGone(R.id.btn_start_later, false);
                        helper.setGone(R.id.btn_action, false); //隐藏引导开启按钮
                        tvButtonAction.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.main_color_b9fffc));
                        tvButtonAction.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_161616));
                    }
                } else if ("1".equals(SensorsABTestConstants.DEFAULT_PARAM_TIPS_CARD1_VALUE)) {
                    // In this variant the prompt and action button appear only while notifications
                    // are off.
                    if (!AppUtil.isNotificationEnabled(getContext())) {
                        helper.setText(R.id.guideTitle, "打开系统通知，共鸣来了告诉你！");     //标题
                        helper.setText(R.id.guideContent, "别错过了懂你的人～");    //描述
                        helper.setGone(R.id.btn_start, false);
                        helper.setGone(R.id.btn_start_later, false);
                        helper.setGone(R.id.btn_action, true); //显示引导开启按钮
                    } else {
                        // The main card was already hidden for case 1, so with notifications on
                        // this row shows neither the guide nor the main card.
                        guideParent.setVisibility(View.GONE);//隐藏卡片
                        helper.setGone(R.id.btn_start_later, true);
                    }
                }
                break;
            case 4://主动搜索效果期
                rlmaincard.setVisibility(View.VISIBLE);
                guideParent.setVisibility(View.GONE);
                searchParent.setVisibility(View.GONE);
                parentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.black_121212_8radius));
                // Case 4 is the main card plus the sub action button, with the filter tag forced
                // hidden regardless of filterHobby.
                helper.setGone(R.id.btn_sub_action, false);
                helper.setGone(R.id.tv_filter_hobby, true);
                break;
        }
    }

    public interface RvItemVisbaleListener {
        void onItemVisbale(int position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (null != listener) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder's data
            // is changing, so listeners may receive -1.
            listener.onItemVisbale(holder.getAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * A null view is skipped without setting isAnim, so the animation could still be scheduled
     * again later.
     */
    private void showAnim(View background) {
        if (null != background) {
            isAnim = true;

            background.setVisibility(View.VISIBLE);
            // With four values over 600 ms, each of the three segments lasts 200 ms. Alpha reaches
            // 1 after 200 ms and holds, while scale goes 0, 1.1, 0.9, 1 for a small bounce.
            ObjectAnimator animator0 = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f, 1f, 1f);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(background, "scaleY", 0f, 1.1f, 0.9f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(background, "scaleX", 0f, 1.1f, 0.9f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.play(animator0).with(animator1).with(animator2);
            set.setDuration(600);
            set.start();
        }
    }
}
