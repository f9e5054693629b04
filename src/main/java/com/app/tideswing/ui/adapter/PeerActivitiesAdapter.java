/*
 * Binds a user's activity posts: expandable text, timestamp, a media area chosen by activity type,
 * and a pin marker. An empty type or type "2"/"3" shows an image grid, "1" shows no media, and
 * "4"/"5" shows a video cover when a video exists. Images appear only when the list is non-empty
 * and the activity state is 0. A new NineGridViewClickAdapter, with saving off, is built for each
 * bound row, and each cell gets a full-size URL and a thumbnail URL.
 */
package com.app.tideswing.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.tideswing.R;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.expandabletext.KHExpandableTextView;
import com.app.tideswing.widget.nineview.ImageInfo;
import com.app.tideswing.widget.nineview.NineGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PeerActivitiesAdapter extends BaseQuickAdapter<ActivitiesListBean, BaseViewHolder> {
    public PeerActivitiesAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<ActivitiesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ActivitiesListBean item) {
        KHExpandableTextView tv_content = helper.getView(R.id.tv_content);
        // Null or empty text becomes "", so a recycled view does not keep the earlier post's text.
        tv_content.setContent(!TextUtils.isEmpty(item.getActivitiesText()) ? item.getActivitiesText() : "");
        // The create time is shown as given, with no formatting.
        helper.setText(R.id.tv_timestamp,item.getCreateTime());

        String items = item.getActivitiesType();
        VideoCoverView videoCoverView = helper.getView(R.id.videoCoverView);
        VideoBean videoBean =item.getVideo();
        //图片/视频
        NineGridView nineView = helper.getView(R.id.nineView);
        // An empty or null type is handled the same way as image types "2" and "3".
        if (TextUtils.isEmpty(items)) {
            videoCoverView.setVisibility(View.GONE);
            if (item.getActivitiesImages() != null &&
                    item.getActivitiesImages().size() > 0 && item.getActivitiesState() == 0)
            {
                nineView.setVisibility(View.VISIBLE);
                List<ImageInfo> imageInfo = new ArrayList<>();
                for (int i = 0; i < item.getActivitiesImages().size(); i++) {
                    ImageInfo info = new ImageInfo();
                    // For an image key "a.jpg", the big URL is the base URL plus "a.jpg" and the
                    // thumbnail adds the thumbnail suffix after it.
                    info.setBigImageUrl(Apis.getImageUrl() +item.getActivitiesImages().get(i));
                    info.setThumbnailUrl(Apis.getImageUrl()+ item.getActivitiesImages().get(i) + HttpCommon.getUCloudThumbnail());
                    imageInfo.add(info);
                }
                // The grid is resized before the adapter is set, which matters most for a single
                // image.
                ViewUtil.resizeSinglePicItem(nineView, item);
                NineGridViewClickAdapter adapter=new NineGridViewClickAdapter(getContext(), imageInfo,false);
                nineView.setAdapter(adapter);
            } else {
                nineView.setVisibility(View.GONE);
            }
        } else if ("1".equals(items)) {
            // Type "1" is text only, so both media views are hidden.
            videoCoverView.setVisibility(View.GONE);
            nineView.setVisibility(View.GONE);
        } else if ("2".equals(items) || "3".equals(items)) {
            videoCoverView.setVisibility(View.GONE);
            if (item.getActivitiesImages() != null &&
                    item.getActivitiesImages().size() > 0 && item.getActivitiesState() == 0)
            {
                nineView.setVisibility(View.VISIBLE);
                List<ImageInfo> imageInfo = new ArrayList<>();
                for (int i = 0; i < item.getActivitiesImages().size(); i++) {
                    ImageInfo info = new ImageInfo();
                    info.setBigImageUrl(Apis.getImageUrl() + item.getActivitiesImages().get(i));
                    info.setThumbnailUrl(Apis.getImageUrl()+ item.getActivitiesImages().get(i) + HttpCommon.getUCloudThumbnail());
                    imageInfo.add(info);
                }
                ViewUtil.resizeSinglePicItem(nineView, item);
                NineGridViewClickAdapter adapter=new NineGridViewClickAdapter(getContext(), imageInfo,false);
                nineView.setAdapter(adapter);
            } else {
                nineView.setVisibility(View.GONE);
            }
        } else if ("4".equals(items) || "5".equals(items)) {
            nineView.setVisibility(View.GONE);
            // A video type with no video object hides the cover instead of showing empty data.
            if (videoBean != null) {
                videoCoverView.setVisibility(View.VISIBLE);
                videoCoverView.setData(videoBean);
            } else {
                videoCoverView.setVisibility(View.GONE);
            }
        }


        // Only a present pin info with pin true shows the top marker; otherwise the marker is set
        // to gone.
        if (item.getPinInfo() !=null&&item.getPinInfo().pin){
            helper.setVisible(R.id.iv_top, true);
        }else {
            helper.setGone(R.id.iv_top, true);
        }
    }
}
