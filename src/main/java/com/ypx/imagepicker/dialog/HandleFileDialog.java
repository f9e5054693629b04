/*
 * Builds an alert dialog whose content is the handle_file_dialog layout, inflated without a parent
 * and shown on a transparent window background.
 */
package com.ypx.imagepicker.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.ypx.imagepicker.R;

public class HandleFileDialog extends AlertDialog {
    public HandleFileDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.handle_file_dialog, null);
        this.setView(rootView);

        Window window = this.getWindow();
        // Clearing the window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(R.color.kh_base_transparent);
    }
}
