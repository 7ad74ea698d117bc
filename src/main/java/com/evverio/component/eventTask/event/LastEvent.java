/*
 * Event that yields no value and is written against VoidAwait. The default run wraps the flow's
 * Await<Void> in a VoidAwait whose suc reports null and whose fail passes FailData through, then
 * calls the implementer's run. Since that run is the only abstract method, it can be a lambda.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.await.FailData;
import com.evverio.component.eventTask.await.VoidAwait;
import com.evverio.component.eventTask.flow.Flow;

@FunctionalInterface
public interface LastEvent<P> extends Event<P, Void> {

    @Override
    default void run(Flow flow, P p, Await<Void> await) {
        run(flow, p, new VoidAwait() {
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

    void run(Flow flow, P p, VoidAwait await);
}
