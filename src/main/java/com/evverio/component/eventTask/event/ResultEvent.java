/*
 * End-of-flow event: the default run forwards only the flow and parameter and never calls the
 * callback, so nothing is reported onward.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.flow.Flow;

public interface ResultEvent<P> extends Event<P,Void> {

    void run(Flow<P, Void> flow, P p);

    @Override
    default void run(Flow flow, P p, Await<Void> await) {
        run(flow,p);
    }
}
