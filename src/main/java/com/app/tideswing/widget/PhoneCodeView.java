/*
 * Shows an entered code as separate character boxes fed by one EditText. Each typed or pasted
 * character is taken out of the EditText and appended to codes, and that list drives the box
 * texts, the placeholder views and the listener callbacks. Every add or delete goes through
 * showCode, which redraws the boxes, updates the placeholders via setColor and then calls
 * callBack. Only the two-argument constructor inflates the layout and wires the listeners, so the
 * other members depend on it having run.
 */
package com.app.tideswing.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.tideswing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码View
 */
public class PhoneCodeView extends RelativeLayout {
    private TextView tv_code1, tv_code2, tv_code3, tv_code4, tv_code5, tv_code6;
    private TextView v1, v2, v3, v4, v5, v6;
    /**
     * Entered characters in order, one per string; the text watcher never grows it past codeNum.
     */
    private List<String> codes = new ArrayList<>();
    private EditText et_code;
    private OnInputListener onInputListener;
    private Context context;
    private RelativeLayout rel5, rel6;
    /**
     * Number of characters needed before onSucess fires; default 6.
     */
    private int codeNum = 6;
    private InputMethodManager imm; // 键盘输入管理

    public PhoneCodeView(Context context) {
        super(context);
    }

    /**
     * Only this constructor loads the layout; the single-argument one leaves every view field and
     * imm null.
     */
    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = LayoutInflater.from(context).inflate(R.layout.phonecodeview, this);
        initView(v);
        initEvent();
    }

    private void initView(View v) {
        et_code = v.findViewById(R.id.et_code);
        rel5 = v.findViewById(R.id.rel5);
        rel6 = v.findViewById(R.id.rel6);
        tv_code1 = v.findViewById(R.id.tv_code1);
        tv_code2 = v.findViewById(R.id.tv_code2);
        tv_code3 = v.findViewById(R.id.tv_code3);
        tv_code4 = v.findViewById(R.id.tv_code4);
        tv_code5 = v.findViewById(R.id.tv_code5);
        tv_code6 = v.findViewById(R.id.tv_code6);
        v1 = v.findViewById(R.id.v1);
        v2 = v.findViewById(R.id.v2);
        v3 = v.findViewById(R.id.v3);
        v4 = v.findViewById(R.id.v4);
        v5 = v.findViewById(R.id.v5);
        v6 = v.findViewById(R.id.v6);

        //禁止复制，黏贴，全选
        et_code.setLongClickable(false);
        et_code.setTextIsSelectable(false);
        // The selection callback is installed only on API 23 and above; older versions get only
        // the long-click and selection settings above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            et_code.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    /**
     * 设置验证码个数
     */
    public void setCodeNum(int codeNum) {
        this.codeNum = codeNum;
        // Only 4 and 6 change which boxes are shown; any other value updates codeNum alone and
        // leaves visibility as it was.
        if (codeNum == 4) {
            rel5.setVisibility(View.GONE);
            rel6.setVisibility(View.GONE);
        } else if (codeNum == 6) {
            rel5.setVisibility(View.VISIBLE);
            rel6.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the EditText re-enters this method with an empty Editable, which
                // matches neither branch, so only one extra call happens.
                if (s != null && s.length() == 1) {
                    et_code.setText("");//监听到一个字符立即清除，保证验证码文字清晰
                    // A character typed once codes is full is cleared and dropped.
                    if (codes.size() < codeNum) {
                        codes.add(s.toString());
                        showCode(true);
                    }

                } else if (s != null && s.length() > 1) {
                    et_code.setText("");//监听到多个字符,截取后清除，保证验证码文字清晰
                    String str = s.toString();
                    // Characters are added and shown one at a time, so listeners get onInput per
                    // character and onSucess when the list fills; e.g. codeNum 4, two entered,
                    // "12345" pasted gives onInput(3), then onSucess with 1 and 2 appended, and 3,
                    // 4, 5 are dropped.
                    for (int i = 0; i < str.length(); i++) {
                        if (codes.size() < codeNum) {
                            codes.add(str.substring(i, i + 1));
                            showCode(true);
                        }
                    }
                }
            }
        });

        et_code.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down counts, so one press removes one character; with characters present
            // the event is consumed, with none it returns false and default handling proceeds.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (codes.size() > 0) {
                    codes.remove(codes.size() - 1);
                    // Passing false makes callBack send nothing, so onDelete below is the only
                    // callback for a deletion.
                    showCode(false);
                    if (onInputListener != null) {
                        onInputListener.onDelete();
                    }
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * 显示验证码字符
     *
     * @param isClear 是否触发输入回调
     */
    private void showCode(boolean isClear) {
        // Slots beyond the entered count are blanked, so after a deletion the boxes still match
        // codes.
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        String code5 = codes.size() >= 5 ? codes.get(4) : "";
        String code6 = codes.size() >= 6 ? codes.get(5) : "";

        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        tv_code5.setText(code5);
        tv_code6.setText(code6);

        setColor();
        callBack(isClear);
    }

    //按已输入位数隐藏对应的占位视图
    private void setColor() {
        v1.setVisibility(VISIBLE);
        v2.setVisibility(VISIBLE);
        v3.setVisibility(VISIBLE);
        v4.setVisibility(VISIBLE);
        v5.setVisibility(VISIBLE);
        v6.setVisibility(VISIBLE);

        // Starting from all visible, the first n placeholders are hidden for n entered characters,
        // capped at six; e.g. three entries hide v1 to v3 and leave v4 to v6 shown.
        if (codes.size() == 1) {
            v1.setVisibility(View.GONE);
        }

        if (codes.size() == 2) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }

        if (codes.size() == 3) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        }

        if (codes.size() >= 4) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.GONE);
        }

        if (codes.size() >= 5) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.GONE);
            v5.setVisibility(View.GONE);
        }

        if (codes.size() >= 6) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.GONE);
            v5.setVisibility(View.GONE);
            v6.setVisibility(View.GONE);
        }
    }

    /**
     * With isClear true, a full list sends the joined code through onSucess and a partial one
     * sends its length through onInput; with false nothing is sent.
     */
    private void callBack(boolean isClear) {
        if (onInputListener == null) {
            return;
        }
        if (isClear) {
            if (codes.size() == codeNum) {
                onInputListener.onSucess(getPhoneCode());
            } else {
                onInputListener.onInput(codes.size());
            }
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * 弹出输入法
     */
    public void showSoftInput() {
        // Does nothing when the layout was never loaded; otherwise focus and the keyboard request
        // run 200 ms after the call.
        if (imm != null && et_code != null) {
            et_code.postDelayed(() -> {
                et_code.setFocusable(true);
                et_code.setFocusableInTouchMode(true);
                et_code.requestFocus();
                imm.showSoftInput(et_code, 0);
            }, 200);
        }
    }

    /**
     * Joins the entered characters in order; gives an empty string when none are entered and a
     * partial code before the list is full.
     */
    public String getPhoneCode() {
        StringBuilder phoneCode = new StringBuilder();
        for (String code : codes) {
            phoneCode.append(code);
        }
        return phoneCode.toString();
    }

    public EditText getEtView() {
        return et_code;
    }

    /**
     * 输入监听
     */
    public interface OnInputListener {
        /**
         * Called with the joined code when an added character brings codes to codeNum.
         */
        void onSucess(String code);

        /**
         * Called with the new count after an addition that leaves the code incomplete.
         */
        void onInput(int inputNum);

        /**
         * Called after the delete key removes the last entered character.
         */
        void onDelete();
    }

    //屏蔽文本选择操作菜单
    private static class ActionModeCallbackInterceptor implements ActionMode.Callback {
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        /**
         * Returning false cancels the action mode, so no selection menu appears.
         */
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }
    }

}
