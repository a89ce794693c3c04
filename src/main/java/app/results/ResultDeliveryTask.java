/*
 * Runnable that hands a provider's status to a listener; the status field is read at run time, not
 * at construction, so later changes are seen.
 */
package app.results;

import app.callbacks.ResultListener;

/**
 * Delivers source.status to callback when run.
 */
public final class ResultDeliveryTask implements Runnable {
  public final ResultProvider source;

  public final ResultListener callback;

  public ResultDeliveryTask(ResultProvider source, ResultListener callback) {
    this.source = source;
    this.callback = callback;
  }

  @Override
  public final void run() {
    callback.deliver(source.status);
  }
}
