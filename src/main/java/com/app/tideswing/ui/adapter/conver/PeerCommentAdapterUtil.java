/*
 * Binds a peer's chat message into a recycled row. It sets the time header and then shows either a
 * recall notice naming the sender or the message bubble with the sender's avatar. The bubble
 * resets all content views and shows the one matching the comment type. Differences from the
 * user's own rows: there is no send-state indicator, audio rows toggle an extra indicator from
 * `playState`, interaction stickers forward taps to a listener, and unknown types show an upgrade
 * notice.
 */
package com.app.tideswing.ui.adapter.conver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.app.tideswing.R;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.ui.activity.general.WebUrlActivity;
import com.app.tideswing.ui.adapter.NewCommentAdapter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.RichTextUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RLinearLayout;

/**
 * 朋友的信息
 */
public class PeerCommentAdapterUtil {

    /**
     * `showName` and `avatar` may be empty, and the listener may be null. Each case is checked
     * before use.
     */
    public static void convertComment(final Context context, NewCommentAdapter adapter, BaseViewHolder helper, CommentBean comment, String avatar, String showName, NewCommentAdapter.OnPeerInteractionStickerClickListener onPeerInteractionStickerClickListener) {
        addCenterTimeComment(helper.getView(R.id.text_time), comment.getCenterTime());
        RLinearLayout recallViewGroup = helper.getView(R.id.llPeerRecallContent);
        TextView recallNameTextView = helper.getView(R.id.recall_name_view);
        TextView recallDescTextView = helper.getView(R.id.recall_desc_view);
        LinearLayout msgViewGroup = helper.getView(R.id.llPeerMsgContent);

        if (comment.getRecall() == 1) {
            String recallReason ;
            // An empty or null name becomes "", so the formatted recall text never contains the
            // word "null".
            if (TextUtils.isEmpty(showName)){
                recallReason = "";
            }else {
                recallReason = showName;
            }
            recallViewGroup.setVisibility(View.VISIBLE);
            recallNameTextView.setText(context.getResources().getString(R.string.recall_name_text, recallReason));

            String type = comment.getCommentType();
            // Recalled interaction stickers ("8", "101") hide the second description line; other
            // recalled types show it.
            if ("8".equals(type)||"101".equals(type)){
                recallDescTextView.setVisibility(View.GONE);
            }else {
                recallDescTextView.setVisibility(View.VISIBLE);
            }
            msgViewGroup.setVisibility(View.GONE);
            return;
        }

        recallViewGroup.setVisibility(View.GONE);
        msgViewGroup.setVisibility(View.VISIBLE);
        NiceImageView ivHead = helper.getView(R.id.image_head);
        TextView tvContent = helper.getView(R.id.tvPeerTextMsg);
        NiceImageView ivImg = helper.getView(R.id.imgPeerMsg);
        NiceImageView stickerImageView = helper.getView(R.id.sticker_image);
        LinearLayout audioContent = helper.getView(R.id.lPeerVoiceParent);
        TextView tvAudioDuration = helper.getView(R.id.audio_duration);
        View viewDot = helper.getView(R.id.vPeerInterval);
        View viewDot2 = helper.getView(R.id.view_pay_status_play);
        PeerCommentInteractionStickerView naturalStickerView = helper.getView(R.id.peerInteractionSticker);

        // Content views are reset for reuse. The head view is not reset, so when `avatar` is empty
        // it keeps whatever it showed before.
        hideAllViews(tvContent, ivImg, stickerImageView, audioContent, naturalStickerView);
        if (!TextUtils.isEmpty(avatar)) {
            // Avatar URL = image host + avatar path + the thumbnail suffix from `HttpCommon`.
            String url = Apis.getImageUrl() + avatar + HttpCommon.getUCloudThumbnail();
            ImageManager.loadImage(ivHead, url, R.mipmap.ic_placeholder_default, true);
        }
        switch (comment.getCommentType()) {
            case "1":
                convertTextComment(context, tvContent, comment.getCommentContent());
                break;

            case "2":
                convertImageComment(ivImg, comment, adapter.getItemPosition(comment));
                break;

            case "3":
                convertStickerComment(context, stickerImageView, comment, adapter.getItemPosition(comment));
                break;

            case "5":
                convertAudioComment(audioContent, tvAudioDuration, viewDot, viewDot2, comment);
                break;

            // Type "6" shows the bubble with every content view hidden.
            case "6":
                break;

            case "8":
            case "101":
                // A fresh detector is built on every bind and captures this comment and view, so
                // taps always report the comment currently in the row.
                convertInteractionStickerComment(naturalStickerView, comment, new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (onPeerInteractionStickerClickListener != null) {
                            onPeerInteractionStickerClickListener.onDoubleTap(naturalStickerView, comment);
                        }
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (onPeerInteractionStickerClickListener != null) {
                            onPeerInteractionStickerClickListener.onSingleTapConfirmed(naturalStickerView, comment);
                        }
                        // `onSingleTapConfirmed` fires only once the double-tap timeout passes
                        // without a second tap, so a double tap never also reports a single tap.
                        return true;
                    }
                }));
                break;

            default:
                // Any other type shows a fixed notice asking the user to upgrade to view the
                // message.
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText("[当前版本不支持查看此消息，请升级至潮摆最新版后查看哦]");
                break;
        }
    }

    public static void convertTextComment(Context context, TextView textView, String textContent) {
        // Links are white here (red on own messages) and open the in-app web page with the
        // "comment_link" tag.
        textView.setVisibility(View.VISIBLE);

        // 富文本
        RichTextUtil.initLinkText(textView, textContent, R.color.white, url -> WebUrlActivity.startWebUrl(context, url, "comment_link"));
    }

    public static void convertImageComment(NiceImageView imageView, CommentBean comment, int position) {
        imageView.setVisibility(View.VISIBLE);
        // A non-null `file` is loaded directly, without the existence check used for own rows.
        // Otherwise the server path is mapped to a host as below.
        if (comment.getFile() != null) {
            ImageManager.loadImage(imageView, comment.getFile());
        } else if (!TextUtils.isEmpty(comment.getCommentContent())) {
            String commentContent = comment.getCommentContent();
            String loadImgUrl;
            if (commentContent.startsWith("/images")) {
                loadImgUrl = Apis.getImageUrl() + commentContent;
            } else if (commentContent.startsWith("/chat")) {
                loadImgUrl = Apis.getAuthFileUrl() + commentContent;
            } else {
                loadImgUrl = Apis.getImageUrl() + commentContent;
            }
            // Goes through CommonUtil so a failed load falls back to the server address lookup.
            CommonUtil.loadImage(imageView, loadImgUrl, comment);
        }
        ViewCompat.setTransitionName(imageView, position + "_image");
    }

    public static void convertStickerComment(Context context, NiceImageView stickerImageView, CommentBean comment, int position) {
        stickerImageView.setVisibility(View.VISIBLE);
        stickerImageView.setAdjustViewBounds(true);
        // 修改表情大小
        CommonUtil.updateStickerImageSize(context, stickerImageView, comment);
        ViewCompat.setTransitionName(stickerImageView, position + "_image");
        // A rejected sticker ("-1") shows the audit-error image; the sticker box is already forced
        // to 120x120 dp for that state.
        if ("-1".equals(comment.getReviewState())) {
            ImageManager.loadImageColor(stickerImageView, "", R.mipmap.ic_audit_error);
        } else {
            ImageManager.loadImageDrawable(stickerImageView, Apis.getImageUrl() + comment.getCommentContent(), ContextCompat.getDrawable(context, R.drawable.loading_img_540_540));
        }
    }

    @SuppressLint("SetTextI18n")
    public static void convertAudioComment(LinearLayout audioContent, TextView tvAudioDuration, View viewStop, View viewPlay, CommentBean comment) {
        audioContent.setVisibility(View.VISIBLE);
        tvAudioDuration.setText(comment.getAudioDuration() + "\"");

        int width;
        // Same width rule as own rows: 8 dp per second up to 10 s, then 80 dp plus 1 dp per second
        // (e.g. 20 s gives 100 dp).
        if (comment.getAudioDuration() <= 10) {
            width = comment.getAudioDuration() * 8;
        } else {
            width = comment.getAudioDuration() + 80;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStop.getLayoutParams();
        layoutParams.width = AppUtil.dp2px(width);
        viewStop.setLayoutParams(layoutParams);

        // Any nonzero `playState` shows `viewPlay`; only 0 hides it.
        if (comment.getPlayState() == 0) {
            // 未播放
            viewPlay.setVisibility(View.GONE);
        } else {
            viewPlay.setVisibility(View.VISIBLE);
        }
    }

    public static void convertInteractionStickerComment(PeerCommentInteractionStickerView naturalStickerView, CommentBean comment, GestureDetector gestureDetector) {
        naturalStickerView.setVisibility(View.VISIBLE);
        boolean isCompleted = comment.getStickerInteracted() == 1;
        // Unlike own rows, this passes the hand-animation and tips flags from the comment instead
        // of an asset path.
        naturalStickerView.loadAssetsLottieFile(comment.getCommentContent(), isCompleted, comment.isShowHandInteractedAnim(), comment.isShowInteractedTips());

        // When the detector is null, any touch listener set on an earlier bind stays on the view.
        if (gestureDetector != null) {
            naturalStickerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning true consumes every event, including ACTION_DOWN. Without it the
                    // view would not receive the rest of the gesture, and the detector could not
                    // see a tap.
                    return true;
                }
            });
        }
    }

    private static void addCenterTimeComment(TextView tvTime, String time) {
        // The header is shown only for a non-empty time string and hidden otherwise, so reused
        // rows never keep a stale time.
        if (!TextUtils.isEmpty(time)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(time);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    public static void hideAllViews(View... view) {
        for (View item : view) {
            item.setVisibility(View.GONE);
        }
    }
}
