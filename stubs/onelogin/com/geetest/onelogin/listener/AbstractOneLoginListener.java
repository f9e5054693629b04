package com.geetest.onelogin.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for GeeTest OneLogin's AbstractOneLoginListener (vendor one-click login, not served):
 * onResult gets the outcome of requestToken; the other callbacks come from the auth page.
 */
public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onPrivacyClick(String name, String url) {
    }

    public void onAuthDialogCreate(Dialog dialog) {
    }

    public void onAuthActivityCreate(Activity activity) {
    }

    public void onAuthWebActivityCreate(Activity activity) {
    }

    public void onLoginLoading() {
    }

    public void onLoginButtonClick() {
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSwitchButtonClick() {
    }

    public void onRequestTokenSecurityPhone(String phoneNumber) {
    }

    public void onBackButtonClick() {
    }
}
