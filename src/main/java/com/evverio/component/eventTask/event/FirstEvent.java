/*
 * Event without input: implementers write the two-argument run, and the Void-taking run forwards
 * to it.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.flow.Flow;

public interface FirstEvent<R> extends Event<Void, R> {

    void run(Flow flow, Await<R> await);

    @Override
    default void run(Flow flow, Void notUse, Await<R> await) {
        run(flow, await);
    }
}
