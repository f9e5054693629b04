/*
 * Renders the system-tip and peer-tip rows of the comment list. Each method takes a row holder and
 * its CommentBean and fills the row's views, and some attach clickable spans. convertPeerComment
 * first lets setLightUpInfoForResult claim light-up rows. Other rows then get text picked by
 * comment type and tips type. Add-friend links post an AddFriendEvent on the default EventBus and
 * ask the adapter to redraw the row. Rows are reused, so each path sets the visibility of every
 * layout it touches.
 */
package com.app.tideswing.ui.adapter.conver;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.http.websocket.comment.IMCommentType;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.Constants;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.eventbus.AddFriendEvent;
import com.app.tideswing.ui.activity.user.AgreementActivity;
import com.app.tideswing.ui.adapter.NewCommentAdapter;
import com.app.tideswing.utils.RichTextUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class TipsCommentAdapterUtil {

    /**
     * Read from resources once, when the class is first loaded, so the application context must
     * already be available by then. setLightUpInfoForResult checks the word before the first space
     * against this text.
     */
    private static final String lightUpText = BaseApp.getContext().getResources().getString(R.string.light_up_text);

    public static void convertOpenSystemNotifyTips(BaseViewHolder helper, CommentBean commentBean,
                                                   NewCommentAdapter  newCommentAdapter) {
        TextView tvComment = helper.getView(R.id.comment_content);
        tvComment.setMovementMethod(LinkMovementMethod.getInstance());
        // Only characters 0 to 6 (exclusive) get the span, so the first six characters are
        // clickable and coloured and the rest stays plain.
        SpannableString msp = new SpannableString(commentBean.getCommentContent());
        msp.setSpan(
                new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        // The click goes to the adapter's item-child-click listener with the
                        // TextView as the child view. The host handles it like any other child
                        // click. The position is looked up at click time, so it stays correct
                        // after the list changes.
                        newCommentAdapter.getOnItemChildClickListener().onItemChildClick(newCommentAdapter,
                                tvComment, newCommentAdapter.getItemPosition(commentBean));
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false); //去掉下划线
                        ds.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue_lightup)); //设置文字颜色
                    }
                },
                0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvComment.setText(msp);
    }

    public static void convertPeerComment(Context context,
                                          NewCommentAdapter commentAdapter, BaseViewHolder helper, CommentBean bean,
                                          String imageCdn) {
        TextView unread = helper.getView(R.id.unread);
        TextView tvComment = helper.getView(R.id.comment_content);
        View lightupLayout = helper.getView(R.id.lightup_layout);
        String commentType = bean.getCommentType();
        int commentTipsType = bean.getCommentTipsType();
        String commentContent = bean.getCommentContent();
        String commentTips = bean.getCommentTips();

        // The unread marker shows only for tips type 1. Type 1 then falls through to the default
        // branch below and shows the plain tips text.
        if (commentTipsType  == 1) {
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }

        // 如果是 点亮提示的话，需要特地处理UI
        if (setLightUpInfoForResult(lightupLayout, commentContent, commentType, imageCdn)){
            return;
        }

        // Rows of this type show commentContent rather than commentTips, whatever their tips type.
        if (IMCommentType.COMMENT_TYPE_EACH_OTHER.equals(commentType)) { // 双方返回提示评论
            helper.setText(R.id.comment_content, commentContent);
        } else {

            switch (commentTipsType) {
                case 2:// 添加好友提示
                    clickAddFriendTips(tvComment, commentAdapter, bean,
                            "遇上聊得来的人，不妨加个好友～ <font color=\"#446C9B\"><a href=\"addFriend\">添加好友</a></font>",
                            "add_friend_comment_tips");
                    break;
                case 3:// 陌生人语音提示
                    clickAddFriendTips(tvComment, commentAdapter, bean,
                            "你们还不太熟哦，好友才能发语音哦～ <font color=\"#446C9B\"><a href=\"addFriend\">添加好友</a></font>",
                            "voice_msg_forbidden_tips");
                    break;
                case 4:
                case 5:
                    // Types 4 and 5 render commentTips as rich text. Any link in it opens
                    // Constants.OTHER.BAN_URL, whatever the clicked link value is.
                    RichTextUtil.initRichText(tvComment, commentTips, new RichTextUtil.RichTextClickListener() {
                        @Override
                        public void onTextClick(String link) {
                            AgreementActivity.startNormalWebActivity(context,
                                    Constants.OTHER.BAN_URL);
                        }
                    });
                    break;
                default:
                    tvComment.setText(commentTips);
                    break;
            }

        }
    }

    /**
     * The event is built once per bind and carries the given source tag, so a click from type 2
     * reports add_friend_comment_tips and a click from type 3 reports voice_msg_forbidden_tips.
     */
    private static void clickAddFriendTips(TextView tvComment, NewCommentAdapter commentAdapter, CommentBean bean,
                                           String tips,
                                           String addFriendFrom) {
        AddFriendEvent addFriendEvent = new AddFriendEvent();
        addFriendEvent.setFriend_request_source(addFriendFrom);
        RichTextUtil.initRichText(tvComment, tips, R.color.custom_blue,
                new RichTextUtil.RichTextClickListener() {
                    @Override
                    public void onTextClick(String link) {
                        // After posting, the same tips are drawn again in custom_gold with no
                        // listener, so the link no longer responds. Then the adapter is told to
                        // redraw this row at its current position.
                        EventBus.getDefault().post(addFriendEvent);
                        RichTextUtil.initRichText(tvComment, tips,
                                R.color.custom_gold, null);
                        commentAdapter.notifyItemChanged(commentAdapter.getItemPosition(bean));
                    }
                });
    }


    /**
     * 获取点亮消息的提示语
     *
     * @param commentType                  消息类型
     * @param commentContent               消息提示内容
     * @return 是否符合点亮消息
     */
    public static boolean setLightUpInfoForResult(View layout,  String commentContent, String commentType,
                                                  String image) {

        // The views are looked up inside the passed layout, so it must contain every one of these
        // ids.
        View resultLayout = layout.findViewById(R.id.result_layout);
        View lightUpLayout = layout.findViewById(R.id.ll_light_up_result);
        NiceImageView imgPhoto = layout.findViewById(R.id.iv_light_up_result_image);
        TextView lightUpFirstText = layout.findViewById(R.id.tv_light_up_result_status);
        TextView lightUpSecondText = layout.findViewById(R.id.tv_light_up_result_detail_status_first);
        TextView lightUpThirdText = layout.findViewById(R.id.tv_light_up_result_detail_status_second);
        if (IMCommentType.COMMENT_TYPE_LIGHT.equals(commentType)) {
            // An empty path clears the drawable, so a reused row does not keep an earlier photo.
            if (!TextUtils.isEmpty(image)) {
                ImageManager.loadImage(layout.getContext(), imgPhoto, Apis.getImageUrl() + image);
            } else {
                imgPhoto.setImageDrawable(null);
            }
            resultLayout.setVisibility(View.GONE);
            lightUpLayout.setVisibility(View.VISIBLE);
            // "，" is the full-width comma; indexOf gives -1 when it is absent. Example: for "W
            // desc，rest" the space is at 1 and the comma at 6. The word is "W", the second line "
            // desc" and the third "，rest". The second and third lines keep the leading space and
            // the comma.
            int firstSpaceIndex = commentContent.indexOf(" ");
            int firstCommaIndex = commentContent.indexOf("，");

            String lightUpWord = commentContent.substring(0, firstSpaceIndex);
            String restContent = commentContent.substring(firstSpaceIndex, commentContent.length());
            if (lightUpWord.contains(lightUpText)) {
                lightUpFirstText.setText(lightUpWord);
                // With no full-width comma, 1 < -1 is false. Everything after the word, leading
                // space included, goes to the second line and the third is emptied.
                if (firstSpaceIndex < firstCommaIndex) {// 空格在逗号之前,表示中间含有对方描述
                    lightUpSecondText.setText(commentContent.substring(firstSpaceIndex, firstCommaIndex));
                    lightUpThirdText.setText(commentContent.substring(firstCommaIndex, commentContent.length()));
                } else {
                    lightUpSecondText.setText(restContent);
                    lightUpThirdText.setText("");
                }
            } else {
                // The first text view is cleared here.
                lightUpFirstText.setText("");
                // If the word lacks lightUpText, it moves down to the second line and the
                // remainder goes to the third.
                lightUpSecondText.setText(lightUpWord);
                lightUpThirdText.setText(restContent);
            }
            return true;
        } else {
            // Non-light-up rows get the result layout back. This is needed because a reused row
            // may have been a light-up row before.
            resultLayout.setVisibility(View.VISIBLE);
            lightUpLayout.setVisibility(View.GONE);
            return false;
        }
    }


}
