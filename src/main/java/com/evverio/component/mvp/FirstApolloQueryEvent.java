/*
 * A FirstEvent holding a presenter and an Apollo query; when run, it passes the query, flow and
 * await to the presenter's _lambda$apolloQuery$0$BasePresenter and does nothing else.
 */
package com.evverio.component.mvp;

import com.apollographql.apollo.api.Query;
import com.evverio.component.eventTask.await.Await;
import com.evverio.component.eventTask.event.FirstEvent;
import com.evverio.component.eventTask.flow.Flow;

public final class FirstApolloQueryEvent implements FirstEvent {
  private final BasePresenter presenter;

  private final Query query;

  public FirstApolloQueryEvent(BasePresenter presenter, Query query) {
    this.presenter = presenter;
    this.query = query;
  }

  @Override
  public final void run(Flow flow, Await await) {
    presenter._lambda$apolloQuery$0$BasePresenter(query,flow,await);
  }
}
