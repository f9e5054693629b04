/*
 * Supplies ViewPager2 with one ItemFindFriendFragment per FindFriendBean, each built with the same
 * ChatMessage. A null list yields zero pages, so createFragment is never asked for a position.
 */
package com.app.tideswing.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.FindFriendBean
import com.app.tideswing.ui.fragment.ItemFindFriendFragment

class FindFriendResultAdapter(
    fragment: Fragment,
    private val findFriendBeans: ArrayList<FindFriendBean>?,
    private val chatMessage: ChatMessage
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return findFriendBeans?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        return ItemFindFriendFragment.createInstance(findFriendBeans?.get(position), chatMessage)
    }

}
