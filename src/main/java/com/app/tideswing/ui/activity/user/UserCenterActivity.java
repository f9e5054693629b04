/*
 * Shows the signed-in user's profile from the local database and lets each row start an edit.
 * Nickname, sex and avatar are edited in other screens that report back through UpdateUserEvent,
 * while birthday is picked here and city arrives from SelectCityActivity as a CityEvent, and both
 * go to the presenter directly. updateType records which field is in flight, so sendInfoSuccess
 * knows what to refresh, and updateTuserTable writes the changed field into the cached UserBean
 * and then through DBController. Pending avatar and nickname values live in the user's auditing
 * part and are shown in preference to the approved ones.
 */
package com.app.tideswing.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.ActivityUserCenterBinding;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.eventbus.CityEvent;
import com.app.tideswing.model.eventbus.UpdateUserEvent;
import com.app.tideswing.ui.activity.general.SelectCityActivity;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.ui.mvp.presenter.UserPresenter;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.timepicker.picker.DatePicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 个人资料页面
 * */
public class UserCenterActivity extends BaseMVPActivity<UserPresenter, ActivityUserCenterBinding>
        implements UserContract.View, View.OnClickListener {

    private String at_avatarName = "";//修改后的头像名
    private String avatarName = "";//原始的头像名
    private String at_nickname = "";//修改后的昵称
    private String nickname = "";//原始的昵称
    private String sex = "";//性别
    private String birthday = "";//生日
    /**
     * The location fields hold display names; a CityEvent overwrites them before the server call
     * is made.
     */
    private String country;// 国家
    private String province;// 省份
    private String city;// 城市
    private int updateType = 0; // 更新状态，判断修改的是哪一个数据
    /**
     * User row loaded once in initView; every later change is applied to this object and saved
     * back, and if it is null, updateTuserTable does nothing.
     */
    private UserBean tUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initView() {
        // Order matters: the fields must be filled from the database before loadData binds them to
        // views.
        getUserInfoData();
        loadData();

        binding.titleText.setText(getString(R.string.user_center_title));
        binding.titleLeft.setOnClickListener(this);
        binding.rlPhoto.setOnClickListener(this);
        binding.rlNickname.setOnClickListener(this);
        binding.rlSex.setOnClickListener(this);
        binding.rlBirthday.setOnClickListener(this);
        binding.rlCity.setOnClickListener(this);
    }

    /**
     * 获取用户信息数据
     */
    private void getUserInfoData() {
        // If no user is stored, the string fields keep their empty defaults and the location
        // fields stay null, so loadData shows the placeholder avatar and no location.
        tUser = DBController.queryUser();
        if (tUser == null) {
            return;
        }

        // Pending values under review are read only when an auditing object exists.
        if (tUser.getAuditing() != null) {
            at_avatarName = tUser.getAuditing().getAvatarName();
            at_nickname = tUser.getAuditing().getNickname();
        }

        avatarName = tUser.getAvatarName();
        nickname = tUser.getNickname();
        sex = tUser.getSex();
        birthday = tUser.getBirthday();
        country = tUser.getCountry();
        province = tUser.getProvince();
        city = tUser.getCity();
    }

    /**
     * 加载用户资料显示
     */
    private void loadData() {
        // A pending avatar wins over the approved one; with neither, the default placeholder image
        // is loaded.
        if (TextUtils.isEmpty(at_avatarName)) {
            if (!TextUtils.isEmpty(avatarName)) {
                ImageManager.loadImage(binding.imgPhoto, Apis.getImageUrl() + avatarName);
            } else {
                // 没有头像，给一个默认的图片
                ImageManager.loadImage(binding.imgPhoto, "", R.mipmap.ic_placeholder_default, false);
            }
        } else {
            ImageManager.loadImage(binding.imgPhoto, Apis.getImageUrl() + at_avatarName);
        }

        // The nickname follows the same preference; if both are empty, the view's current text is
        // left as it is.
        if (!TextUtils.isEmpty(at_nickname)) {
            binding.tvNickName.setText(at_nickname);
        } else if (!TextUtils.isEmpty(nickname)) {
            binding.tvNickName.setText(nickname);
        }

        if (!TextUtils.isEmpty(sex)) {
            // Only "0" shows female and any other non-empty code shows male, matching the "1"/"0"
            // codes that UpdateUserActivity sends.
            if ("0".equals(sex)) {
                binding.tvSex.setText(getString(R.string.user_sex_female));
            } else {
                binding.tvSex.setText(getString(R.string.user_sex_male));
            }
        }

        if (!TextUtils.isEmpty(birthday)) {
            binding.tvBirthday.setText(birthday);
        }

        showCityText();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.rlPhoto:
                intent = new Intent(this, UserPhotoActivity.class);
                intent.putExtra("type", 1);
                // The photo screen gets the pending avatar name if there is one, and the approved
                // one otherwise.
                String photo = TextUtils.isEmpty(at_avatarName) ? avatarName : at_avatarName;
                intent.putExtra("photo", photo);
                startActivity(intent);
                break;
            case R.id.rlNickname:
                intent = new Intent(this, UpdateUserActivity.class);
                intent.putExtra("type", 2);
                // Passes whatever the row currently shows, so a pending nickname becomes the
                // editor's baseline.
                intent.putExtra("nickname", binding.tvNickName.getText().toString());
                startActivity(intent);
                break;
            case R.id.rlSex:
                intent = new Intent(this, UpdateUserActivity.class);
                intent.putExtra("type", 3);
                // The nickname and sex rows leave updateType alone; the event the editor posts
                // back carries its own state instead.
                intent.putExtra("sex", sex);
                startActivity(intent);
                break;
            case R.id.rlBirthday:
                // Set before the picker opens so that the next sendInfoSuccess is handled as a
                // birthday change.
                updateType = 4;
                initPickerView();
                break;
            case R.id.rlCity:
                // 更改城市数据
                updateType = 5;
                intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("enterSourceType", 2);
                intent.putExtra("countries", country);
                intent.putExtra("provinces", province);
                intent.putExtra("city", city);
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initPickerView() {
        // The picker is seeded with the current birthday string.
        DatePicker picker = ViewUtil.showTimePicker(this, birthday);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // The parts are joined with hyphens in year, month, day order, and DateUtil.checkAdult
            // must accept the result before anything changes.
            String date = year + "-" + month + "-" + day;
            boolean checkAdult = DateUtil.checkAdult(date);
            // An underage date shows a tip and returns, leaving both the birthday field and the
            // server untouched.
            if (!checkAdult) {
                DialogManager.showTips(this, getString(R.string.tips_under_age), "", "取消", "好吧");
                return;
            }
            // 时间选择完之后，直接修改服务器，然后更改本地数据
            birthday = date;
            mPresenter.updateUserBirthday(date);
        });
        picker.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfoEvent(UpdateUserEvent updateUserEvent) {
        // The event's state becomes updateType. States 4 and 5, which this activity posts itself
        // from sendInfoSuccess, match no case here and only write the current fields again through
        // updateTuserTable.
        updateType = updateUserEvent.getState();
        switch (updateUserEvent.getState()) {
            case 2:
                at_nickname = updateUserEvent.getAt_nickname();
                break;
            case 3:
                // String.valueOf turns the event's sex into the same code string that loadData
                // reads.
                sex = String.valueOf(updateUserEvent.getSex());
                break;
            case 1:
                at_avatarName = updateUserEvent.getAt_avatarName();
                break;
        }

        // 修改本地数据库
        updateTuserTable(updateType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCityDataEvent(CityEvent cityEvent) {
        // Closes the city picker that raised this event, then stores the names locally; the
        // presenter receives the codes, not the names.
        BaseApp.getInstance().finishActivity(SelectCityActivity.class);

        // 本地地址数据
        country = cityEvent.getCountries();
        province = cityEvent.getProvinces();
        city = cityEvent.getCity();

        // The display and database are updated only in sendInfoSuccess, which relies on updateType
        // still being 5 from the row click.
        mPresenter.updateUserCity(cityEvent.getCountriesCode(), cityEvent.getProvincesCode(), cityEvent.getCityCode());
    }

    /**
     * Handles success for the birthday and city changes and does nothing for any other updateType:
     * it refreshes the view, writes the database and posts the change again as an UpdateUserEvent
     * with state 4 or 5.
     */
    @Override
    public void sendInfoSuccess() {
        UpdateUserEvent event = new UpdateUserEvent();
        if (updateType == 4) {
            binding.tvBirthday.setText(birthday);
            updateTuserTable(updateType);//修改生日后修改数据库里的生日
            event.setState(4);
            event.setBirthday(birthday);
            EventBus.getDefault().post(event);
        } else if (updateType == 5) {
            showCityText();
            updateTuserTable(updateType);
            event.setState(5);
            event.setCountries(country);
            event.setProvinces(province);
            event.setCity(city);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 更新地址显示 只要国家地址不为空 就显示
     */
    private void showCityText() {
        // Example: country "A", province "B" and city "C" show "B, C"; with no city it shows "A,
        // B"; with only a country it shows "A". An empty country leaves the previous text.
        if (!TextUtils.isEmpty(country)) {
            String cityStr;
            if (!TextUtils.isEmpty(city)) {
                cityStr = province + ", " + city;
            } else if (!TextUtils.isEmpty(province)) {
                cityStr = country + ", " + province;
            } else {
                cityStr = country;
            }
            binding.tvCity.setText(cityStr);
        }
    }

    @Override
    public void sendAfter() {

    }

    @Override
    public void sendPhotoSuccess(String imgName) {

    }

    @Override
    public void sendIsModifyState() {
        // Restores the arrow and makes the sex row tappable again, undoing what onResume disabled.
        if (binding != null) {
            binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.ic_right_grey), null);
            binding.rlSex.setClickable(true);
        }
    }

    private void updateTuserTable(int type) {
        // Without a cached user, nothing is written and no view is touched.
        if (tUser == null) {
            return;
        }

        switch (type) {
            case 2:
                // The existing auditing object is reused when present, so saving a nickname keeps a
                // pending avatar in tUser, and saving an avatar keeps a pending nickname.
                UserBean.AuditingBean auditingNickname = tUser.getAuditing() != null ? tUser.getAuditing() : new UserBean.AuditingBean();
                auditingNickname.setNickname(at_nickname);
                tUser.setAuditing(auditingNickname);

                binding.tvNickName.setText(at_nickname);
                break;
            case 1:
                UserBean.AuditingBean auditingAtavatar = tUser.getAuditing() != null ? tUser.getAuditing() : new UserBean.AuditingBean();
                auditingAtavatar.setAvatarName(at_avatarName);
                tUser.setAuditing(auditingAtavatar);
                ImageManager.loadImage(binding.imgPhoto, Apis.getImageUrl() + at_avatarName);
                break;
            case 3:
                // Sex is stored and the label is redrawn by the same rule as loadData, where "0"
                // means female.
                tUser.setSex(sex);
                if (!TextUtils.isEmpty(sex)) {
                    if ("0".equals(sex)) {
                        binding.tvSex.setText(getString(R.string.user_sex_female));
                    } else {
                        binding.tvSex.setText(getString(R.string.user_sex_male));
                    }
                }
                break;
            // The birthday and location cases only update the object; sendInfoSuccess refreshes
            // their views.
            case 4:
                tUser.setBirthday(birthday);
                break;
            case 5:
                tUser.setCountry(country);
                tUser.setProvince(province);
                tUser.setCity(city);
                break;
        }
        // Runs for every type, including types not matched above, and writes the whole cached user
        // back.
        DBController.updateData(tUser);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration happens on every resume but is guarded, and unregistration waits for
        // onDestroy, so events posted by the editing screens arrive while this activity is paused
        // beneath them.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 先禁用修改性别入口，等待服务端返回是否可修改
        binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.ic_right_transparent), null);
        binding.rlSex.setClickable(false);

        // 请求是否可以修改资料
        mPresenter.requestModifyState();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
