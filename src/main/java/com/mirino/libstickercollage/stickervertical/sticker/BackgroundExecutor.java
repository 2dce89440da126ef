/*
 * Supplies two shared executors: a fixed thread pool for background work, made on first use, and a
 * singleton that runs tasks on the main thread by posting them to a Handler on the main Looper.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static volatile ExecutorService executor;

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (BackgroundExecutor.class) {
                if (executor == null) {
                    // The pool gets one thread per reported processor, or 2 if that count is not
                    // positive; on an 8-core device it has 8 threads.
                    executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() > 0 ? Runtime.getRuntime().availableProcessors() : 2);
                }
            }
        }
        return executor;
    }

    public static class MainThreadExecutor implements Executor {
        private static volatile MainThreadExecutor instance;
        private final Handler handler;

        private MainThreadExecutor() {
            handler = new Handler(Looper.getMainLooper());
        }

        public static MainThreadExecutor getInstance() {
            if (instance == null) {
                synchronized (MainThreadExecutor.class) {
                    if (instance == null) {
                        instance = new MainThreadExecutor();
                    }
                }
            }
            return instance;
        }

        @Override
        public void execute(Runnable command) {
            // Tasks run later on the main thread in the order they were posted, never inside this
            // call.
            handler.post(command);
        }
    }
}
