/*
 * Returns, on each get call, whatever DataHelper.read derives from the Context held since
 * creation.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class ContextDataProvider implements CollectTask.ValueSource {
	private final Context context;

	private ContextDataProvider(Context context) {
		this.context = context;
	}

	/**
	 * Only way to build one, since the constructor is private.
	 */
	static ContextDataProvider create(Context context) {
		return new ContextDataProvider(context);
	}

	@Override
	public Object get() {
		return DataHelper.read(context);
	}
}
