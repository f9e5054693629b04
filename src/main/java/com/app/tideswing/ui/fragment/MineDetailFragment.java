/*
 * Shows the detail page of one of the signed-in user's own posts. The page has a header with text,
 * images, an optional video and an optional background image, and below it two switchable lists:
 * users who responded and users who lit the post up. Header data comes either from the list item
 * handed to getInstance or, when there is none, from a detail request whose presenter callback
 * fills the header. The presenter callbacks also fill the lists and post EventBus updates. The int
 * source chooses page types, chat and home types, visible buttons and tracking strings, while
 * activitiesState, hasBgImage and isResume gate what is built and refreshed.
 */
package com.app.tideswing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.base.fragment.BaseMVPFragment;
import com.app.tideswing.business.user.UserPostExtKt;
import com.app.tideswing.business.vip.VipFeatureManager;
import com.app.tideswing.business.vip.VipManager;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.databinding.FragmentMineDetailBinding;
import com.app.tideswing.model.ActivitiesDetailBean;
import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.model.BgdImageBean;
import com.app.tideswing.model.CommentUserBean;
import com.app.tideswing.model.ImageInfoValue;
import com.app.tideswing.model.LightUpUserBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.eventbus.UpdateMineActivitiesListEvent;
import com.app.tideswing.model.eventbus.UpdateMineAlbum;
import com.app.tideswing.ui.activity.ChatDetailActivity;
import com.app.tideswing.ui.activity.MineActivity;
import com.app.tideswing.ui.activity.PeerHomeActivity;
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity;
import com.app.tideswing.ui.activity.ShareActivitiesActivity;
import com.app.tideswing.ui.adapter.CommentUserAdapter;
import com.app.tideswing.ui.adapter.LightUpUserAdapter;
import com.app.tideswing.ui.mvp.contract.MineDetailContract;
import com.app.tideswing.ui.mvp.presenter.MineDetailPresenter;
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesBgAndTitleMonitor;
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener;
import com.app.tideswing.ui.view.scrollListenermonitor.TitleNameScrollMonitor;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.MMKVOperate;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.event.EventPost;
import com.app.tideswing.utils.screenshot.ScreenShotFileObserver;
import com.app.tideswing.utils.screenshot.ScreenShotFileObserverManager;
import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.popupview.EditMenuPopupDialog;
import com.app.tideswing.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MineDetailFragment extends BaseMVPFragment<MineDetailPresenter, FragmentMineDetailBinding>
        implements MineDetailContract.View, View.OnClickListener, ScreenShotFileObserver.ScreenShotLister {
    private String nickName;
    private String approvedAvatarName;
    private String auditingAvatarName;
    /**
     * Entry context read from the arguments; the tracking methods map 0, 1, 2 and 3 to profile,
     * album, search results and quoted-in-chat, and any other value yields empty strings.
     */
    private int source;
    private int activitiesId;
    /**
     * Read as -1 for a deleted post, which shows tvError and skips the list requests; 1 for
     * visible only to the author, which shows the lock; 0 is the only state that allows the save
     * tips.
     */
    private int activitiesState;
    /**
     * Neither count is assigned in this class; each list callback posts an update event when the
     * loaded list is larger, so at 0 any non-empty list posts one.
     */
    public int commentNum;
    public int lightUpNum;
    private List<CommentUserBean.ListBean> comments = new ArrayList<>();
    private List<LightUpUserBean.ListBean> lightups = new ArrayList<>();
    private CommentUserAdapter mCommentAdapter;
    private LightUpUserAdapter mLightUpAdapter;
    /**
     * Null when the page was opened by id only; the share button, the screenshot share and pin
     * syncing all need it.
     */
    private ActivitiesListBean activities;
    private String activitiesType;
    private VideoBean videoBean;
    private String loginUserID;
    private final int maxAlphaDistance = AppUtil.dp2px(64);
    /**
     * Public and assigned from outside; it is fed scroll positions only while a background image
     * is shown.
     */
    public BaseBgdImageScrollListener pageScrollListener;
    /**
     * Created only after the header has been laid out, because it needs the header height, so it
     * stays null without a background image.
     */
    private ActivitiesBgAndTitleMonitor listener;
    private boolean hasBgImage = false;
    /**
     * True between onResume and onPause; refreshSingleMonitor does nothing while it is false.
     */
    private boolean isResume = false;
    private TitleNameScrollMonitor titleNameScrollMonitor = null;
    /**
     * True while reviewState is "1", the same value that blocks sharing with the in-review toast;
     * it also stops the background image from being saved.
     */
    private boolean isPassReview = false;

    /**
     * The list item is handed over as a field, not through the arguments, so only id, state,
     * source and type live in the bundle. The type is stored whenever it is given, and
     * getIntentData reads it back from the item instead when an item is given.
     */
    public static MineDetailFragment getInstance(int source, ActivitiesListBean activities, String activitiesType, int activitiesId, int activitiesState) {
        MineDetailFragment fragment = new MineDetailFragment();
        Bundle bundle = new Bundle();
        if (activitiesType != null) {
            bundle.putString("activitiesType", activitiesType);
        }
        bundle.putInt("source", source);
        bundle.putInt("activitiesId", activitiesId);
        bundle.putInt("activitiesState", activitiesState);
        // The item lives only in this field, so a fragment rebuilt by the system from its
        // arguments sees it as null and takes the id-based path in getIntentData.
        fragment.setActivitiesData(activities);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setActivitiesData(ActivitiesListBean activities) {
        this.activities = activities;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_detail;
    }

    @Override
    public void initView() {
        getIntentData();
    }

    @Override
    public void onLazyLoadingData() {
        ViewUtil.binMaskLoading(R.layout.state_default_loading_layout, mLightUpAdapter);
        // A deleted post gets neither request, leaving the loading mask on the light-up list; the
        // lazy load asks for comments with true, while a tab click asks with false.
        if (activitiesState != -1) {
            mPresenter.requestLightUpList(activitiesId);
            mPresenter.requestCommentList(activitiesId, true);
        }


    }

    /**
     * Name precedence, lowest to highest: the arguments, the stored user, then the user's auditing
     * record. The header shows auditingAvatarName, which falls back to the approved avatar when
     * it is empty. The share template always uses approvedAvatarName.
     */
    private void getIntentData() {
        loginUserID = SPUtil.getString("sp_user_id");
        nickName = getArguments().getString("nickName");
        approvedAvatarName = getArguments().getString("avatarName");
        UserBean bean = DBController.queryUser();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getNickname())) {
                nickName = bean.getNickname();
            }
            if (!TextUtils.isEmpty(bean.getAvatarName())) {
                approvedAvatarName = bean.getAvatarName();
            }
            if (bean.getAuditing() != null) {
                if (!TextUtils.isEmpty(bean.getAuditing().getNickname())) {
                    nickName = bean.getAuditing().getNickname();
                }
                if (!TextUtils.isEmpty(bean.getAuditing().getAvatarName())) {
                    auditingAvatarName = bean.getAuditing().getAvatarName();
                }
            }
        }
        if (TextUtils.isEmpty(auditingAvatarName)) {
            auditingAvatarName = approvedAvatarName;
        }
        source = getArguments().getInt("source");
        activitiesType = getArguments().getString("activitiesType");
        binding.tvError.setVisibility(View.GONE);
        // Without an item only the id and state come from the bundle, and the header waits for
        // sendActivitiesDetailSuccess; with an item the header is built at once from it.
        if (activities == null) {
            activitiesId = getArguments().getInt("activitiesId");
            activitiesState = getArguments().getInt("activitiesState");
            if (activitiesState == -1) {
                binding.tvError.setVisibility(View.VISIBLE);
            } else {
                // initRecyclerView must run before setListener, which attaches click listeners to
                // both adapters.
                initRecyclerView();
                setListener();
                mPresenter.requestActivitiesDetail(activitiesId);
            }
        } else {
            // The item's type replaces the argument type read just above.
            activitiesType = activities.getActivitiesType();
            activitiesId = activities.getId();
            activitiesState = activities.getActivitiesState();
            if (activitiesState == -1) {
                binding.tvError.setVisibility(View.VISIBLE);
            } else {
                initHeaderData(activities.getCreateTime(), activities.getActivitiesText(), activities.getActivitiesImages(), activities.getReviewState(),
                        activities.getVideo(), activities.getActivitiesType(), activities.getActivitiesImageInfo(), activities.getBgdImage());
                initRecyclerView();
                setListener();
            }
        }


    }

    private void initHeaderData(String createTime, String content, List<String> images,
                                String reviewState, VideoBean videoBean, String type, List<ImageInfoValue> imageInfos, BgdImageBean bgImage) {
        // Presenter callbacks can arrive after the view is gone, so the whole header build is
        // skipped without a binding.
        if (binding != null && binding.head != null) {
            this.videoBean = videoBean;
            ActivitiesBgView activitiesBg = binding.head.activitiesBg;
            // On the detail path the caller passes "0", so a post opened by id is never marked as
            // in review here.
            isPassReview = TextUtils.equals(reviewState, "1");
            boolean invisibleToOthers = activitiesState == 1;
            hasBgImage = null != bgImage && !TextUtils.isEmpty(bgImage.getImage());
            if (hasBgImage) {
                binding.vFixedBar.changeAllViewAlpha(0);
                binding.head.activitiesBgPoint.setVisibility(View.VISIBLE);
                // Saving is offered only for a post that is neither in review nor hidden from
                // others; setActivitiesStateView recomputes this when the state changes later.
                activitiesBg.setImageCanSave(!isPassReview && !invisibleToOthers);
                activitiesBg.setActivitiesBelongsMe(true);
                activitiesBg.setActivitiesInvisibleToOthers(invisibleToOthers);
                activitiesBg.setBgScreenWidthSize();
                activitiesBg.showByUrl(bgImage.getImage());
                activitiesBg.setImageID(bgImage.getBgdImageId());
                activitiesBg.setImageStyleID(bgImage.getStyleId());
                activitiesBg.setImageStyleType(bgImage.getType());
                // Page type 2 for sources 0 and 2, 12 for 1 and 9 for 3; any other source leaves
                // the view's default.
                if (source == 0 || source == 2) {
                    activitiesBg.setPageType(2);
                } else if (source == 1) {
                    activitiesBg.setPageType(12);
                } else if (source == 3) {
                    activitiesBg.setPageType(9);
                }
                // Posting defers the work until the header has been measured, so getHeight returns
                // its real height; the lambda scrolls the page by the amount the monitor asks for.
                binding.head.lluserHead.post(() -> {
                    if (null != binding && null != binding.vFixedBar) {
                        listener = new ActivitiesBgAndTitleMonitor(activitiesBg.getImageBgView(), binding.vFixedBar, binding.head.lluserHead.getHeight(), integer -> {
                            binding.nsView.smoothScrollBy(0, integer);
                            return null;
                        });
                        // This only takes effect if the page is already resumed; otherwise
                        // onResume refreshes the monitor.
                        refreshScrollMonitor();
                    }
                });
            } else {
                // With no background the fixed bar is fully opaque from the start, since no
                // scrolling fades it in.
                binding.vFixedBar.changeAllViewAlpha(1);
                activitiesBg.setVisibility(View.GONE);
                binding.head.activitiesBgPoint.setVisibility(View.GONE);
            }
            ViewUtil.setHeadData(getActivity(), false, binding.userView.imgPhoto, binding.userView.tvNickName, binding.userView.tvTime, binding.head.tvContent,
                    binding.head.rvPhoto, binding.head.videoCoverView, auditingAvatarName, nickName, createTime, content, images, videoBean, type, true, imageInfos);
            // Run after every header build so the pin badge follows the shared pinned post.
            setPinViewState();
            binding.head.pinView.setOnClickListener(view -> {
                if (getContext() != null) {
                    VipFeatureManager.INSTANCE.showFeatureDialog(getContext(), 3, "pin_to_top");
                }
            });
            if (images != null && images.size() > 0) {
                ViewUtil.setDynamicPhotoAdapter(mContext, false, images, binding.head.rvPhoto, true, imageInfos);
            }
            // The lock is only turned on here; setActivitiesStateView turns it on and off for
            // later state changes.
            if (invisibleToOthers) {
                binding.userView.imgLock.setVisibility(View.VISIBLE);
            }
            if (isPassReview) {
                binding.userView.tvReview.setVisibility(View.VISIBLE);
            }
            binding.head.tvContent.setText(content);

            // The VIP badge and its tracking event follow the current VIP status each time the
            // header is built.
            if(VipManager.INSTANCE.isVip()){
                binding.userView.ivVipFlag.setVisibility(View.VISIBLE);
                reportVipFlagShown();
            }else{
                binding.userView.ivVipFlag.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        mCommentAdapter = new CommentUserAdapter(R.layout.item_comment_num_list_layout, comments);
        // Nested scrolling is turned off so both lists move with the outer scroll view instead of
        // scrolling by themselves.
        binding.rvResponse.setNestedScrollingEnabled(false);
        binding.rvResponse.setAdapter(mCommentAdapter);
        mCommentAdapter.addChildClickViewIds(R.id.parent);

        mLightUpAdapter = new LightUpUserAdapter(R.layout.item_lightup_num_list_layout, lightups);
        binding.rvLightUp.setNestedScrollingEnabled(false);
        binding.rvLightUp.setAdapter(mLightUpAdapter);
        mLightUpAdapter.addChildClickViewIds(R.id.parent);
    }

    private void setListener() {
        binding.userView.imgPhoto.setOnClickListener(this);
        binding.userView.tvNickName.setOnClickListener(this);
        binding.userView.ivVipFlag.setOnClickListener(this);
        binding.tvCommentNum.setOnClickListener(this);
        binding.tvLightUpNum.setOnClickListener(this);
        binding.head.videoCoverView.setOnClickListener(this);
        // The album entry (source 1) hides the more button; the share button below is shown only
        // for sources 0, 2 and 3, the same set canShowVipOperate accepts.
        if (source == 1) {
            binding.userView.imgMore.setVisibility(View.GONE);
        } else {
            binding.userView.imgMore.setVisibility(View.VISIBLE);
        }
        if (source == 0
                || source == 2
                || source == 3) {
            binding.userView.flShareActivities.setVisibility(View.VISIBLE);
            // The flag is saved before the animation plays, so the share hint animates once per
            // install, not once per page.
            if (!MMKVOperate.INSTANCE.decodeBool("is_displayed_share_btn_anim", false)) {
                MMKVOperate.INSTANCE.encodeValue("is_displayed_share_btn_anim", true);
                binding.userView.shareLottieView.setVisibility(View.VISIBLE);
                binding.userView.shareLottieView.playAnimation();
            }
        } else {
            binding.userView.flShareActivities.setVisibility(View.GONE);
        }
        binding.userView.imgMore.setOnClickListener(this);
        binding.userView.flShareActivities.setOnClickListener(this);
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Album entries open the chat with type 9, all others with 2; position indexes
            // comments, the same list the adapter shows.
            int chatType = (source == 1) ? 9 : 2;
            ChatDetailActivity.Companion.start(getActivity(), comments.get(position).getUserId(), comments.get(position).getNickname(), comments.get(position).getAvatarName(), comments.get(position).getVipInfo(), chatType, "", 0);
        });
        mLightUpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //功能拦截
            if(VipManager.INSTANCE.checkVipIntercept(requireContext())){
                return;
            }
            int type = 2;
            if (source == 1) {
                type = 8;
            } else {
                type = 2;
            }
            Intent intent = new Intent(getActivity(), PeerHomeActivity.class);
            intent.putExtra("peerUserId", lightups.get(position).getUserId());
            intent.putExtra("type", type);
            startActivity(intent);
        });
        // Long-pressing the text pops a copy menu above it; returning false leaves the long click
        // unconsumed.
        binding.head.tvContent.setOnLongClickListener(view -> {
            EditMenuPopupDialog dialog = new EditMenuPopupDialog(getContext());
            dialog.setState(3);
            dialog.setOnSelectListener(index -> {
                ViewUtil.copyViewTextContent(getActivity(), (TextView) view);
            });
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .atView(view)
                    .isDarkTheme(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .isCenterHorizontal(true) //是否与目标水平居中对齐
                    .popupPosition(PopupPosition.Top)
                    .asCustom(dialog);
            dialog.show();
            return false;
        });
        // The title monitor always follows the scroll; the two background monitors are fed only
        // when a background image exists.
        binding.nsView.setOnScrollChanged((scrollX, scrollY, oldX, oldY) -> {
            setActivitiesAuthorShow(scrollX, scrollY);
            if (pageScrollListener != null && hasBgImage) {
                pageScrollListener.onScrolled(scrollX, scrollY);
            }
            if (listener != null && hasBgImage) {
                listener.onScrolled(scrollX,scrollY);
            }
        });
        binding.nsView.setStopListener(() -> {
            if (hasBgImage) {
                // Once scrolling stops, the background monitor is told the scroll is idle so it
                // can settle its state.
                listener.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            }
            return null;
        });
    }


    private void setActivitiesAuthorShow(int scrollX, int scrollY) {
        // Built on the first scroll, so it takes the nickName already resolved in getIntentData.
        if (titleNameScrollMonitor == null) {
            titleNameScrollMonitor = new TitleNameScrollMonitor(binding.vFixedBar);
            titleNameScrollMonitor.setActivitiesAuthor(nickName);
        }
        titleNameScrollMonitor.onScroll(scrollX, scrollY, false, hasBgImage, false);
    }


    @Override
    public void sendCommentListSuccess(CommentUserBean commentUserBean, boolean isSmall) {
        // The small form only writes the count, from the list size, so 3 entries give "3 人回应"; the
        // list and adapter are left untouched.
        if (isSmall && binding != null) {
            if (commentUserBean.getList() != null && commentUserBean.getList().size() > 0) {
                binding.tvCommentNum.setText(commentUserBean.getList().size() + " 人回应");
            } else {
                binding.tvCommentNum.setText("0 人回应");
            }
            return;
        }
        if (commentUserBean.getList() != null && commentUserBean.getList().size() > 0) {
            // The list is replaced in place because the adapter holds this same List object.
            comments.clear();
            comments.addAll(commentUserBean.getList());
            mCommentAdapter.notifyDataSetChanged();

            // Comment counts per user are summed for the event, so users with 2 and 1 comments
            // post (id, 3, -1); the light-up slot is -1.
            if (commentUserBean.getList().size() > commentNum) {
                int commentCount = 0;
                for (CommentUserBean.ListBean bean : commentUserBean.getList()) {
                    commentCount += bean.getCommentCount();
                }
                EventBus.getDefault().post(new UpdateMineActivitiesListEvent(activitiesId, commentCount, -1));
            }
            if (binding != null) {
                binding.tvCommentNum.setText(commentUserBean.getList().size() + " 人回应");
            }
        } else {
            // An empty list shows a different placeholder when the post is visible only to the
            // author.
            if (activitiesState == 1) {
                ViewUtil.bindDefaultMaskView("这条动态仅自己可见", mCommentAdapter);
            } else {
                ViewUtil.bindDefaultMaskView("回应你的人正在赶来", mCommentAdapter);
            }
        }
    }

    @Override
    public void sendtLightUpListSuccess(LightUpUserBean lightUpUserBean) {
        if (lightUpUserBean.getList() != null && lightUpUserBean.getList().size() > 0) {
            lightups.clear();
            lightups.addAll(lightUpUserBean.getList());
            mLightUpAdapter.notifyDataSetChanged();
            // The event carries the light-up user count with -1 in the comment slot, the reverse
            // of the comment callback.
            if (lightUpUserBean.getList().size() > lightUpNum) {
                EventBus.getDefault().post(new UpdateMineActivitiesListEvent( activitiesId,-1, lightUpUserBean.getList().size()));
            }
            if (binding != null)
                binding.tvLightUpNum.setText(lightUpUserBean.getList().size() + " 人点亮");
        } else {
            ViewUtil.bindDefaultMaskView("懂你的人正在赶来", mLightUpAdapter);
        }
    }

    @Override
    public void deleteActivitesSuccess() {
        // Shared post-deletion handling runs before the host activity closes.
        UserPostExtKt.deletePostSuccess(activitiesId);
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void sendActivitiesDetailSuccess(ActivitiesDetailBean detailBean) {
        // The server's type replaces the one from the arguments, so later tracking uses it.
        activitiesType = detailBean.getActivitiesType();
        // Pin info is synced only when an item exists; a pinned post becomes the shared pinned
        // post, and unpinning clears the shared one only when its id is this post's id.
        if (activities != null && detailBean.getPinInfo() != null) {
            activities.setPinInfo(detailBean.getPinInfo());
            if(detailBean.getPinInfo().pin){
                VipFeatureManager.INSTANCE.setPinActivities(activities);
            }else{
                ActivitiesListBean pinAct = VipFeatureManager.INSTANCE.getPinActivities();
                if(pinAct != null && pinAct.getId() == detailBean.getActivitiesId()){
                    VipFeatureManager.INSTANCE.setPinActivities(null);
                }
            }
        }
        initHeaderData(detailBean.getCreateTime(), detailBean.getActivitiesText(), detailBean.getActivitiesImages(), "0",
                detailBean.getVideo(), detailBean.getActivitiesType(), detailBean.getActivitiesImageInfo(), detailBean.getBgdImage());
    }

    @Override
    public void sendActivitiesErrorHasBeenDeleted() {
        UserPostExtKt.deletePostSuccess(activitiesId);
        // From the album (source 1) the album is told to refresh and the host closes; without an
        // activity it falls through to the error view.
        if (source == 1) {
            EventBus.getDefault().post(new UpdateMineAlbum());
            if (getActivity() != null) {
                getActivity().finish();
                return;
            }
        }
        // The item is also marked -1, so anything still holding it sees the deletion.
        if (activities != null) {
            activities.setActivitiesState(-1);
        }
        activitiesState = -1;
        binding.tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_more:
                if (getActivity() != null) {
                    // The operations dialog receives the delete action, which asks for
                    // confirmation before the presenter deletes.
                    VipFeatureManager.INSTANCE.showVipFeatureOperateDialog(getActivity(), canShowVipOperate(), activities, ()->{
                        deleteActivities();
                        return null;
                    });
                }
                break;
            case R.id.img_photo:
            case R.id.tv_nickName:
                // From source 0 the host is simply finished; every other source opens MineActivity
                // with 2.
                if (source == 0) {
                    requireActivity().finish();
                } else {
                    MineActivity.intentActivity(getActivity(), 2);
                }
                break;
            case R.id.videoCoverView:
                if (videoBean == null) {
                    return;
                }
                // playFrom is 4 for sources 0 and 2, 13 for 1, and stays 0 for 3; the cover URL is
                // imageCdn joined with imagePath.
                int playFrom = 0;
                if (source == 0 || source == 2) {
                    playFrom = 4;
                } else if (source == 1) {
                    playFrom = 13;
                }
                PreviewActivitiesVideoActivity.openPreview(getActivity(), v, null, videoBean.getCdn(), videoBean.getPath(), videoBean.getToken(),
                        videoBean.getWidth(), videoBean.getHeight(), videoBean.getImageCdn() + videoBean.getImagePath(), videoBean.getDuration(),
                        true, playFrom, "", activitiesId);
                break;
            case R.id.tv_lightUp_num:
                // Switching tabs shows a loading mask and then requests only if the list is still
                // empty, so a list already loaded is shown again without a request.
                ViewUtil.binMaskLoading(R.layout.state_default_loading_layout, mLightUpAdapter);

                updateUI(binding.tvLightUpNum, binding.tvCommentNum, binding.rvLightUp, binding.rvResponse);
                if (lightups.size() == 0) {
                    mPresenter.requestLightUpList(activitiesId);
                }
                break;
            case R.id.tv_comment_num:
                ViewUtil.binMaskLoading(R.layout.state_default_loading_layout, mCommentAdapter);
                updateUI(binding.tvCommentNum, binding.tvLightUpNum, binding.rvResponse, binding.rvLightUp);
                if (comments.size() == 0) {
                    mPresenter.requestCommentList(activitiesId, false);
                }
                break;
            case R.id.fl_share_activities:
                // The click is reported before the null check, so a page opened by id still
                // reports it but can't share.
                boolean isExistPic = null != activities && null != activities.getBgdImage() && !TextUtils.isEmpty(activities.getBgdImage().getImage());
                SensorsUtil.reportSharePostClick("my_post_page", isExistPic);
                if(Objects.isNull(activities)) return;
                // Posts visible only to the author and posts in review are refused with a toast,
                // in that order.
                if (activities.isVisibleToOneself()) {
                    ToastUtil.show(R.string.share_activities_only_self);
                    return;
                }
                if (TextUtils.equals(activities.getReviewState(), "1")) {
                    ToastUtil.show(R.string.share_activities_in_review);
                    return;
                }
                openShareTemplate();
                // Sharing once hides the first-time hint animation.
                if (binding.userView.shareLottieView.getVisibility() == View.VISIBLE) {
                    binding.userView.shareLottieView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_vip_flag:
                VipManager.INSTANCE.startVipDetailPage(requireActivity(), false, "VIP_tag", true);
                break;
        }
    }

    private void deleteActivities() {
        // The presenter deletes only after the confirm button; its success callback then closes
        // the page.
        DialogManager.showTips(getActivity(), "要删除这条动态吗？", "", "取消", "确定", () -> mPresenter.deleteActivites(activitiesId));
    }

    private void updateUI(TextView selectTv, TextView unTv, RecyclerView selectList, RecyclerView unList) {
        // The chosen tab takes the primary color and its list; the other takes the tertiary color
        // and its list is hidden.
        selectTv.setTextColor(getResources().getColor(R.color.general_text_primary_2));
        unTv.setTextColor(getResources().getColor(R.color.general_text_tertiary_1));
        selectList.setVisibility(View.VISIBLE);
        unList.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // The leave event's timer starts here and onPause ends it, while the enter event is
        // tracked at once; both use the login user id for the opponent fields because the post is
        // the user's own.
        SensorsUtil.buildTrack("LeavePostPage").trackTimerStart();
        SensorsUtil.TrackBuilder enterBuilder = SensorsUtil.buildTrack("EnterPostPage");
        enterBuilder.addParams("opponent_user_id", loginUserID);
        enterBuilder.addParams("opponent_public_user_id", loginUserID);
        enterBuilder.addParams("opponent_user_relationship", "myself");
        enterBuilder.addParams("source", getTrackPageSource());
        enterBuilder.addParams("post_scenario_type", getTrackPostScenarioType());
        enterBuilder.addParams("post_id", activitiesId);
        enterBuilder.addParams("post_content_type", SensorsUtil.getActivitiesContentType(activitiesType));
        enterBuilder.track();
        refreshScrollMonitor();
        // Screenshots are watched only for sources 0 and 2, but onPause removes this listener for
        // every source.
        if (source == 0 || source == 2) {
            ScreenShotFileObserverManager.addRunInLifecycleListener(this);
        }
        if (hasBgImage) {
            // Save tips appear only for a post that is visible to all and not in review, while the
            // shown flag is unset; this method reads that flag but never writes it.
            if (!MMKVOperate.INSTANCE.decodeBool("is_shown_save_pop", false) && activitiesState == 0 && !isPassReview) {
                binding.head.activitiesBg.showSaveTips();
            } else {
                binding.head.activitiesBg.hideSaveTips();
            }
        }
    }

    private String getTrackPageSource() {
        switch (source) {
            case 0:
                return "my_profile_page";
            case 1:
                return "profile_album_page";
            case 2:
                return "post_search_results_page";
            case 3:
                return "msg_quoted_post";
        }
        return "";
    }

    private String getTrackPostScenarioType() {
        switch (source) {
            case 1:
            case 0:
            case 2:
                return "profile_post";
            case 3:
                return "chat_msg_post";
        }
        return "";
    }

    /**
     * 刷新页面的滚动监听状态
     */
    private void refreshScrollMonitor() {
        refreshSingleMonitor(listener);
        refreshSingleMonitor(pageScrollListener);
    }

    /**
     * 刷新单个监听
     *
     * @param scrollListener 监听对象
     */
    private void refreshSingleMonitor(BaseBgdImageScrollListener scrollListener) {
        // Because onResume calls refreshScrollMonitor again, a listener built while the page was
        // paused is still reset once it resumes.
        if (scrollListener != null && isResume) {
            if (hasBgImage) {
                scrollListener.resetLastState();
            } else {
                scrollListener.doNotHaveBg();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        SensorsUtil.TrackBuilder enterBuilder = SensorsUtil.buildTrack("LeavePostPage");
        enterBuilder.addParams("opponent_user_id", loginUserID);
        enterBuilder.addParams("opponent_public_user_id", loginUserID);
        enterBuilder.addParams("opponent_user_relationship", "myself");
        enterBuilder.addParams("source", getTrackPageSource());
        enterBuilder.addParams("post_scenario_type", getTrackPostScenarioType());
        enterBuilder.addParams("post_id", activitiesId);
        enterBuilder.addParams("post_content_type", SensorsUtil.getActivitiesContentType(activitiesType));
        // Ends the timer started in onResume, so time on the page is attached to the leave event.
        enterBuilder.trackTimerEnd();
        ScreenShotFileObserverManager.removeLister(this);
    }

    @Override
    public void finishScreenShot(String s) {
        // Only the profile entry (source 0) reports screenshots, although source 2 also registers
        // for them.
        if (source == 0) {
            EventPost post = new EventPost("TakeScreenshotOnPage", 1.0F);
            post.put("current_page", "my_post_page");
            post.send();
        }
    }

    @Override
    public void beganScreenShot(String s) {
        // A screenshot opens the share template under the same rules as the share button, but
        // refusals are silent.
        if (getActivity() == null) {
            return;
        }
        if(Objects.isNull(activities)) return;
        //审核中不允许分享
        if (TextUtils.equals(activities.getReviewState(), "1")) {
            return;
        }
        //仅自己可见的状态不允许分享
        if (activities.isVisibleToOneself()) {
            return;
        }
        openShareTemplate();
    }

    public void setPinState(boolean isPin){
        // Without an item nothing changes, and the pin badge keeps its state.
        if(null != activities){
            activities.setPinInfo(new ActivitiesListBean.PinInfo(isPin));
            setPinViewState();
        }
    }

    public void setActivitiesStateView(int activitiesState) {
        if (null != activities) {
            activities.setActivitiesState(activitiesState);
        }
        boolean invisibleToOthers = activitiesState == 1;
        // Moving to any state other than 1 that differs from the current one puts the post into
        // review: from 1 to 0 it sets isPassReview, shows the review label and writes "1" to the
        // item.
        if (!invisibleToOthers && activitiesState != this.activitiesState) {
            isPassReview = true;
            binding.userView.tvReview.setVisibility(View.VISIBLE);
            if (null != activities) {
                activities.setReviewState("1");
            }
        }
        this.activitiesState = activitiesState;
        // Once deleted, only the error view is shown; the lock and the background flags keep their
        // last values.
        if (activitiesState == -1) {
            binding.tvError.setVisibility(View.VISIBLE);
            return;
        }
        binding.userView.imgLock.setVisibility(invisibleToOthers ? View.VISIBLE : View.GONE);
        if (binding != null) {
            binding.head.activitiesBg.setActivitiesInvisibleToOthers(invisibleToOthers);
            binding.head.activitiesBg.setImageCanSave(!isPassReview && !invisibleToOthers);
        }
    }

    private void setPinViewState(){
        if(binding != null){
            // The badge shows only for sources 0, 2 and 3, and only when the shared pinned post
            // has this post's id.
            if(canShowVipOperate() && isPined()){
                binding.head.pinView.setVisibility(View.VISIBLE);
            }else {
                binding.head.pinView.setVisibility(View.GONE);
            }
        }
    }

    private void openShareTemplate() {
        // Callers check activities for null first; the share uses approvedAvatarName, not the
        // auditing avatar shown in the header.
        ShareActivitiesActivity.openShareTemplate(requireContext(),3,activities.getActivitiesType(),activities.getActivitiesText(),
                activities.getActivitiesImages(),activities.getActivitiesImageInfo(),activities.getVideo(),activities.getBgdImage(),
                approvedAvatarName,activities.getCreateTime());
    }

    private boolean canShowVipOperate(){
        return source == 0
                || source == 2
                || source == 3;
    }

    private boolean isPined(){
        return VipFeatureManager.INSTANCE.getPinActivities() != null
                && VipFeatureManager.INSTANCE.getPinActivities().getId() == activitiesId;
    }

    private void reportVipFlagShown(){
        // Sent each time a header is built for a VIP user, so a post opened by id can report it
        // again when its detail arrives.
        SensorsUtil.TrackBuilder builder = SensorsUtil.buildTrack("VIPSignShown");
        builder.addParams("opponent_user_relationship","myself");
        builder.track();
    }
}
