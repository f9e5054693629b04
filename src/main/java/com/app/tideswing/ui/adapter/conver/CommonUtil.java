/*
 * Loads chat-message images with a server fallback and sizes sticker image views, for both the
 * user's own rows and peer rows. `loadImage` records which comment each ImageView currently shows
 * in a weak-keyed map, then starts a Glide load. If that load fails, `getCommentImage` asks the
 * server for a new file address for the same message. When the reply arrives, the address is
 * stored back into the comment, and the view is reloaded only if it is still bound to that same
 * comment. `updateStickerImageSize` turns the sticker's stored pixel size into a dp box and
 * applies it to the view's layout params.
 */
package com.app.tideswing.ui.adapter.conver;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.model.UpdateFileAddress;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 朋友和自己的信息
 */
public class CommonUtil {

    /**
     * Maps each view to the comment last passed to `loadImage` for it. Keys are weak, so views
     * that are no longer referenced elsewhere drop out. A late server reply compares against this
     * map so it cannot draw into a view that has moved on to another row.
     */
    private static final Map<ImageView, CommentBean> BOUND_COMMENTS = new WeakHashMap<>();

    public static void loadImage(ImageView ivImage, String imageUrl, CommentBean comment) {
        // The binding is recorded before the load starts, so a failure callback from an earlier
        // load sees the newest comment for this view.
        BOUND_COMMENTS.put(ivImage, comment);
        ImageManager.loadImage(ivImage, imageUrl, R.mipmap.ic_placeholder_default, false, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // On failure, falls back to the server lookup. Returning false leaves Glide's
                // normal failure handling, including the placeholder, in place.
                getCommentImage(comment, ivImage);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the loaded resource into the view as usual.
                return false;
            }
        });
    }

    private static void getCommentImage(CommentBean comment, ImageView ivImage) {
        try {
            // Without a message id there is nothing to look up, so the failed image simply stays
            // unresolved.
            if (comment == null || TextUtils.isEmpty(comment.getMsgId())) {
                return;
            }
            String commentContent = comment.getCommentContent();
            // Drops any query string before sending the path, e.g. "/chat/a.jpg?x=1" becomes
            // "/chat/a.jpg".
            if (!TextUtils.isEmpty(commentContent) && commentContent.contains("?")) {
                String[] fileNameString = commentContent.split("\\?");
                commentContent = fileNameString[0];
            }
            CommonParams.Builder builder = HttpManager.get(Apis.WS.GET_COMMENT_IMAGE);
            builder.params("url", commentContent);
            // The message id is URL-encoded as UTF-8; `encode` declares the checked
            // UnsupportedEncodingException caught below.
            builder.params("msgId", URLEncoder.encode(comment.getMsgId(), "utf-8"));
            builder.build().enqueue(new StringCallback<BaseModel<UpdateFileAddress>>() {
                @Override
                public void onSuccess(BaseModel<UpdateFileAddress> baseModel, Object... object) {
                    UpdateFileAddress result = baseModel.getResult();
                    if (result.getUrl() != null) {
                        // Storing the new path in the comment means later binds of this comment
                        // build their URL from it instead of the address that failed.
                        comment.setCommentContent(result.getUrl());
                        // Reference equality: a recycled view now showing another comment is left
                        // alone. This reload has no listener, so a second failure does not start
                        // another lookup.
                        if (BOUND_COMMENTS.get(ivImage) == comment) {
                            ImageManager.loadImage(ivImage, Apis.getAuthFileUrl() + result.getUrl(), R.mipmap.ic_placeholder_default, false);
                        }
                    }
                }

                @Override
                public void onFailure(ErrorModel errorModel) {

                }
            });
        } catch (UnsupportedEncodingException e) {
        }
    }

    // Sticker 的赋值，最大边为135dp，最小边为27dp
    public static void updateStickerImageSize(Context context, ImageView stickerImageView, CommentBean comment) {
        // All sizes below are in dp, starting from a 120x120 default. Divisions are integer and
        // truncate. For example, 200x100 gives w=(int)(0.45*200)=90 and h=90*100/200=45. 600x200
        // gives w=135 and h=45. 400x50 has a ratio of 8 (over 5), so w=135 and h=16. 100x40 has a
        // ratio of 2, so h=27 and w=67.
        int stickerWidth = comment.getStickerWidth();
        int stickerHeight = comment.getStickerHeight();
        int w = 120;
        int h = 120;
        if (stickerWidth == 0 || stickerHeight == 0) {
            w = 120;
            h = 120;
        } else {
            if (stickerWidth >= stickerHeight && stickerHeight > 30 * 2) {
                if (stickerWidth <= 300) {
                    w = (int) (45 * 0.01 * stickerWidth);
                    h = w * stickerHeight / stickerWidth;
                } else if (stickerWidth <= 300) {
                    w = 120;
                    h = 120;
                } else {
                    w = 135;
                    h = w * stickerHeight / stickerWidth;
                }
            } else if (stickerHeight > stickerWidth && stickerWidth > 30 * 2) {
                if (stickerHeight <= 300) {
                    h = (int) (45 * 0.01 * stickerHeight);
                    w = h * stickerWidth / stickerHeight;
                } else if (stickerHeight > 300) {
                    h = 135;
                    w = h * stickerWidth / stickerHeight;
                } else {
                    w = 120;
                    h = 120;
                }
            } else if (stickerWidth >= stickerHeight && stickerHeight <= 30 * 2) {
                int w_h = stickerWidth / stickerHeight;
                if (w_h > 5) {
                    w = 135;
                    h = w * stickerHeight / stickerWidth;
                } else if (w_h <= 5) {
                    h = 27;
                    w = h * stickerWidth / stickerHeight;
                } else {
                    w = 120;
                    h = 120;
                }
            } else if (stickerHeight > stickerWidth && stickerWidth <= 30 * 2) {
                int h_w = stickerHeight / stickerWidth;
                if (h_w <= 5) {
                    w = 27;
                    h = w * stickerHeight / stickerWidth;
                } else if (h_w > 5) {
                    h = 135;
                    w = h * stickerWidth / stickerHeight;
                } else {
                    w = 120;
                    h = 120;
                }
            } else {
                w = 120;
                h = 120;
            }
        }
        // A review state of "-1" forces the default box whatever the sticker size; the binders
        // then show the audit-error image in it.
        if ("-1".equals(comment.getReviewState())) {
            w = 120;
            h = 120;
        }
        ViewGroup.LayoutParams layoutParams = stickerImageView.getLayoutParams();
        // The dp values are converted to pixels for this context just before they are applied to
        // the view.
        layoutParams.width = AppUtil.dp2px(context, w);
        layoutParams.height = AppUtil.dp2px(context, h);
        stickerImageView.setLayoutParams(layoutParams);
    }

}
