/*
 * Binds message list rows: avatar thumbnail, nickname, content, formatted send time, a quoted
 * related-activity line and an unread-count bubble. Text fields fall back to an empty string, so a
 * recycled row never keeps text from its last item.
 */
package com.app.tideswing.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.app.tideswing.R;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.MessageListBean;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MessageListBean item) {
        // The URL joins the image base URL, the avatar name and the thumbnail suffix, and the
        // default cover stands in until the load finishes.
        ImageManager.loadImage(helper.getView(R.id.iv_avater),
                Apis.getImageUrl()+item.getAvatarName()+HttpCommon.getUCloudThumbnail(),
                R.drawable.ic_default_cover,
                true);

        helper.setText(R.id.tv_nickname, !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : "")
                .setText(R.id.tv_content, !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "")
                .setText(R.id.tv_timestamp, DateUtil.getMessageTime(item.getCreateTime()));//发消息时间

        TextView tv_activities_content = helper.getView(R.id.tv_activities_content);
        String activitiesNickname = !TextUtils.isEmpty(item.getActivitiesNickname()) ? item.getActivitiesNickname() : "";
        String relateContent = !TextUtils.isEmpty(item.getRelateContent()) ? item.getRelateContent() : "";
        // Always writes "nickname: content"; when both are empty the row shows ": ", and a
        // nickname of "Ann" with content "hi" gives "Ann: hi".
        tv_activities_content.setText(activitiesNickname + ": " + relateContent);

        //消息未读数
        TextView textView = helper.getView(R.id.tv_unread_message);
        // The bubble's look for the count is left to ViewUtil.
        ViewUtil.updateBubbleView(textView,item.getUnreadCount());//未读数
    }

    /**
     * Passes 0 as the layout id; because the constructor is protected, only subclasses or classes
     * in the same package can create the adapter.
     */
    protected MessageAdapter() {
        super(0);
    }
}
