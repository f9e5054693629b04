package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.text.TextUtils;

/**
 * 返回预设值，未设置时从 context 读取
 */
final class TextFetcher implements Tasks.Task {

    /**
     * Shared instance returned by withValue; it is built without a context.
     */
    private static TextFetcher instance = new TextFetcher();
    /**
     * Static, so a value set through withValue applies to every TextFetcher, including ones made
     * by create.
     */
    private static String value;
    private Context context;


    static TextFetcher withValue(final String value) {
        TextFetcher.value = value;
        return instance;
    }

    private TextFetcher() {
    }

    public static TextFetcher create(final Context context) {
        return new TextFetcher(context);
    }

    private TextFetcher(final Context context) {
        this.context = context;
    }

    @Override
    public Object call() {

        // Null and "" both count as unset and fall back to reading from the context.
        if (TextUtils.isEmpty(TextFetcher.value))
            return Util.readFallback(context);
        return TextFetcher.value;
    }
}
