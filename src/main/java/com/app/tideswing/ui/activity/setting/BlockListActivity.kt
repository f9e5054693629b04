/*
 * Shows the user's block list in pages of 20 and opens a profile screen when an entry is tapped.
 * The activity keeps one mutable list and passes it to the adapter, and onItemClick reads that
 * list by the tapped position. Each resume sets the page counter back to 1 and requests the first
 * page. Each page that comes back adds one to the counter, so the next load-more asks for the page
 * after it. Pull-to-refresh is off, so only resuming and scrolling to the end start a request.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Intent
import android.view.View
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityBlockBinding
import com.app.tideswing.databinding.ItemBlocklistBinding
import com.app.tideswing.model.BlockBean
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class BlockListActivity :
    BaseActivity<ActivityBlockBinding?>(), OnItemClickListener, OnLoadMoreListener {
    /**
     * The same list is passed to the adapter in the init block, and onItemClick reads it by the
     * tapped position, so row order and list order must match.
     */
    private var blocks: MutableList<BlockBean.ListBean> = ArrayList<BlockBean.ListBean>()
    private val mAdapter: BlockListAdapter

    //初始化
    override fun initView() {
        binding!!.titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        binding!!.rvBlock.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(this)
        binding!!.refreshLayout.setEnableRefresh(false) //禁用下拉刷新功能
        binding!!.refreshLayout.setEnableOverScrollDrag(true)
        binding!!.refreshLayout.setOnLoadMoreListener(this)
        binding!!.materialHeader.setColorSchemeColors(-54942)
    }


    //加载layout
    override fun getLayoutId(): Int {
        return R.layout.activity_block
    }

    //黑名单列表Item
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped position is used directly as an index into blocks, so it relies on the
        // adapter showing exactly this list.
        val listBean: BlockBean.ListBean = blocks.get(position)
        val peerIntent = Intent(this, PeerHomeActivity::class.java)
        peerIntent.putExtra("peerUserId", listBean.getUserId())
        peerIntent.putExtra("type", 7)
        startActivity(peerIntent)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the current page, which loadBlockList already moved on after the last response. For
        // example, after the first page loads, page is 2, so this asks for page 2.
        requestBlockList(row, page)
    }


    //获取黑名单列表
    private var page = 1
    /**
     * Page size sent as the row parameter on every request.
     */
    private val row = 20
    /**
     * Sends the page and row as parameters and hands the result list and its last-page flag to
     * loadBlockList. A null result or list is ignored, so page is not advanced and the same page
     * is asked for again next time.
     */
    private fun requestBlockList(row: Int, page: Int) {
        val builder = HttpManager.get(Apis.BLOCK_LIST)
        builder.tag(this)
        builder.params("page", page)
        builder.params("row", row)
        builder.build().enqueue(object : StringCallback<BaseModel<BlockBean?>>() {
            override fun onSuccess(model: BaseModel<BlockBean?>?, vararg extras: Any) {
                val result = model?.result
                result?.list?.let {
                    loadBlockList(
                        it,
                        result.isLastPage
                    )
                }
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
            }

            // The success flag is not checked, so the load-more indicator is finished the same way
            // after either outcome.
            override fun onAfter(success: Boolean) {
                binding!!.refreshLayout.finishLoadMore()
            }
        })
    }


    private fun loadBlockList(pageBlockArr: List<BlockBean.ListBean>, isLast: Boolean) {
        // Page 1 means a fresh load from onResume, so the old rows are dropped before new ones are
        // added. Without this, every resume would add the first page again.
        if (page == 1) {
            blocks.clear() //先清除数据
            mAdapter.notifyDataSetChanged()
        }
        page++ //下次加载

        //填充数据
        mAdapter.addData(pageBlockArr)
        // Load-more stays on only while the server says more pages exist, so no request follows
        // the last page.
        binding!!.refreshLayout.setEnableLoadMore(!isLast)
        // Binds the empty-state layout with its message whenever the delivered page has no items.
        if (pageBlockArr.size == 0) {
            ViewUtil.bindMaskView(
                R.layout.state_peer_empty_layout,
                "你还没有拉黑任何人",
                mAdapter
            )
        }
    }

    override fun onResume() {
        super.onResume()

        //获取黑名单列表
        page = 1
        // Runs on every resume, including the first one after creation, so coming back from a
        // profile screen reloads the list from its first page.
        requestBlockList(row, page)
    }

    companion object {
        //黑名单列表适配器
        class BlockListAdapter(layoutResId: Int, data: MutableList<BlockBean.ListBean>) :
            BaseQuickAdapter<BlockBean.ListBean, BaseDataBindingHolder<ItemBlocklistBinding>>
                (layoutResId, data), LoadMoreModule {
            /**
             * Binds one row. It sets the block model on the item binding, loads the avatar from
             * the image base URL joined with the avatar name, then executes pending bindings so
             * the values are applied now rather than on a later frame.
             */
            protected override fun convert(
                holder: BaseDataBindingHolder<ItemBlocklistBinding>,
                block: BlockBean.ListBean
            ) {
                val binding = holder.dataBinding
                binding?.setBlock(block)
                ImageManager.loadImage(
                    binding?.imgPhoto,
                    Apis.getImageUrl() + block.getAvatarName()
                ) //加载头像
                binding?.executePendingBindings()
            }
        }
    }

    //黑名单列表
    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so blocks
        // already exists when the adapter is built here.
        mAdapter = BlockListAdapter(R.layout.item_blocklist, blocks)
    }
}
