/*
 * Wraps an event so a Converter decides how and when it runs: run gives the converter a task that
 * runs the wrapped event with the original flow, parameter and callback.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.transform.Converter;

/**
 * 转换事件
 */
public class ConverterEvent<P, R> implements Event<P, R> {

    /**
     * Returns the event unwrapped when converter is null, so callers can pass an optional
     * converter without branching.
     */
    public static <P1, R1> Event<P1, R1> covert(Converter converter, Event<P1, R1> event) {
        if (converter != null) {
            return new ConverterEvent<>(converter, event);
        } else {
            return event;
        }
    }

    private Converter converter;
    private Event<P, R> event;
    public ConverterEvent(Converter converter, Event<P, R> event) {
        this.converter = converter;
        this.event = event;
    }

    @Override
    public void run(Flow flow, P p, Await<R> rAwait) {
        converter.transform(() -> event.run(flow,p,rAwait));
    }
}
