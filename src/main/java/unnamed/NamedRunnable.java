/*
 * Renames the running thread to a name formatted once in the constructor while execute runs, so
 * work can be identified by thread name.
 */
package unnamed;

import okhttp3.internal.Util;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        super();
        this.threadName = Util.format(format, args);
    }

    public abstract void execute();

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);

        try {
            this.execute();
        } finally {
            // The finally block restores the previous name even when execute throws.
            Thread.currentThread().setName(oldName);
        }

    }
}
