/*
 * Runs the second registration screen, where the user picks a gender, a birthday and a location
 * before the account setup is completed. The birthday comes from a date picker and is cleared
 * again when DateUtil.checkAdult rejects it. The location arrives as a CityEvent posted while
 * SelectCityActivity is open. The next button's look follows checkLoginButtonState, and taps are
 * gated by doubleCheckButtonState. A valid tap sends the gender, the birthday and the location
 * codes through registerStepTwo, and success hands navigation to the presenter before this screen
 * finishes.
 */
package com.app.tideswing.ui.activity.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.SPName;
import com.app.tideswing.databinding.ActivityRegisterStepTwoBinding;
import com.app.tideswing.model.eventbus.CityEvent;
import com.app.tideswing.ui.activity.general.SelectCityActivity;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.ui.mvp.presenter.RegisterPresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.widget.timepicker.picker.DatePicker;
import com.evvirix.library.utils.RiskUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册第二步
 */
public class RegisterStepTwoActivity extends BaseMVPActivity<RegisterPresenter, ActivityRegisterStepTwoBinding>
        implements UserContract.LoginView, View.OnClickListener {

    /**
     * -1 means no gender chosen; the male button sets 1 and the female button sets 0.
     */
    private int userSex = -1;
    /**
     * Location names are used for validation and display, while only the codes are sent to the
     * server; all of them are filled by updateCityDataEvent.
     */
    private String userBirthday, countries, countriesCode, provinces, provincesCode, city, cityCode, cityInfo;
    private String testGroup;


    @Override
    public void initView() {
        testGroup = getIntent().getStringExtra("testGroup");

        //重置新手引导引导类型
        SPUtil.putInt("sp_guide_welcome", -1);
        //重置欢迎页tips提醒触发状态
        SPUtil.putBoolean("sp_has_show_tips1", false);
        SPUtil.putBoolean("sp_has_show_tips2", false);
        //重置欢迎页维度tips是否被用户取消过
        SPUtil.putBoolean("cancel_tips1", false);
        SPUtil.putBoolean("cancel_tips2", false);

        SPUtil.putString("sp_guide_welcome_AB", testGroup);
        // Unlike step one, the group is also saved under a second key here.
        SPUtil.putString("sp_test_group", testGroup);
        binding.btnLoginNext.setOnClickListener(this);
        checkLoginButtonState();

        binding.tvBirthday.setOnClickListener(this);
        binding.rootContainer.setOnClickListener(this);
        binding.tvCity.setOnClickListener(this);
        binding.rbMale.setOnClickListener(this);
        binding.rbFemale.setOnClickListener(this);
        //初始化新用户缓存
        SPName.initNewUserCache();
    }

    private void initPickerView() {
        DatePicker picker = ViewUtil.showTimePicker(this, userBirthday);
        // The date is joined as year-month-day with hyphens; e.g. the parts 2001, 3 and 9 produce
        // "2001-3-9".
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            userBirthday = year + "-" + month + "-" + day;
            // An under-age date shows a dialog and resets the birthday and its label, so the
            // button falls back to its normal state.
            if (!DateUtil.checkAdult(userBirthday)) {
                DialogManager.showTips(RegisterStepTwoActivity.this, getString(R.string.tips_under_age), "", "取消", "好吧");
                userBirthday = "";
                binding.tvBirthday.setText("选择生日");
                binding.tvBirthday.setTextColor(getResources().getColor(R.color.general_text_tertiary_1));
                checkLoginButtonState();
                return;
            }
            updateInfoUI(binding.tvBirthday, userBirthday);
        });
        picker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_two;
    }

    @Override
    public void sendAfter() {
        checkLoginButtonState();
    }

    @Override
    public void sendPhotoSuccess(String data) {
    }

    @Override
    public void registerStepOneSuccess() {

    }

    @Override
    public void sendInfoSuccess() {

    }

    @Override
    public void sendIsModifyState() {

    }

    @Override
    public void loginSuccess() {
        // Navigation to the next screen is left to the presenter; finishing afterwards keeps this
        // screen out of the back stack.
        mPresenter.onStartActivity(this);
        finish();
    }

    @Override
    public void loginFailed() {
        checkLoginButtonState();
    }

    @Override
    public void registerStepTwoSuccess() {
        mPresenter.onStartActivity(this);
        // Sends a fingerprint report with a fixed tag after registration succeeds.
        RiskUtils.Companion.postFinger("Register_and_20220810");
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvBirthday:
                initPickerView();
                break;
            case R.id.tvCity:
                Intent intent = new Intent(this, SelectCityActivity.class);
                // 1 marks entry from registration; the chosen place comes back through
                // updateCityDataEvent, not through an activity result.
                intent.putExtra("enterSourceType", 1);//从注册页进入
                startActivity(intent);
                break;
            case R.id.rbMale:
                userSex = 1;
                // The radio buttons are set checked explicitly here, and each tap re-evaluates the
                // button state.
                binding.rbMale.setChecked(true);
                checkLoginButtonState();
                break;
            case R.id.rbFemale:
                userSex = 0;
                binding.rbFemale.setChecked(true);
                checkLoginButtonState();
                break;
            case R.id.btnLoginNext:
                // Debounces taps within 1500 ms; each early return records the click itself
                // because it skips the tracking call at the end.
                if (AppUtil.isFastDoubleClick(1500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!doubleCheckButtonState()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                binding.btnLoginNext.showLoadingState();
                // Location is sent as codes; any of the three may be null when the event leaves it
                // empty.
                mPresenter.registerStepTwo(userSex, userBirthday, countriesCode, provincesCode, cityCode, this);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateInfoUI(TextView tv, String content) {
        tv.setText(content);
        tv.setTextColor(ContextCompat.getColor(this, R.color.general_text_primary_1));
        checkLoginButtonState();
    }

    private void checkLoginButtonState() {
        // Gender and birthday are both required, but any one non-empty location name is enough.
        if (userSex > -1 && !TextUtils.isEmpty(userBirthday) && (!TextUtils.isEmpty(countries) || !TextUtils.isEmpty(provinces) || !TextUtils.isEmpty(city))) {
            binding.btnLoginNext.showTextPressedStateBold("开启 可话");
        } else {
            binding.btnLoginNext.showTextNormalStateBold("开启 可话");
        }
    }

    private boolean doubleCheckButtonState() {
        // Checks run in the order gender, birthday, location, so only the first missing item is
        // shown and tracked.
        if (userSex <= -1) {
            ToastUtil.show(R.string.register_tips_add_sex);
            mPresenter.trackRegisterFalse(getString(R.string.register_tips_add_sex));
            return false;
        } else if (TextUtils.isEmpty(userBirthday)) {
            ToastUtil.show(R.string.register_tips_add_birthday);
            mPresenter.trackRegisterFalse(getString(R.string.register_tips_add_birthday));
            return false;
        } else if (TextUtils.isEmpty(countries) && TextUtils.isEmpty(provinces) && TextUtils.isEmpty(city)) {
            ToastUtil.show(R.string.register_tips_add_location);
            mPresenter.trackRegisterFalse(getString(R.string.register_tips_add_location));
            return false;
        }
        return true;
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCityDataEvent(CityEvent event) {
        // Closes the city picker that posted this event, returning to this screen.
        BaseApp.getInstance().finishActivity(SelectCityActivity.class);
        countries = event.getCountries();
        provinces = event.getProvinces();
        city = event.getCity();
        countriesCode = event.getCountriesCode();
        provincesCode = event.getProvincesCode();
        cityCode = event.getCityCode();
        cityInfo = null;
        // The label uses the two most specific levels; e.g. province "P" and city "C" give "P, C",
        // province only gives "Country, P", and neither gives the country alone.
        if (!TextUtils.isEmpty(city)) {
            cityInfo = provinces + ", " + city;
        } else if (!TextUtils.isEmpty(provinces)) {
            cityInfo = countries + ", " + provinces;
        } else {
            cityInfo = countries;
        }
        updateInfoUI(binding.tvCity, cityInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on resume and stays until onDestroy, so events posted while
        // SelectCityActivity covers this screen still arrive; the isRegistered check stops a
        // second registration on later resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
