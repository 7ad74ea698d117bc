package com.evverio.component.eventTask.flow;

import androidx.lifecycle.Lifecycle;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.await.FailData;
import com.evverio.component.eventTask.event.ConverterEvent;
import com.evverio.component.eventTask.event.Event;
import com.evverio.component.eventTask.event.FirstEvent;
import com.evverio.component.eventTask.event.ResultEvent;
import com.evverio.component.eventTask.transform.Converter;
import com.orhanobut.logger.Logger;

/**
 * 事件流：一串Event，前一个事件的结果(await.suc)交给下一个事件。
 * <p>
 * Each node holds one step. on() sets the converters the NEXT step is run through, applied in
 * order, so that step runs on the last converter's thread; the first step runs on the thread
 * calling start(). await.fail ends the chain. After watch(lifecycle), no step runs once that
 * lifecycle is DESTROYED.
 */
public class Flow<P, R> {

    private final Chain chain;
    private final Event<P, R> event;
    private Converter[] converters;
    private Flow<R, ?> next;

    private Flow(Chain chain, Event<P, R> event) {
        this.chain = chain;
        this.event = event;
    }

    /**
     * @param name 事件流名称，只用于日志
     */
    public static <R> Flow<Void, R> create(String name, FirstEvent<R> event) {
        Chain chain = new Chain(name);
        Flow<Void, R> flow = new Flow<>(chain, event);
        chain.first = flow;
        return flow;
    }

    /**
     * 设置下一个事件执行的线程环境
     */
    public Flow<P, R> on(Converter... converters) {
        this.converters = converters;
        return this;
    }

    /**
     * The step's input is this step's value; the types are not checked against each other.
     */
    @SuppressWarnings("unchecked")
    public <T, N> Flow<T, N> then(Event<T, N> event) {
        Flow<T, N> flow = new Flow<>(chain, event);
        next = (Flow<R, ?>) flow;
        return flow;
    }

    /**
     * 最后一个事件，只接收结果
     */
    public <T> Flow<T, Void> resultThen(ResultEvent<T> event) {
        return then(event);
    }

    /**
     * 绑定生命周期，DESTROYED之后不再执行后面的事件
     */
    public Flow<P, R> watch(Lifecycle lifecycle) {
        chain.lifecycle = lifecycle;
        return this;
    }

    /**
     * Runs the first step of the chain on the calling thread.
     */
    public void start() {
        chain.first.run(null);
    }

    private void run(P p) {
        if (!chain.isAlive()) return;
        event.run(this, p, new Await<R>() {
            private boolean done;

            @Override
            public void suc(R r) {
                if (done) return;
                done = true;
                if (next != null) next.runAfter(converters, r);
            }

            @Override
            public void fail(FailData failData) {
                if (done) return;
                done = true;
                Logger.e("Flow " + chain.name + " fail: " + (failData == null ? null : failData.getMessage()));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void runAfter(Converter[] converters, Object p) {
        // The liveness check sits inside the converters, so it is made on the step's own thread.
        Event<Object, Void> task = (flow, value, await) -> run((P) value);
        if (converters != null) {
            for (int i = converters.length - 1; i >= 0; i--) {
                task = ConverterEvent.covert(converters[i], task);
            }
        }
        task.run(this, p, null);
    }

    private static class Chain {
        private final String name;
        private Flow<Void, ?> first;
        private volatile Lifecycle lifecycle;

        private Chain(String name) {
            this.name = name;
        }

        private boolean isAlive() {
            Lifecycle l = lifecycle;
            return l == null || l.getCurrentState() != Lifecycle.State.DESTROYED;
        }
    }
}
