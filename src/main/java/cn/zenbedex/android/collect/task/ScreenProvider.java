package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Each get() call reads afresh through DataHelper.getScreen using the stored context.
 */
final class ScreenProvider implements CollectTask.ValueSource {
	private final Context context;

	private ScreenProvider(Context context) {
		this.context = context;
	}

	static ScreenProvider create(Context context) {
		return new ScreenProvider(context);
	}

	@Override
	public Object get() {
		return DataHelper.getScreen(context);
	}
}
