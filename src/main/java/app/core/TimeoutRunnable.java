/*
 * Fires onAdTimeout for a splash request that is still waiting when the delayed Handler posts this
 * runnable, and clears the shared flag as it does.
 */
package app.core;

import kotlin.jvm.internal.Ref;

/**
 * 超时处理运行类，实现Runnable接口，用于在指定时间后检查状态并触发回调事件。
 */
final class TimeoutRunnable implements Runnable {

    final Ref.BooleanRef shownFlag;
    final AdManager.AdListener2 listener;

    TimeoutRunnable(Ref.BooleanRef shownFlag, AdManager.AdListener2 listener) {
        this.shownFlag = shownFlag;
        this.listener = listener;
    }

    /**
     * 实现Runnable的run方法，当被调用时检查shownFlag的状态，
     * 如果为true，则将其设为false并触发listener的onAdTimeout方法。
     */
    @Override
    public final void run() {
        // ShowSplashTask sets this flag to false once a result arrives; in that case the run does
        // nothing and the listener hears no timeout.
        if (shownFlag.element) {
            shownFlag.element = false;
            AdManager.AdListener2 listener2 = listener;
            if (listener2 != null) {
                listener2.onAdTimeout();
            }
        }
    }
}
