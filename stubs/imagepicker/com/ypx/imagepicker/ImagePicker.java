package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.ypx.imagepicker.activity.PickerActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

/**
 * Stand-in for YImagePicker's entry point (not served here). pick/crop list the device's media from
 * MediaStore on PickerActivity, takePhoto goes through the camera intent, preview shows the given
 * items; each result reaches the caller's OnImagePickCompleteListener. One request runs at a time: the
 * screen takes its presenter, settings and listener from here.
 */
public class ImagePicker {

    public static final class Request {
        public final String mode;
        public final IPickerPresenter presenter;
        public final BaseSelectConfig config;
        public final OnImagePickCompleteListener listener;
        public ArrayList<ImageItem> items;
        public int position;
        public String photoName;
        public boolean copyInDCIM;

        Request(String mode, IPickerPresenter presenter, BaseSelectConfig config, OnImagePickCompleteListener listener) {
            this.mode = mode;
            this.presenter = presenter;
            this.config = config;
            this.listener = listener;
        }
    }

    static Request request;

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Opens the picker grid; with crop, one image is picked and cut to the config's ratio. */
    public static void open(Activity activity, IPickerPresenter presenter, BaseSelectConfig config, boolean crop,
                            OnImagePickCompleteListener listener) {
        config.crop = crop;
        start(activity, new Request(PickerActivity.MODE_PICK, presenter, config, listener));
    }

    public static void takePhoto(Activity activity, String photoName, boolean copyInDCIM, OnImagePickCompleteListener listener) {
        Request r = new Request(PickerActivity.MODE_CAMERA, null, new BaseSelectConfig(), listener);
        r.photoName = photoName;
        r.copyInDCIM = copyInDCIM;
        start(activity, r);
    }

    /** Shows the items from position on; the list as left after deletions comes back. */
    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<ImageItem> items, int position,
                               OnImagePickCompleteListener listener) {
        Request r = new Request(PickerActivity.MODE_PREVIEW, presenter, new BaseSelectConfig(), listener);
        r.items = new ArrayList<>(items);
        r.position = position;
        start(activity, r);
    }

    private static void start(Activity activity, Request r) {
        request = r;
        activity.startActivity(new Intent(activity, PickerActivity.class));
    }

    /** The request PickerActivity serves; null once it has been taken. */
    public static Request takeRequest() {
        Request r = request;
        request = null;
        return r;
    }
}
