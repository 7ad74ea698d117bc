/*
 * Event with no input or output value, written against VoidAwait. The default run ignores its Void
 * parameter and wraps the Await<Void> in a VoidAwait that reports null on success and passes
 * failures through. It then calls the two-argument run.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.await.FailData;
import com.evverio.component.eventTask.await.VoidAwait;
import com.evverio.component.eventTask.flow.Flow;

public interface VoidEvent extends Event<Void, Void> {

    /**
     * 要启动的事件
     */
    void run(Flow flow, VoidAwait voidAwait);

    @Override
    default void run(Flow flow, Void unused, Await<Void> await) {
        run(flow, new VoidAwait() {
            @Override
            public void suc() {
                await.suc(null);
            }

            @Override
            public void fail(FailData failData) {
                await.fail(failData);
            }
        });
    }
}
