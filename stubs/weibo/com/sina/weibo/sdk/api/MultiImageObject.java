package com.sina.weibo.sdk.api;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for the Weibo SDK's MultiImageObject (io.github.sinaweibosdk:core, replaced because its
 * AAR's native code cannot load under Robolectric and its set-up contacts Weibo's servers): the
 * images of a share.
 */
public class MultiImageObject {
    public ArrayList<Uri> imageList;
}
