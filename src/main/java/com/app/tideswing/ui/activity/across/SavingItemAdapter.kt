/*
 * Shows share targets as cells with an icon above a label and reports each tap to a listener,
 * passing the target's ShareType and the cell's loading group. The adapter remembers the group
 * from the last tap so that hideCurrentLoadingView can hide it once the share work ends. With no
 * listener set, a tap still records the group but does nothing else.
 */
package com.app.tideswing.ui.activity.across

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.R
import com.app.tideswing.ShareType
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.widget.LoadingView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SavingItemAdapter(private var data: List<SavingItemButton>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_screen_shot_save, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val tv = holder.getView<TextView>(R.id.textView)
        val loadingView = holder.getView<LoadingView>(R.id.loadingView)
        val group = holder.getView<Group>(R.id.group)
        // A cell is bound only when textView is an AppCompatTextView; otherwise it keeps whatever
        // it showed before.
        if (tv is AppCompatTextView) {
            val button = data[position]
            tv.text = button.name
            loadingView.setColorBlack()

            // setCompoundDrawables needs explicit bounds, hence the 48dp square. If the drawable
            // is null, apply passes null and the top drawable is cleared.
            ContextCompat.getDrawable(tv.context, button.icon)?.also {
                it.setBounds(0, 0, AppUtil.dp2px(48.0f), AppUtil.dp2px(48.0f))
            }.apply {
                tv.setCompoundDrawables(null, this, null, null)
            }
            tv.setOnClickListener {
                // The position is read at tap time rather than captured at bind time, and the
                // Group, not the LoadingView, is handed on as the loading view.
                onClick(it, group, holder.absoluteAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private var onItemClickListener: ((type: ShareType, loadingView: View) -> Unit)? = null

    private var currentLoadingView: View? = null

    fun onClick(v: View?, loadingView: View, position: Int) {
        v ?: return
        // Stored so that hideCurrentLoadingView can reach it later; a later tap replaces it.
        currentLoadingView = loadingView
        val button = data[position]
        onItemClickListener?.invoke(button.type, loadingView)
    }

    fun setOnItemClickListener(onClick: ((type: ShareType, loadingView: View) -> Unit)?) {
        onItemClickListener = onClick
    }

    /**
     * Hides and forgets the stored view, so a second call does nothing.
     */
    fun hideCurrentLoadingView() {
        currentLoadingView?.let {
            it.visibility = View.GONE
            currentLoadingView = null
        }
    }
}
