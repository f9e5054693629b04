/*
 * Wraps a PackageInfo in a final field that the constructor sets once.
 */
package com.tencent.a.a;

import android.content.pm.PackageInfo;

public class a {

    public final PackageInfo b;

    public a(final String packageName,final PackageInfo packageInfo) {
        this.b = packageInfo;
    }
}
