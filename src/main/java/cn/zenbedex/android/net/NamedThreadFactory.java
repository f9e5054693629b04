/*
 * Gives every thread it creates the same fixed name and changes nothing else about the thread.
 */
package cn.zenbedex.android.net;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        final Thread thread = new Thread(r);
        thread.setName("vendorsdk");
        return thread;
    }
}
