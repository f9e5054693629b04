package com.app.tideswing.widget.timepicker.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year / month / day picker shown as a bottom dialog: three wheels limited to the range given,
 * a cancel and a submit button. Submit hands the chosen date to the listener as "yyyy", "MM", "dd".
 */
public class DatePicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Context context;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay;
    private OnDatePickListener listener;
    private boolean canceledOnTouchOutside = true;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int topPadding;
    private int dividerColor = 0x00000000;
    private int cancelTextColor = 0xFF333333, submitTextColor = 0xFF333333;
    private int cancelTextSize = 16, submitTextSize = 16;
    private CharSequence submitText = "确定", cancelText = "取消";
    private int backgroundColor = 0xFFFFFFFF, topBackgroundColor = 0xFFFFFFFF;
    private int textColorNormal = 0xFF999999, textColorFocus = 0xFF333333;
    private Dialog dialog;
    private NumberPicker yearView, monthView, dayView;

    public DatePicker(Context context) {
        this.context = context;
        Calendar c = Calendar.getInstance();
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH) + 1;
        endDay = c.get(Calendar.DATE);
        selectedYear = endYear;
        selectedMonth = endMonth;
        selectedDay = endDay;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerRatio(float ratio) {
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setResetWhileWheel(boolean reset) {
    }

    public void setTopLineVisible(boolean visible) {
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setSubmitText(CharSequence text) {
        submitText = text;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTextColor(int focusColor, int normalColor) {
        textColorFocus = focusColor;
        textColorNormal = normalColor;
    }

    /** First month selectable in a year of the range. */
    int minMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    int maxMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    int minDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    /** Last day selectable: the month's length, or the range end in its own month. */
    int maxDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, length) : length;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private void refreshMonthDay() {
        int year = yearView.getValue();
        int month = clamp(monthView.getValue(), minMonth(year), maxMonth(year));
        monthView.setMinValue(Math.min(monthView.getMinValue(), minMonth(year)));
        monthView.setMaxValue(maxMonth(year));
        monthView.setMinValue(minMonth(year));
        monthView.setValue(month);
        int day = clamp(dayView.getValue(), minDay(year, month), maxDay(year, month));
        dayView.setMinValue(Math.min(dayView.getMinValue(), minDay(year, month)));
        dayView.setMaxValue(maxDay(year, month));
        dayView.setMinValue(minDay(year, month));
        dayView.setValue(day);
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private NumberPicker wheel() {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        return p;
    }

    private TextView button(CharSequence text, int color, int size) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(topBackgroundColor);
        top.setPadding(0, topPadding, 0, 0);
        TextView cancel = button(cancelText, cancelTextColor, cancelTextSize);
        TextView submit = button(submitText, submitTextColor, submitTextSize);
        View space = new View(context);
        top.addView(cancel);
        top.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit);
        root.addView(top);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearView = wheel();
        monthView = wheel();
        dayView = wheel();
        yearView.setMinValue(startYear);
        yearView.setMaxValue(endYear);
        yearView.setValue(clamp(selectedYear, startYear, endYear));
        monthView.setMinValue(1);
        monthView.setMaxValue(12);
        monthView.setValue(clamp(selectedMonth, 1, 12));
        dayView.setMinValue(1);
        dayView.setMaxValue(31);
        dayView.setValue(clamp(selectedDay, 1, 31));
        refreshMonthDay();
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> refreshMonthDay();
        yearView.setOnValueChangedListener(change);
        monthView.setOnValueChangedListener(change);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(yearView, lp);
        wheels.addView(monthView, new LinearLayout.LayoutParams(lp));
        wheels.addView(dayView, new LinearLayout.LayoutParams(lp));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            selectedYear = yearView.getValue();
            selectedMonth = monthView.getValue();
            selectedDay = dayView.getValue();
            if (listener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(selectedYear),
                        String.format(Locale.US, "%02d", selectedMonth), String.format(Locale.US, "%02d", selectedDay));
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        return d;
    }
}
