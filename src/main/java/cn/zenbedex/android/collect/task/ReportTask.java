package cn.zenbedex.android.collect.task;

import android.content.Context;

class ReportTask implements Runnable {

    final ReportHelper helper;
    final Context context;
    
    ReportTask(ReportHelper helper, Context context){
        this.helper = helper;
        this.context = context;
    }
 
    @Override
    public void run() {
        // Register runs before unregister for the same action; if register throws, unregister is
        // skipped silently.
        try {
        	ReportHelper.register(context, helper.ACTION);
        	ReportHelper.unregister(context, helper.ACTION);
        } catch (Exception ignore){
        }
    }

}
