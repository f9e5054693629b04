package cn.jpush.android.service;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for JPush's DActivity (vendor push, not served): the invisible activity the SDK's
 * wake-up starts; it closes itself at once.
 */
public class DActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
