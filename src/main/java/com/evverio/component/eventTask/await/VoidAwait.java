/*
 * Await for results without a value: implementers write suc(), and the Void-typed suc forwards to
 * it and ignores its argument.
 */
package com.evverio.component.eventTask.await;

public interface VoidAwait extends Await<Void>{

    void suc();

    @Override
    default void suc(Void aVoid) {
        suc();
    }
}
