/*
 * run starts every event with the same flow and parameter, and gives each its own callback that
 * writes into that event's slot of a shared array, so results keep event order whatever order they
 * finish in. A shared counter fires the outer success once all have succeeded, and a shared flag
 * lets only the first failure through. With an empty list, run reports nothing at all.
 */
package com.evverio.component.eventTask.event;

import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.await.FailData;
import com.evverio.component.eventTask.flow.Flow;

import java.util.Arrays;
import java.util.List;

/**
 * 合并事件，所有事件都成功后按事件顺序返回结果列表
 */
public class MergeEvent<P, R> implements Event<P, List<R>> {

    public static <P, R> MergeEvent<P, R> covert(Event<P, R>... events) {
        return new MergeEvent<>(events);
    }

    private List<Event<P, R>> events;

    @SuppressWarnings("unchecked")
    private MergeEvent(Event<P, R>... events) {
        // Arrays.asList keeps the varargs array as a fixed-size backing list.
        this.events = Arrays.asList(events);
    }

    @Override
    public void run(Flow flow, P p, Await<List<R>> await) {
        if (events != null && events.size() > 0) {
            final Object[] returnDataList = new Object[events.size()];
            final int[] completedCount = new int[1];
            final boolean[] failed = new boolean[1];
            //循环执行MergeEvent中的所有事件
            for (int i = 0; i < events.size(); i++) {
                final int index = i;
                Event<P, R> event = events.get(i);
                event.run(flow, p, new Await<R>() {
                    @Override
                    public void suc(R r) {
                        returnDataList[index] = r;
                        completedCount[0]++;
                        // E.g. three events finishing in order 2, 0, 1 fill the slots as [_,_,c],
                        // then [a,_,c], then [a,b,c], and success fires on the third call.
                        if (completedCount[0] == events.size()) {
                            await.suc(Arrays.asList((R[]) returnDataList));
                        }
                    }

                    @Override
                    public void fail(FailData failData) {
                        // Only the first failure goes on; later ones are dropped, and a failed
                        // event never adds to the count, so success cannot follow.
                        if (!failed[0]) {
                            failed[0] = true;
                            await.fail(failData);
                        }
                    }
                });
            }
        }
    }
}
