/*
 * Feeds a ViewPager2 with one StoryDetail2Fragment per story, passing the page index through the
 * fragment's arguments and the story object through setStoryData before returning it.
 */
package com.app.tideswing.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.tideswing.model.StorysBean
import com.app.tideswing.ui.fragment.StoryDetail2Fragment

class StoryDetail2Adapter(fragmentActivity: FragmentActivity, private val storyList: List<StorysBean.StoryBean>?) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        // A null list yields zero pages, so ViewPager2 does not call createFragment in that case.
        return storyList?.size ?: 0
    }



    override fun createFragment(position: Int): Fragment {
        val storyBean = storyList!![position]
        val bundle = Bundle()
        // The index is stored under the key "position" in the arguments Bundle, which the
        // framework restores if the fragment is recreated.
        bundle.putInt("position",position)
        val storyDetail2Fragment = StoryDetail2Fragment()
        storyDetail2Fragment.arguments = bundle
        storyDetail2Fragment.setStoryData(storyBean)
        return storyDetail2Fragment
    }
}
