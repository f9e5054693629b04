package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Stands in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, JessYanCoding/AndroidAutoSize, not
 * served here). autoConvertDensityOfGlobal sets the density of the given resources so that the screen
 * is as many dp wide as the design width the manifest gives in the application meta-data
 * "design_width_in_dp" (font scale kept). Without that meta-data it leaves the density as it is.
 */
public final class AutoSizeCompat {
    private static Integer designWidthInDp;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = designWidthInDp();
        if (designWidth <= 0 || resources == null) return;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (float) metrics.widthPixels / designWidth;
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    private static synchronized int designWidthInDp() {
        if (designWidthInDp == null) {
            designWidthInDp = 0;
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) {
                    ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle meta = info.metaData;
                    if (meta != null) designWidthInDp = meta.getInt("design_width_in_dp", 0);
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | ClassCastException e) {
                designWidthInDp = 0;
            }
        }
        return designWidthInDp;
    }
}
