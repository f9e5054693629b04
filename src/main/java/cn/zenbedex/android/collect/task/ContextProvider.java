package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Each get() call reads afresh through DataHelper.fetch using the stored context.
 */
final class ContextProvider implements CollectTask.ValueSource {
	private final Context context;

	private ContextProvider(Context context) {
		this.context = context;
	}

	static ContextProvider create(Context context) {
		return new ContextProvider(context);
	}

	@Override
	public Object get() {
		return DataHelper.fetch(context);
	}
}
