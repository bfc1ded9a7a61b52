/*
 * Tracks whether a pooled object has been released, so that later use fails fast. The owner calls
 * setRecycled(true) when the object goes back into its pool and setRecycled(false) when it is
 * taken out, then calls throwIfRecycled before each use. newInstance always returns the flag-based
 * variant because DEBUG is false.
 */
package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;

/**
 * 用来设置或取消资源是否回收状态的方法
 */
public abstract class StateVerifier {
    private static final boolean DEBUG = false;

    /**
     * Private, so only the nested variants can extend this class.
     */
    private StateVerifier() {
    }

    @NonNull
    public static StateVerifier newInstance() {
        return new DefaultStateVerifier();
    }

    /**
     * DEBUG模式下的StateVerifier
     */
    private static class DebugStateVerifier extends StateVerifier {
        /**
         * Holds an exception created at release time, so the thrown error carries the stack trace
         * of the setRecycled(true) call as its cause.
         */
        private volatile RuntimeException recycledAtStackTraceException;

        DebugStateVerifier() {
        }

        @Override
        public void throwIfRecycled() {
            if (recycledAtStackTraceException != null) {
                throw new IllegalStateException("Already released", recycledAtStackTraceException);
            }
        }

        @Override
        void setRecycled(boolean isRecycled) {
            recycledAtStackTraceException = isRecycled ? new RuntimeException("Released") : null;
        }
    }

    private static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile, so a release on one thread is seen by a check on another.
         */
        private volatile boolean isReleased;

        DefaultStateVerifier() {
        }

        @Override
        public void throwIfRecycled() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setRecycled(boolean isRecycled) {
            isReleased = isRecycled;
        }
    }

    /**
     * <p>将资源放进池子……（押堆成功）的时候需要调用，取出资源的时候也要重置回默认状态</p>
     *
     * @param isRecycled <p>调用这个方法是true，取出资源的时候false</p>
     */
    abstract void setRecycled(boolean isRecycled);

    /**
     * <p>资源是否是回收状态，回收了资源就抛出已经回收的异常</p>
     */
    public abstract void throwIfRecycled();
}
