/*
 * A FirstEvent holding a presenter and an Apollo mutation; when run, it passes the mutation, flow
 * and await to the presenter's _lambda$apolloMutation$3$BasePresenter and does nothing else.
 */
package com.evverio.component.mvp;

import com.apollographql.apollo.api.Mutation;
import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.event.FirstEvent;
import com.evverio.component.eventTask.flow.Flow;

public final class FirstApolloMutationEvent implements FirstEvent {
  private final BasePresenter presenter;

  private final Mutation mutation;

  public FirstApolloMutationEvent(BasePresenter presenter, Mutation mutation) {
    this.presenter = presenter;
    this.mutation = mutation;
  }

  @Override
  public final void run(Flow flow, Await await) {
    presenter._lambda$apolloMutation$3$BasePresenter(mutation,flow,await);
  }
}
