/*
 * Lets the user pick a phone country code from a list read from an asset JSON file, with seven
 * fixed popular entries on top, a search header, and a letter sidebar for jumping. initView loads
 * the data first, then builds the adapter and its header and section decoration, then wires the
 * listeners. codeCountriesAll backs the adapter, while codeCountriesAll2 mirrors it one slot later
 * so the decoration can look up groups by adapter position. Tapping an entry posts its phone code
 * on EventBus and closes the screen. Tapping the search box hands the list to SearchCityActivity
 * as a sticky event.
 */
package com.app.tideswing.ui.activity.general

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivitySelectCountryCodeBinding
import com.app.tideswing.databinding.HeadCodeLayoutBinding
import com.app.tideswing.model.CountriesBean
import com.app.tideswing.model.eventbus.SearchCityEvent
import com.app.tideswing.ui.adapter.InternationalAdapter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.ReadAssetsJsonUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.widget.sidebar.GroupListener
import com.app.tideswing.widget.sidebar.SectionDecoration
import com.app.tideswing.widget.sidebar.SideBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class SelectCountryCodeActivity : BaseActivity<ActivitySelectCountryCodeBinding>() {

    private var mAdapter: InternationalAdapter? = null
    private var headBinding: HeadCodeLayoutBinding? = null
    /**
     * Adapter list: the seven popular entries at indices 0–6, followed by the JSON entries sorted
     * by their first spell character.
     */
    private val codeCountriesAll = ArrayList<CountriesBean>()
    /**
     * Read only by the section decoration's groupName.
     */
    private val codeCountriesAll2 = ArrayList<CountriesBean>()
    /**
     * Its size marks where getPositionForSection starts scanning.
     */
    private val codeCountriesUse = ArrayList<CountriesBean>()
    /**
     * Ensures TapListIndex is tracked once per sidebar touch and not for every letter passed;
     * onCancel resets it.
     */
    private var isClickSideBar = false

    override fun getLayoutId(): Int = R.layout.activity_select_country_code

    /**
     * Order matters, because the adapter needs the loaded lists and setListener needs mAdapter and
     * headBinding.
     */
    override fun initView() {
        loadCountryCodeData()
        initRecyclerView()
        initSideBar()
        setListener()
    }

    private fun loadCountryCodeData() {
        val data = ReadAssetsJsonUtil.getFundData(this@SelectCountryCodeActivity, "countryCodeAndPhoneCode2.json")
        codeCountriesAll.addAll(ReadAssetsJsonUtil.jsonToArrayList(data, CountriesBean::class.java))
        if(codeCountriesAll.size>1){
            // Only the first character is the key, and sortBy is stable, so entries sharing a
            // letter keep their JSON order.
            codeCountriesAll.sortBy {
                it.chinese_spell[0]
            }
        }

        codeCountriesUse.add(CountriesBean("中国大陆", "86", "ZHONGGUODALU"))
        codeCountriesUse.add(CountriesBean("美国", "1", "MEIGUO"))
        codeCountriesUse.add(CountriesBean("日本", "81", "RIBEN"))
        codeCountriesUse.add(CountriesBean("英国", "44", "YINGGUO"))
        codeCountriesUse.add(CountriesBean("加拿大", "1", "JIANADA"))
        codeCountriesUse.add(CountriesBean("澳大利亚", "61", "AODALIYA"))
        codeCountriesUse.add(CountriesBean("新加坡", "65", "XINJIAPO"))

        // Inserted after sorting, so the popular block stays at the front regardless of spelling.
        codeCountriesAll.addAll(0, codeCountriesUse)

        // Shifted by one entry so indices line up with the adapter positions that include the header
        codeCountriesAll2.addAll(codeCountriesAll)
        codeCountriesAll2.add(0, CountriesBean(""))
    }

    private fun initRecyclerView() {
        mAdapter = InternationalAdapter(R.layout.item_select_country, codeCountriesAll)
        binding?.rvCity?.adapter = mAdapter
        binding?.rvCity?.addItemDecoration(
                SectionDecoration(this@SelectCountryCodeActivity,
                        AppUtil.dp2px(48f),
                        object : GroupListener {
                            // Position 0 is the search header and gets no group; 1–7 are the
                            // popular block; position 8 reads codeCountriesAll2[8], which is
                            // codeCountriesAll[7], the first sorted entry.
                            override fun groupName(position: Int): String {
                                return if (position == 0 || codeCountriesAll2.size == 0) "" else {
                                    if (1 <= position && 7 >= position) {
                                        "热门"
                                    } else {
                                        codeCountriesAll2[position].chinese_spell[0].toString()
                                    }
                                }
                            }
                        })
        )
        // Added after the decoration, so each adapter position is the data index plus one.
        val headerView = addHeaderSearch()
        headerView?.let {
            mAdapter?.addHeaderView(headerView)
        }

    }


    private fun addHeaderSearch(): View? {
        val headerView = LayoutInflater.from(this@SelectCountryCodeActivity)
            .inflate(R.layout.head_code_layout, null)
        // Kept so setListener can reach etSearch inside the header.
        headBinding = DataBindingUtil.bind(headerView)
        return headerView
    }

    private fun initSideBar() {
        // The sidebar shows the touched letter in tvShowLetter.
        binding.sidebar.setTextView(binding.tvShowLetter)
    }

    private fun setListener() {
        binding.titleLeft.setOnClickListener { finish() }

        mAdapter?.setOnItemClickListener { _, _, position ->
            if (position >= 0 && position < codeCountriesAll.size) {
                clickItem(codeCountriesAll[position].phone_code)
            }
        }

        binding.sidebar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                if (!isClickSideBar) {
                    isClickSideBar = true
                    SensorsUtil.trackProfileBg("TapListIndex", "country_code_selection_page")
                }
                // "A" starts right after the header and the seven popular entries
                val position = if ("热门" == s) {
                    // Position 0 is the header, so 热门 scrolls to the very top, search box
                    // included.
                    0
                } else if("A"==s){
                    8
                }else if ("Z"==s){
                    codeCountriesAll.size-1
                } else {
                    // This returns the first data index after the popular block whose spell starts
                    // with the letter. Adding 1 accounts for the header. A miss stays -1, and
                    // scrollToPosition ignores it.
                    val mapIndex = getPositionForSection(s.toCharArray()[0].code)
                    if (mapIndex != -1) (mapIndex + 1) else mapIndex
                }
                scrollToPosition(position)
            }

            override fun onCancel() {
                isClickSideBar = false
            }
        })


        headBinding?.etSearch?.setOnClickListener {
            // Sticky, so SearchCityActivity can still read the list after it starts.
            EventBus.getDefault().postSticky(SearchCityEvent(codeCountriesAll))
            // The new screen scales up from the search box's bounds.
            startActivity(Intent(this, SearchCityActivity::class.java), ActivityOptionsCompat.makeScaleUpAnimation(it, 0, 0, it.width, it.height).toBundle())
            SensorsUtil.trackProfileBg("TapSearchBar", "country_code_selection_page")
        }
    }


    private fun clickItem(countryCode: String) {
        // Posts a plain String, which reaches subscribers to String events.
        EventBus.getDefault().post(countryCode)
        finish()
        codeCountriesAll.clear()
        codeCountriesUse.clear()
        codeCountriesAll2.clear()
    }


    private fun scrollToPosition(position: Int) {
        // Negative positions, such as a missed letter, cause no scroll.
        if (position >= 0) {
            val mLayoutManager = binding.rvCity.layoutManager as LinearLayoutManager
            mLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun getPositionForSection(section: Int): Int {
        // Starting after the popular block keeps a letter from matching a popular entry, such as
        // ZHONGGUODALU at index 0. For "M", section is 77, and the first sorted entry whose
        // uppercased spell starts with M wins.
        for (i in codeCountriesUse.size until codeCountriesAll.size) {
            val sortStr = codeCountriesAll[i].chinese_spell
            val firstChar = sortStr.uppercase(Locale.getDefault())
            if (firstChar[0].code == section) {
                return i
            }
        }
        return -1
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs an entry and starts the leave timer, which onDestroy ends.
        SensorsDataAPI.sharedInstance().track("EnterCountryCodePage")
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveCountryCodePage")
    }

    override fun onDestroy() {
        super.onDestroy()
        SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveCountryCodePage")
    }
}
