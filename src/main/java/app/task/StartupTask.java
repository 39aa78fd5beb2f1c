/*
 * Loads configuration off the calling thread. Mode 0 starts a one-thread executor and submits a
 * new instance in mode 1. Any other mode builds a fresh ConfigBuilder and passes it, the context
 * and ConfigLoader's entry to ConfigLoader.load.
 */
package app.task;

import app.config2.ConfigEntry;

import app.config.ConfigBuilder;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final int mode;
    public final Context context;

    public StartupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                // With no core threads, a maximum of one and zero keep-alive, the task runs on a
                // single worker that ends once it is idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())
                        .execute(new StartupTask(this.context, 1));
                return;
            }
            default: {
                ConfigBuilder builder = new ConfigBuilder();
                // The entry comes from ConfigLoader's static field and is read when the task runs.
                ConfigEntry entry = ConfigLoader.entry;
                ConfigLoader.load(this.context, builder, entry, false);
            }
        }
    }
}
