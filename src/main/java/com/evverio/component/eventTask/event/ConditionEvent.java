/*
 * Branches a flow: run tests the parameter with condition and hands the same flow, parameter and
 * callback to trueEvent or falseEvent, so both branches must produce the same result type.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.transform.Condition;

/**
 * 判断事件
 */
public class ConditionEvent<P,R> implements Event<P,R> {

    /**
     * Static factory that is the same as calling the constructor.
     */
    public static <P1,R1> ConditionEvent<P1,R1> covert(Condition<P1> condition, Event<P1,R1> trueEvent, Event<P1,R1> falseEvent){
        return new ConditionEvent<>(condition,trueEvent,falseEvent);
    }

    private Condition<P> condition;
    private Event<P,R> trueEvent;
    private Event<P,R> falseEvent;

    public ConditionEvent(Condition<P> condition, Event<P, R> trueEvent, Event<P, R> falseEvent) {
        this.condition = condition;
        this.trueEvent = trueEvent;
        this.falseEvent = falseEvent;
    }

    @Override
    public void run(Flow flow, P p, Await<R> await) {
        // A null condition selects falseEvent.
        if(condition!=null&&condition.condition(p)){
            trueEvent.run(flow, p,await);
        }else{
            falseEvent.run(flow, p,await);
        }
    }
}
