/*
 * Basic flow step: run gets the flow, an input parameter and a callback through which it reports a
 * result or failure.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.flow.Flow;

@FunctionalInterface
public interface Event<P,R> {

    void run(Flow flow, P p, Await<R> await);

}
