/*
 * Event with no input or output: the default run calls run(flow), then reports success with null,
 * if a callback is given, as soon as it returns.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.flow.Flow;

public interface NoneEvent extends Event<Void, Void> {

    void run(Flow flow);

    @Override
    default void run(Flow flow, Void p, Await<Void> rAwait) {
        run(flow);
        if(rAwait!=null){
            rAwait.suc(null);
        }
    }
}
