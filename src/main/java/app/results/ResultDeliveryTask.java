package app.results;

import app.callbacks.ResultListener;
import app.languages.listeners.ResultSink;

/**
 * Delivers source.status to callback when run; callback must be a ResultSink, or the cast throws
 * ClassCastException.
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
    ((ResultSink) callback).deliver(source.status);
  }
}
