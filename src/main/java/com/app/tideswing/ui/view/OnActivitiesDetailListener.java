/*
 * Callbacks from the activity detail view to its host. They cover clicks on the header, comments,
 * stickers and media. They also cover sending, retrying, revoking and reporting comments, and
 * loading more comments.
 */
package com.app.tideswing.ui.view;

import android.view.View;

import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.model.VideoBean;

import java.io.File;
import java.util.ArrayList;

public interface OnActivitiesDetailListener {
    void onHeadPhotoClick(View view);
    void onCopyActivitiesText(View view);
    void shareActivities(boolean toCopy);
    void onCommentPhotoClick(View view);
    void onLightUpActivitiesClick(int position);
    void onClickResonanceCareUserInfo();
    void onClickTipsGuide();
    void onCommentStickerClick(String localUrl, String sIMSys, int position, int width);
    /**
     * Unlike most members, this and the next method return a boolean, and getCommentTagDir and
     * getPeerUserID return strings the view reads from its host.
     */
    boolean onCheckFriendState();
    boolean onCheckRecorderPermission();
    void showSendStickerTips();
    void onRevokedMsg(CommentBean commentBean, Boolean needDelete);
    void onAddEmoJiClick(StickerBean stickerBean, File file, int code, int width, int height);
    void onPlayAudioMessage(String audioPath, int durationSenconds);
    void onSendMessageClick(String localPath, String type, String timeStamp, int duration, int width, int height);
    /**
     * RetrySendTask calls this on the UI thread after resetting the comment's time and send state,
     * saving it to the database, and moving it to the end of the list.
     */
    void onRetrySendMessage(CommentBean commentBeanOld);
    void onInteractSticker(String stickerUuid, String hostUserUuid);
    void onHeadMoreClick(View view);
    void onClearUpEmoJiClick();
    void onLoadMoreCommentData(View view);
    void getLightUserInfoData();
    void onCommentReportClick(CommentBean comment);
    void toPlayVideo(View view, VideoBean currentVideoBean);
    void inputtingNotify();
    void onSendMultiplePictures(ArrayList<String> mPhotos);
    void onAddPeerEmoJiClick(StickerBean stickerBean);
    String getCommentTagDir();
    String getPeerUserID();
    void onPreviewInteractionSticker(CommentBean commentBean);
}
