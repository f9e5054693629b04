/*
 * Lets the user filter a country list by Chinese name and pick a phone code. The full list arrives
 * as a sticky EventBus SearchCityEvent once the activity registers in onResume. Each text change
 * refills codeCountriesSearch, the list the adapter displays, from codeCountriesAll. Tapping a row
 * posts that row's phone_code on EventBus, clears both lists, and closes this screen and
 * SelectCountryCodeActivity.
 */
package com.app.tideswing.ui.activity.general

import android.text.Editable
import android.text.TextWatcher
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivitySearchCtiyBinding
import com.app.tideswing.model.CountriesBean
import com.app.tideswing.model.eventbus.SearchCityEvent
import com.app.tideswing.ui.adapter.InternationalAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索城市
 */
class SearchCityActivity : BaseActivity<ActivitySearchCtiyBinding>() {
    private val codeCountriesAll: MutableList<CountriesBean> = ArrayList()
    /**
     * This list object is handed to the adapter, so it must be changed in place with clear and
     * addAll; reassigning it would leave the adapter showing the old list.
     */
    private val codeCountriesSearch: MutableList<CountriesBean> = ArrayList()

    private var mAdapter: InternationalAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_search_ctiy

    /**
     * initRecyclerView must run before setListener, because the item click listener is attached
     * through mAdapter?. and would be skipped silently while mAdapter is null.
     */
    override fun initView() {
        initRecyclerView()
        setListener()
    }

    private fun setListener() {
        binding!!.tvSearch.setOnClickListener {
            finishAfterTransition()
        }

        binding!!.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The whole current text is matched against chinese_name. An empty string matches
            // every entry, so clearing the field lists all countries, while nothing is listed
            // before the first edit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val searchStr = s.toString()
                codeCountriesSearch.clear()
                codeCountriesSearch.addAll(codeCountriesAll.filter { it.chinese_name.contains(searchStr) })
                mAdapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // position indexes codeCountriesSearch, the adapter's backing list, not the full list.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            EventBus.getDefault().post(codeCountriesSearch[position].phone_code)
            codeCountriesAll.clear()
            codeCountriesSearch.clear()
            finish()

            // The country selection screen is closed too, so the user goes straight back past it.
            BaseApp.getInstance().finishActivity(SelectCountryCodeActivity::class.java)
        }
    }

    private fun initRecyclerView() {
        mAdapter = InternationalAdapter(R.layout.item_city, codeCountriesSearch)
        binding?.rvCity?.adapter = mAdapter
    }

    /**
     * Being sticky, the event is delivered on registration even if it was posted earlier. addAll
     * appends, so each delivery grows codeCountriesAll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getSearchCityData(searchCityEvent: SearchCityEvent) {
        codeCountriesAll.addAll(searchCityEvent.codeCountriesAll)
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check matters because onResume runs on every return to the screen, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only here keeps events arriving while the activity is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
