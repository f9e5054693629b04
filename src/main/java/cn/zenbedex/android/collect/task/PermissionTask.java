package cn.zenbedex.android.collect.task;

import android.content.Context;

class PermissionTask implements Runnable {

	private String permission;
    private Context context;
	
	PermissionTask(Context context, String permission){
		this.permission = permission;
		this.context = context;
	}
	
	@Override
	public void run() {
		// Message 1 goes out before message 2; if dispatch throws, delivery is skipped silently.
		try {
			Messages.dispatch(context, Messages.create(1, permission));
			
			Messages.deliver(context, Messages.create(2, this.permission));
		} catch (Exception ignore) {
		}
	}

}
