/*
 * A three-level location picker in one activity. The "pageType" extra decides what it lists:
 * countries read from an asset JSON, provinces read from another asset JSON, or the cities passed
 * in by the previous page. Tapping the first country entry, or the one named 中国大陆, opens a new
 * instance at province level. A province that has children opens another instance at city level,
 * and each step carries the choices made so far in intent extras. The save button's tag records
 * whether a savable choice exists, and saving posts a CityEvent on EventBus.
 */
package com.app.tideswing.ui.activity.general

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivitySelectCtiyBinding
import com.app.tideswing.model.CityBean
import com.app.tideswing.model.CountriesBean
import com.app.tideswing.model.eventbus.CityEvent
import com.app.tideswing.ui.adapter.CityAdapter
import com.app.tideswing.ui.adapter.InternationalAdapter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.ReadAssetsJsonUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.widget.sidebar.GroupListener
import com.app.tideswing.widget.sidebar.SectionDecoration
import com.app.tideswing.widget.sidebar.SideBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.Serializable
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class SelectCityActivity : BaseActivity<ActivitySelectCtiyBinding>() {
    private val countriesAll: MutableList<CountriesBean> = mutableListOf()
    private var mCountriesAdapter: InternationalAdapter? = null
    private var mCityAdapter: CityAdapter? = null
    /**
     * Defaults to 1 when the extra is missing. It selects which list initView builds and which
     * click handler setListener routes to.
     */
    private var pageType = 1    //页面类型 1-国家 2-省份 3-城市
    private var enterSourceType = 0     // 0 我的资料页进入 1 注册时进入
    private var countries: String? = null   // 国家
    private var provinces: String? = null   // 省份
    private var city: String? = null        // 城市
    private var countriesCode: String? = null   // 国家编码
    private var provincesCode: String? = null   // 省份编码
    private var cityCode: String? = null        // 城市编码
    /**
     * Set only from the "cityAll" extra, which is the children list of the tapped province. It
     * stays null when the extra is absent, such as on the province page.
     */
    private var cityAll: MutableList<CityBean>? = null
    /**
     * Set on the first letter change of a sidebar touch and cleared in onCancel, so the index
     * tracking event fires once per touch rather than once per letter.
     */
    private var isClickSideBar = false
    private val provinceAll: MutableList<CityBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_select_ctiy
    }

    /**
     * getIntentData must run first because the branch reads pageType. setListener runs last
     * because it attaches to whichever adapter the branch created. A pageType outside 1–3 creates
     * no adapter.
     */
    override fun initView() {
        getIntentData()
        when (pageType) {
            1 -> {  // 国家
                loadCountryCodeData()
                initCountriesRv()
                initSideBar()
            }
            2 -> {  // 省份
                loadCityData()
                initProvinceRv()
            }
            3 -> {  // 城市
                initCityRv()
            }
        }
        setListener()
    }


    private fun getIntentData() {
        enterSourceType = intent.getIntExtra("enterSourceType", 0)
        pageType = intent.getIntExtra("pageType", 1)
        countries = intent.getStringExtra("countries")
        provinces = intent.getStringExtra("provinces")
        city = intent.getStringExtra("city")
        countriesCode = intent.getStringExtra("countriesCode")
        provincesCode = intent.getStringExtra("provincesCode")
        cityCode = intent.getStringExtra("cityCode")
        intent.getSerializableExtra("cityAll")?.let {
            cityAll = it as MutableList<CityBean>
        }
    }

    // 加载国家编码数据
    private fun loadCountryCodeData() {
        // Appends the parsed entries to countriesAll. The adapter, the section headers and the
        // sidebar lookup all read this same list.
        countriesAll.addAll(
            ReadAssetsJsonUtil.jsonToArrayList(
                ReadAssetsJsonUtil.getFundData(
                    this, "newCountry.json"
                ), CountriesBean::class.java
            )
        )
    }

    private fun initCountriesRv() {
        mCountriesAdapter = InternationalAdapter(R.layout.item_countries, countriesAll).apply {
            setCountries(this@SelectCityActivity.countries)
            setType(2)
        }
        binding?.rvCity?.adapter = mCountriesAdapter

        binding?.rvCity?.addItemDecoration(
            SectionDecoration(
                this,
                AppUtil.dp2px(48f),
                object : GroupListener {
                    override fun groupName(position: Int): String {
                        // Positions 0–6 and any out-of-range position get the header "热门". From
                        // position 7 on, the header is the first character of chinese_spell, so an
                        // entry spelled "Aodaliya" at position 7 gets "A".
                        return if (position in 0..(countriesAll.size - 1) && position !in 0..6) {
                            countriesAll[position].chinese_spell[0].toString()
                        } else {
                            "热门"
                        }
                    }
                })
        )
    }

    private fun loadCityData() {
        provinceAll.addAll(
            ReadAssetsJsonUtil.jsonToArrayList(
                ReadAssetsJsonUtil.getFundData(
                    this, "newProvinceCity.json"
                ), CityBean::class.java
            )
        )
    }

    private fun initProvinceRv() {
        // The province and city pages hide the letter sidebar. Only the country page sets up its
        // letter display.
        binding.sidebar.visibility = View.GONE
        mCityAdapter = CityAdapter(R.layout.item_city_list, provinceAll).apply {
            setProvinces(this@SelectCityActivity.provinces)     // 选定省份
        }

        binding?.rvCity?.adapter = mCityAdapter
    }

    private fun initCityRv() {
        binding.sidebar.visibility = View.GONE
        mCityAdapter = CityAdapter(R.layout.item_city_list, this.cityAll).apply {
            setCity(this@SelectCityActivity.city)   // 选定城市
        }

        binding?.rvCity?.adapter = mCityAdapter
    }

    private fun initSideBar() {
        binding.sidebar.setTextView(binding.tvShowLetter)
    }


    private fun setListener() {
        // Only the country page creates mCountriesAdapter, and only pages 2 and 3 create
        // mCityAdapter, so at most one of these two listeners is actually attached.
        mCountriesAdapter?.setOnItemClickListener { _, _, position ->
            clickItemToCountries(position)
        }

        mCityAdapter?.setOnItemClickListener { _, _, position ->
            when (pageType) {
                2 -> { // 省
                    clickItemToProvinces(position)
                }

                3 -> { // 城市
                    clickItemToCity(position)
                }
            }
        }

        binding.sidebar.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                if (!isClickSideBar) {
                    isClickSideBar = true
                    if (enterSourceType == 1) {
                        SensorsUtil.trackProfileBg("TapListIndex", "signup_country_selection_page")
                    } else {
                        SensorsUtil.trackProfileBg("TapListIndex", "setting_country_selection_page")
                    }
                }

                // "热门" jumps to the top and "A" jumps to index 7, the first entry after the seven
                // hot entries. "Z" jumps to the last index, and any other letter uses a linear
                // search.
                if ("热门" == s) {
                    scrollToPosition(0)
                } else if ("A" == s) {
                    scrollToPosition(7)
                } else if ("Z" == s) {
                    scrollToPosition(countriesAll.size - 1)
                } else {
                    // Compares character codes: "B" gives 66, which is matched against the
                    // upper-cased first character of each entry's chinese_spell.
                    val position = getPositionForSection(s[0].code)
                    if (position != -1) {
                        LogUtil.error("SideBar", "当前滑动位置 $position")
                        scrollToPosition(position)
                    }
                }
            }

            override fun onCancel() {
                isClickSideBar = false
            }
        })

        // The leave timer is only ended on the country page. Province and city pages close without
        // that event.
        binding.titleLeft.setOnClickListener {
            finish()
            if (pageType == 1) {
                SensorsUtil.trackEndTime(
                    "LeaveCountrySelectionPage", "signup_country_selection_page"
                )
            }
        }

        binding.btnSave.setOnClickListener {
            // The tag stays null until updateBtnSave first runs, so a tap before any selection is
            // ignored. A tag of false is ignored as well.
            if (binding.btnSave.tag == null) {
                return@setOnClickListener
            }
            val isChoose = binding.btnSave.tag as Boolean
            if (!isChoose) {
                return@setOnClickListener
            }

            // On page 1 a non-default country was chosen, so province and city values carried over
            // are cleared. On page 2 the chosen province has no children, so only the city is
            // cleared. Page 3 keeps all values.
            when (pageType) {
                1 -> {
                    provinces = null
                    city = null
                    provincesCode = null
                    cityCode = null
                }
                2 -> {
                    city = null
                    cityCode = null
                }
            }

            EventBus.getDefault().post(
                CityEvent(
                    countries,
                    provinces,
                    city,
                    countriesCode,
                    provincesCode,
                    cityCode
                )
            )

            if (pageType == 1) {
                SensorsUtil.trackEndTime(
                    "LeaveCountrySelectionPage", "signup_country_selection_page"
                )
            }
        }
    }

    // 点击国家
    private fun clickItemToCountries(position: Int) {
        countries = countriesAll[position].chinese_name
        countriesCode = countriesAll[position].country_code
        // Entry 0 or 中国大陆 is not saved directly. The selection and save button are reset, and the
        // province page opens with no children list, so cityAll stays null there.
        if (position == 0 || countries == "中国大陆") {   // 默认国家
            clickItemSelectState(false, -1)
            updateBtnSave(false)
            mCountriesAdapter?.setPosition(-1)

            // 默认是中国大陆
            clickChineseCity(2, null)

            if (pageType == 1) {
                SensorsUtil.trackEndTime("LeaveCountrySelectionPage", "signup_country_selection_page")
            }
        } else {
            // 选定国家
            updateBtnSave(true)
            mCountriesAdapter?.setPosition(position)
        }
    }

    // 点击省份
    private fun clickItemToProvinces(position: Int) {
        provinces = provinceAll[position].name
        provincesCode = provinceAll[position].code
        // A province with children opens the city page with that list. Otherwise the province
        // itself is the final choice and the save button is enabled.
        if (provinceAll[position].children != null) {
            // 选择城市
            clickChineseCity(3, provinceAll[position].children)
        } else {
            // 点击确认保存
            clickItemSelectState(true, position)
        }
    }

    // 点击城市
    private fun clickItemToCity(position: Int) {
        // If cityAll is null, both city and cityCode become null, but the save button is still
        // enabled.
        city = cityAll?.get(position)?.name
        cityCode = cityAll?.get(position)?.code
        // 点击确认保存
        clickItemSelectState(true, position)
    }

    // 去选择国内
    private fun clickChineseCity(type: Int, children: List<CityBean>?) {
        // Starts another instance of this same activity on top of the current one. The keys here
        // must match those read in getIntentData, since they carry the whole selection forward.
        val intent = Intent(this, SelectCityActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("pageType", type)
        bundle.putInt("enterSourceType", enterSourceType)
        bundle.putString("countries", countries)
        bundle.putString("provinces", provinces)
        bundle.putString("city", city)
        bundle.putString("countriesCode", countriesCode)
        bundle.putString("provincesCode", provincesCode)
        bundle.putString("cityCode", cityCode)
        if (children != null) {
            // Put only when children exist. The next page reads it back under "cityAll" as its
            // city list.
            bundle.putSerializable("cityAll", children as Serializable)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    // 点击选定状态
    private fun clickItemSelectState(isSave: Boolean, position: Int) {
        updateBtnSave(isSave)   // 更新保存键状态
        mCityAdapter?.setPosition(position)
    }

    /**
     * The boolean stored in the tag is what the save click reads. true means black background with
     * white text, false means gray on gray.
     */
    private fun updateBtnSave(isSave: Boolean) {
        binding.btnSave.tag = isSave
        if (isSave) {
            binding.btnSave.helper.setBackgroundColorNormal(
                ContextCompat.getColor(this, R.color.black)
            )
            binding?.btnSave?.setTextColor(
                ContextCompat.getColor(this, R.color.white)
            )
        } else {
            binding.btnSave.helper.setBackgroundColorNormal(
                ContextCompat.getColor(this, R.color.gray_0b)
            )
            binding?.btnSave?.setTextColor(
                ContextCompat.getColor(this, R.color.gray_73)
            )
        }
    }

    /**
     * 滑动到指定位置
     *
     * @param position 需要跳转的位置
     */
    private fun scrollToPosition(position: Int) {
        // The cast fails if rvCity has a different or no layout manager. Offset 0 puts the target
        // item at the top edge of the list.
        val mLayoutManager = (this.binding.rvCity.layoutManager as LinearLayoutManager)
        mLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * 根据标签获取滑到其所在位置
     */
    private fun getPositionForSection(charAt: Int): Int {
        // The scan starts at index 0, so the hot entries 0–6 can also match, and the first match
        // wins. It returns -1 when nothing matches, and the caller then does not scroll.
        for (mIndex in 0..<countriesAll.size) {
            val model = countriesAll[mIndex]
            val l = model.chinese_spell.uppercase(Locale.getDefault())[0].code
            if (l == charAt) {
                return mIndex
            }
        }
        return -1
    }

    /**
     * Runs on every resume, including when returning from a deeper page. The enter event's source
     * depends on enterSourceType, and the leave timer restarts each time.
     */
    override fun onResume() {
        super.onResume()
        if (enterSourceType == 1) {
            SensorsUtil.track_im("EnterCountrySelectionPage", "signup_more_info_input_page")
        } else {
            SensorsUtil.track_im("EnterCountrySelectionPage", "profile_setting_page")
        }
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveCountrySelectionPage")
    }

    /**
     * Empties the asset lists and the city list that was received through the extras.
     */
    override fun onDestroy() {
        super.onDestroy()
        countriesAll.clear()
        provinceAll.clear()
        cityAll?.clear()
    }
}
