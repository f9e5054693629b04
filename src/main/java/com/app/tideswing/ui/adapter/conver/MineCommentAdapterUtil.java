/*
 * Binds one of the user's own chat messages into a recycled row. It first sets the time header. It
 * then shows either the recall notice, with a re-edit link for recently recalled text, or the
 * message bubble. For the bubble it hides every content view, then shows only the one matching the
 * comment type and sets the sending/failed indicator. Images from a server path go through
 * CommonUtil's failure fallback, and stickers take their size from CommonUtil.
 */
package com.app.tideswing.ui.adapter.conver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.ui.activity.general.WebUrlActivity;
import com.app.tideswing.ui.adapter.NewCommentAdapter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.RichTextUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.stickerview.MineCommentInteractionStickerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.widget.LoadingView;
import com.ruffian.library.widget.RLinearLayout;

import java.io.File;
import java.util.Date;

/**
 * 自己的
 */
public class MineCommentAdapterUtil {

    /**
     * Comment types handled: "1" text, "2" image, "3" sticker, "5" audio, "8"/"101" interaction
     * sticker. Any other type leaves the bubble with every content view hidden. `assetPath` is
     * passed through only to interaction stickers.
     */
    public static void convertComment(Context context, NewCommentAdapter adapter, BaseViewHolder helper, CommentBean comment, String assetPath) {
        addCenterTimeComment(helper.getView(R.id.text_time), comment.getCenterTime());
        RLinearLayout recallViewGroop = helper.getView(R.id.llMineRecallContent);
        TextView reEditCommentText = helper.getView(R.id.re_edit_comment);
        LinearLayout msgViewGroup = helper.getView(R.id.llMineMsgContent);

        // A recalled message shows only the recall group. The early return leaves the bubble's
        // content views untouched, since the bubble is hidden.
        if (comment.getRecall() == 1) {
            recallViewGroop.setVisibility(View.VISIBLE);
            msgViewGroup.setVisibility(View.GONE);

            long timestamp = comment.getCommentTimestamp();
            long nowTime = new Date().getTime();
            // The re-edit link appears only for recalled text (type "1") less than 5*60*1000 =
            // 300000 ms after its timestamp. For example, 4 minutes later gives 240000, so the
            // link shows; at 6 minutes it is hidden. The timestamp is compared with
            // `Date.getTime`, so it must be in epoch milliseconds.
            if (nowTime - timestamp < 5 * 60 * 1000 && "1".equals(comment.getCommentType())) {
                reEditCommentText.setVisibility(View.VISIBLE);
            } else {
                reEditCommentText.setVisibility(View.GONE);
            }
            return;
        }

        recallViewGroop.setVisibility(View.GONE);
        msgViewGroup.setVisibility(View.VISIBLE);
        TextView tvContent = helper.getView(R.id.tvTextMsg);
        NiceImageView ivImg = helper.getView(R.id.imgMineMsg);
        FrameLayout ivImgGroup = helper.getView(R.id.image_group);
        NiceImageView ivImgAnim = helper.getView(R.id.image_anim);
        LinearLayout audioContent = helper.getView(R.id.lMineVoice);
        TextView tvAudioDuration = helper.getView(R.id.audio_duration);
        View viewDot = helper.getView(R.id.vMineInterval);
        MineCommentInteractionStickerView naturalStickerView = helper.getView(R.id.mineInteractionSticker);
        LoadingView loadingView = helper.getView(R.id.send_state_view);
        FrameLayout stickerSendLoading = helper.getView(R.id.image_send_state_view_group);
        ImageView stickerSendFail = helper.getView(R.id.send_state_fail_view);

        // Rows are reused, so every content view and indicator is hidden first. Otherwise a row
        // last used for another type would keep showing its old content.
        hideAllViews(tvContent, ivImgGroup, ivImgAnim, audioContent, loadingView, stickerSendLoading, stickerSendFail, naturalStickerView);
        switch (comment.getCommentType()) {
            case "1":
                convertTextComment(context, tvContent, comment.getCommentContent());
                updateSendState(comment.getSendState(), loadingView, stickerSendFail);
                break;

            case "2":
                // The adapter position feeds the shared-element transition name set in the image
                // binder.
                convertImageComment(ivImgGroup, ivImg, comment, adapter.getItemPosition(comment));
                // Image rows use their own overlay (`stickerSendLoading`) as the "sending"
                // indicator instead of the shared loading view.
                updateSendState(comment.getSendState(), stickerSendLoading, stickerSendFail);
                break;

            case "3":
                // The sticker binder may already show the fail view. `updateSendState` then sets
                // both indicators again from the same state.
                convertStickerComment(context, ivImgAnim, stickerSendFail, comment, adapter.getItemPosition(comment));
                updateSendState(comment.getSendState(), loadingView, stickerSendFail);
                break;

            case "5":
                convertAudioComment(audioContent, tvAudioDuration, viewDot, comment.getAudioDuration());
                updateSendState(comment.getSendState(), loadingView, stickerSendFail);
                break;

            case "8":
            case "101":
                convertInteractionStickerComment(naturalStickerView, comment, assetPath);
                updateSendState(comment.getSendState(), loadingView, stickerSendFail);
                break;
        }
    }

    public static void convertTextComment(Context context, TextView textView, String textContent) {
        // Links in the text are colored red and open in the in-app web page with the
        // "comment_link" tag.
        textView.setVisibility(View.VISIBLE);

        // 富文本
        RichTextUtil.initLinkText(textView, textContent, R.color.xw_230_red, url -> WebUrlActivity.startWebUrl(context, url, "comment_link"));
    }

    public static void convertImageComment(FrameLayout imageContainer, ImageView imageView, CommentBean comment, int position) {
        imageContainer.setVisibility(View.VISIBLE);
        // A local copy at `filePath` is used when it still exists on disk; otherwise the server
        // path in `commentContent` is used. If neither is available, no load is started.
        if (comment.getFilePath() != null && new File(comment.getFilePath()).exists()) {
            ImageManager.loadImage(imageView, comment.getFilePath());
        } else if (!TextUtils.isEmpty(comment.getCommentContent())) {
            String commentContent = comment.getCommentContent();
            String loadImgUrl;
            // "/chat" paths use the authenticated file host; "/images" and any other prefix use
            // the image host. For example, "/chat/x.png" becomes `getAuthFileUrl()` +
            // "/chat/x.png".
            if (commentContent.startsWith("/images")) {
                loadImgUrl = Apis.getImageUrl() + commentContent;
            } else if (commentContent.startsWith("/chat")) {
                loadImgUrl = Apis.getAuthFileUrl() + commentContent;
            } else {
                loadImgUrl = Apis.getImageUrl() + commentContent;
            }
            // Server images go through CommonUtil so a failed load can ask the server for a fresh
            // address; the local-file load above has no such fallback.
            CommonUtil.loadImage(imageView, loadImgUrl, comment);
        }
        // The transition name is "<position>_image", e.g. "3_image". It is unique per adapter
        // position for shared-element transitions.
        ViewCompat.setTransitionName(imageView, position + "_image");
    }

    public static void convertStickerComment(Context context, ImageView imageView, ImageView stickerSendFail, CommentBean comment, int position) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setAdjustViewBounds(true);
        // 修改表情大小
        CommonUtil.updateStickerImageSize(context, imageView, comment);
        ViewCompat.setTransitionName(imageView, position + "_image");
        // A rejected sticker ("-1") shows the audit-error image instead of its content.
        if ("-1".equals(comment.getReviewState())) {
            ImageManager.loadImageColor(imageView, "", R.mipmap.ic_audit_error);
        } else {
            ImageManager.loadImageDrawable(imageView, Apis.getImageUrl() + comment.getCommentContent(), ContextCompat.getDrawable(context, R.drawable.loading_img_540_540));
        }
        // This only turns the fail view on. Turning it off relies on `hideAllViews` and the
        // `updateSendState` call that follows in `convertComment`.
        if (comment.getSendState() == 2) {
            stickerSendFail.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public static void convertAudioComment(LinearLayout audioContent, TextView tvAudioDuration, View viewDot, int audioDuration) {
        audioContent.setVisibility(View.VISIBLE);
        tvAudioDuration.setText(audioDuration + "\"");

        int width;
        // Up to 10 s the bar grows 8 dp per second (5 s gives 40 dp); above that it is 80 dp plus
        // 1 dp per second (30 s gives 110 dp). 10 s and 11 s therefore give 80 and 91 dp.
        if (audioDuration <= 10) {
            width = audioDuration * 8;
        } else {
            width = audioDuration + 80;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDot.getLayoutParams();
        layoutParams.width = AppUtil.dp2px(width);
        viewDot.setLayoutParams(layoutParams);
    }

    public static void convertInteractionStickerComment(MineCommentInteractionStickerView naturalStickerView, CommentBean comment, String assetPath) {
        naturalStickerView.setVisibility(View.VISIBLE);
        // The interaction counts as completed only when `stickerInteracted` is 1; `stickerPlayed`
        // == 1 is passed the same way.
        boolean isCompleted = comment.getStickerInteracted() == 1;
        naturalStickerView.loadAssetsLottieFile(comment.getCommentContent(), isCompleted, comment.getStickerPlayed() == 1, assetPath);
    }

    private static void addCenterTimeComment(TextView tvTime, String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeStr);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    // 消息发送状态
    public static void updateSendState(int sendState, View loadingView, View stickerSendFail) {
        // Only states 0, 1 and 2 change anything. Any other value leaves both indicators as they
        // are, which after `hideAllViews` means hidden.
        if (sendState == 0) {
            // 显示loading
            loadingView.setVisibility(View.VISIBLE);
            stickerSendFail.setVisibility(View.GONE);
        } else if (sendState == 1) {
            // 发送成功
            loadingView.setVisibility(View.GONE);
            stickerSendFail.setVisibility(View.GONE);
        } else if (sendState == 2) {
            // 发送失败，显示重新发送按钮
            loadingView.setVisibility(View.GONE);
            stickerSendFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets each given view to GONE, in argument order.
     */
    public static void hideAllViews(View... view) {
        for (View item : view) {
            item.setVisibility(View.GONE);
        }
    }

}
