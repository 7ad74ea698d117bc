/*
 * Event whose result comes from outside the flow and may arrive before or after the flow runs it.
 * The outside side reports through getAwait(). If run has already supplied the real callback, the
 * outcome is forwarded at once; otherwise it is stored and delivered when run is called. The
 * instance registers with LifeCycleManager on construction and unregisters once the outcome
 * reaches the real callback.
 */
package com.evverio.component.eventTask.event;

import android.app.Activity;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.await.FailData;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.lifecycle.LifeCycleManager;
import com.evverio.component.lifecycle.SimpleActivityLifecycle;

public class ActivityEvent<P, R> extends SimpleActivityLifecycle implements Event<P, R> {

    private boolean isFinished;
    private R result;
    private FailData failData;
    private Await<R> realAwait;
    private Await<R> currentAwait;

    public ActivityEvent(Activity activity) {
        super(activity);
        LifeCycleManager.getInstance().register(this);
        // Callback handed out by getAwait; realAwait being set decides between forwarding now and
        // buffering in result or failData.
        currentAwait = new Await<R>() {
            @Override
            public void suc(R r) {
                if (realAwait != null) {
                    LifeCycleManager.getInstance().unRegister(ActivityEvent.this);
                    realAwait.suc(r);
                } else {
                    result = r;
                }
                isFinished = true;
            }

            @Override
            public void fail(FailData failData) {
                if (realAwait != null) {
                    LifeCycleManager.getInstance().unRegister(ActivityEvent.this);
                    realAwait.fail(failData);
                } else {
                    ActivityEvent.this.failData = failData;
                }
                isFinished = true;
            }
        };
    }

    @Override
    public void run(Flow flow, P p, Await<R> await) {
        realAwait = await;
        if (isFinished) {
            LifeCycleManager.getInstance().unRegister(this);
            // failData wins, so a finished event with no failData reports success even when result
            // is null.
            if (failData != null) {
                await.fail(failData);
            } else {
                await.suc(result);
            }
        }
    }

    public Await<R> getAwait() {
        return currentAwait;
    }
}
