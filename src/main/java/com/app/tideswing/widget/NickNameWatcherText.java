/*
 * Enforces a GB2312 byte limit on an EditText as a TextWatcher. On each change it shows or hides a
 * delete view and, when one is set, restyles a next button, then measures the whole text in GB2312
 * bytes. Over the limit, it shows a toast and cuts the text to whole characters that fit in maxLen
 * bytes via subByGbLength. It then drops a trailing character that is neither a letter nor CJK,
 * writes the result back and restores the cursor. The static helpers classify that last character.
 */
package com.app.tideswing.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.app.tideswing.R;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制用户输入字符串长度
 */
public class NickNameWatcherText implements TextWatcher {
    /**
     * In GB2312 an ASCII character counts as 1 byte and a Chinese character as 2, so maxLen 10
     * allows 10 letters or 5 Chinese characters.
     */
    private int maxLen = 0;  // 限制的长度按字节长度
    private ImageButton btnLoginNext;// 下一步按钮
    private EditText editText = null;// 输入框
    private View view;// 删除按钮

    public NickNameWatcherText(int maxLen,
                               EditText editText,
                               View view) {
        super();
        this.maxLen = maxLen;

        this.editText = editText;
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        //输入的用户名不为空时背景颜色改变同时显示删除按钮
        if (!TextUtils.isEmpty(text) && text.length() > 0) {

            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (btnLoginNext != null) {
                btnLoginNext.setBackgroundResource(R.drawable.login_edittext_background_s);
                btnLoginNext.setImageResource(R.drawable.rightv_arrow_s);
            }
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if (btnLoginNext != null) {
                btnLoginNext.setBackgroundResource(R.drawable.login_edittext_background_f);
                btnLoginNext.setImageResource(R.drawable.rightv_arrow_f);
            }
        }

        try {
            //编辑框内容
            Editable editable = editText.getText();
            // The whole field is measured, not just the inserted span, so a long paste is handled
            // the same way as typing.
            if (editText.getText().toString().getBytes("gb2312").length > maxLen) // 按字节长度限制输入
            {
                ToastUtil.show("输入字符数超过限制");
                int selEndIndex = Selection.getSelectionEnd(editable);  // 记录光标

                // The text is cut at whole characters within maxLen bytes. The last
                // character is kept only if it is a CJK character or an ASCII letter. Any other
                // last character is dropped, including digits and punctuation.
                String tmpStr = subByGbLength(editable.toString(), maxLen);// 截取指定字节数
                String lastcharStr = tmpStr.isEmpty() ? "" : tmpStr.substring(tmpStr.offsetByCodePoints(tmpStr.length(), -1));// 判断最后一位是否为中文字符或字母
                boolean flag = isContainChinese(lastcharStr);
                boolean isWord = isContainLetters(lastcharStr);
                if (flag || isWord || tmpStr.isEmpty()) {
                    // setText here fires onTextChanged again; that nested call finds the text
                    // within maxLen and stops, so the recursion ends after one level.
                    editText.setText(tmpStr);
                } else {
                    // For maxLen 10 and "12345678901", cutting gives "1234567890"; its last
                    // character "0" is a digit, so "123456789" is written.
                    String reStr = tmpStr.substring(0, tmpStr.length() - lastcharStr.length());
                    editText.setText(reStr);
                }

                editable = editText.getText();

                int len = editable.length();

                // The cursor offset from before trimming is clamped to the new length; an offset
                // still inside the text is kept as it was.
                if (selEndIndex >= editable.length()) {
                    selEndIndex = len;
                }

                Selection.setSelection(editable, selEndIndex);  // 设置光标位置

            }
        } catch (UnsupportedEncodingException e) {
            // If GB2312 is not available, the exception is only logged and the text is left
            // untrimmed.
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Walks code points, adding each one's GB2312 byte count and stopping before the first that
     * would pass max, so surrogate pairs are never split. For example, with max 10 and "abcde一二三",
     * a to e reach 5, 一 reaches 7, 二 reaches 9, and 三 would give 11, so "abcde一二" is returned. An
     * empty src, or max 0, gives "".
     */
    private String subByGbLength(String src, int max) throws UnsupportedEncodingException {
        int end = 0;
        int bytes = 0;
        while (end < src.length()) {
            int next = src.offsetByCodePoints(end, 1);
            bytes += src.substring(end, next).getBytes("gb2312").length;
            if (bytes > max) {
                break;
            }
            end = next;
        }
        return src.substring(0, end);
    }

    /**
     * 判断字符串中是否有中文全角 汉字
     */
    public static boolean isContainChinese(String str) {
        // Matches only the basic CJK unified ideograph range; full-width punctuation and other CJK
        // blocks do not count.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 判断字符串中是否包含字母（大小写）
     */
    public static boolean isContainLetters(String s) {
        // Only ASCII letters count; letters from other scripts and full-width Latin letters return
        // false.
        for (char i = 'A'; i <= 'Z'; i++) {
            if (s.contains(String.valueOf(i)))
                return true;
        }

        for (char i = 'a'; i <= 'z'; i++) {
            if (s.contains(String.valueOf(i)))
                return true;
        }
        return false;
    }

}
