/*
 * Shows the signed-in user's saved stickers in an editable grid, letting each one be deleted or
 * re-sent to the server. initView loads the list from the local database. Deletion goes through
 * deleteSticker, which may call the server first, and then removeSticker, which updates the
 * adapter, the file on disk, the database and the title count. A RefreshEmoJiEvent is posted on
 * deletion, and incoming ones are merged into the list. The isDel flag links the two paths so the
 * activity ignores the event it posted itself.
 */
package com.app.tideswing.ui.activity.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.ActivityEmojiListBinding;
import com.app.tideswing.env.StickerManager;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.model.eventbus.RefreshEmoJiEvent;
import com.app.tideswing.ui.adapter.StickerManagerAdapter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.NetworkUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.widget.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 表情列表
 */

public class StickerListActivity extends BaseActivity<ActivityEmojiListBinding> implements OnItemChildClickListener {

    private List<StickerBean> stickers = new ArrayList<>();
    private StickerManagerAdapter stickerAdapter;
    private String userId = "";
    /**
     * Set just before this activity posts its own RefreshEmoJiEvent, so that refreshEmoJiEvent
     * skips that one delivery and then clears the flag.
     */
    private boolean isDel;
    private int pageType;//1:im 页面进入 2：设置页面进入 3：表情查看页面进入

    @Override
    public int getLayoutId() {
        return R.layout.activity_emoji_list;
    }


    @Override
    public void initView() {
        pageType = getIntent().getIntExtra("pageType",1);
        userId = SPUtil.getString("sp_user_id");
        binding.btnSave.setOnClickListener(v -> finish());
        // The empty-state layout is added as a footer, so it always sits after the sticker items;
        // its emoji_364_364 view is hidden here.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_add_emoji, null);
        View emoji133 = emptyView.findViewById(R.id.emoji_364_364);
        emoji133.setVisibility(View.GONE);
        stickerAdapter = new StickerManagerAdapter(R.layout.item_sticker_edit, stickers, this);
        stickerAdapter.addFooterView(emptyView);
        binding.rvSticker.addItemDecoration(new GridDividerItemDecoration(AppUtil.dp2px(this, 8), AppUtil.dp2px(this, 8), 0));
        binding.rvSticker.setAdapter(stickerAdapter);
        stickerAdapter.addChildClickViewIds(R.id.btn_upload, R.id.img_delete);
        stickerAdapter.setOnItemChildClickListener(this);
        userId = SPUtil.getString("sp_user_id");
        // With no stored user id, the title keeps its layout text and the grid shows only the
        // footer.
        if (!TextUtils.isEmpty(userId)) {
            binding.titleText.setText("表情整理 (" + DBController.getStickerSize(userId) + ")");
            List<StickerBean> stickerLists = DBController.queryShowStickerList(userId);
            if (stickerLists != null) {
                stickerAdapter.addData(stickerLists);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_delete:
                DialogManager.showTips(this, "确定删除吗？", "", "取消", "删除", () -> {
                    // The dialog callback runs later, after the list may have shrunk, so position
                    // is checked against the current size before stickers.get.
                    if (stickers.size() - 1 >= position) {
                        StickerBean sticker = stickers.get(position);
                        deleteSticker(sticker);
                    }
                });
                break;
            case R.id.btn_upload:
                if (!NetworkUtil.isNetworkAvailable(BaseApp.getContext())) {
                    ToastUtil.show("网络不给力，请重试");
                    return;
                }
                // getItem can return null for a position outside the data, and that case is
                // ignored.
                StickerBean sticker = stickerAdapter.getItem(position);
                if (sticker == null) return;
                if (sticker.isLoadingError()) {
                    //重新拉取文件
                    StickerManager.INSTANCE.downloadStickerFile(3, sticker);
                } else {
                    // State 1 is set and the row redrawn before the upload starts; the file object
                    // is rebuilt from the stored path on each retry.
                    sticker.setState(1);
                    stickerAdapter.notifyItemChanged(position);
                    sticker.setFile(new File(sticker.getPath()));
                    //上传
                    StickerManager.INSTANCE.uploadSticker(sticker, 0, 0, 0);
                }
                break;
        }
    }

    private void deleteSticker(StickerBean sticker) {
        if (sticker == null) {
            return;
        }
        if (TextUtils.isEmpty(sticker.getPath())) {
            return;
        }
        File file = new File(sticker.getPath());
        // A sticker in state 2 is removed only locally, with no server request. Any other state
        // first sends a DELETE for its id; the local removal happens only in onSuccess. On failure
        // the server message is shown and the item stays.
        if (sticker.getState() == 2) {
            isDel = true;
            removeSticker(sticker, file);
         return;
        }
        CommonParams.Builder builder = HttpManager.delete(Apis.STICKER);
        builder.tag(this);
        builder.show(true);
        builder.params("id", sticker.getId());
        builder.build().enqueue(new StringCallback<Object>() {
            @Override
            public void onSuccess(Object response, Object... tag) {
                isDel = true;
                removeSticker(sticker, file);
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                ToastUtil.show(errorModel.getMessage());
            }

        });
    }

    private void removeSticker(StickerBean sticker, File file) {
        stickerAdapter.remove(sticker);
        // This runs before DBController.deleteData, so the sticker being removed is still counted
        // by queryStickers.
        checkStickerFile(sticker.getPath(), file);
        DBController.deleteData(sticker);
        EventBus.getDefault().post(new RefreshEmoJiEvent(1, sticker));
        binding.titleText.setText("表情整理 (" + DBController.getStickerSize(userId) + ")");
        ToastUtil.show("删除成功");
    }

    private void checkStickerFile(String path, File file) {
        List<StickerBean> stickerBeans = DBController.queryStickers(path);
        // The file is deleted only when at most one record uses this path. For example, if two
        // stickers share one image file, the query returns 2 and the file is kept for the other
        // sticker.
        if (stickerBeans == null || stickerBeans.size() == 0 || stickerBeans.size() == 1) {
            if (file != null && file.exists()) {
                if (!file.delete()) {
                    //文件删除失败
                    KHLog.e("StickerListActivity", "sendAppVersion() 文件删除失败");
                }
            }
        }
    }

    /**
     * EventBus delivers on the posting thread by default, so the event posted in removeSticker
     * reaches this method straight away, while isDel is still true.
     */
    @Subscribe
    public void refreshEmoJiEvent(RefreshEmoJiEvent event) {
        if (isDel) {
            isDel = false;
            return;
        }
        // Matching uses StickerBean.equals. A known sticker is only redrawn; an unknown one is
        // inserted at position 0, at the top of the grid.
        int index = stickers.indexOf(event.sticker);
        if (index > -1) {
            stickerAdapter.notifyItemChanged(index);
        } else {
            stickerAdapter.addData(0, event.sticker);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again on each return to the screen, so registration is guarded to avoid
        // registering twice. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Sends the page-view event with a source label taken from pageType. Any value other than
        // 1, 2 or 3 sends nothing.
        if (pageType == 1) {
            SensorsUtil.track_im("DressStickerPage","sticker_panel");
        } else if (pageType == 2) {
            SensorsUtil.track_im("DressStickerPage", "settings_page");
        } else if (pageType == 3) {
            SensorsUtil.track_im("DressStickerPage", "sticker_view_page");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
