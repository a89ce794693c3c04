package app.results;

import app.callbacks.ResultListener;
import app.languages.listeners.ResultSink;

import java.util.List;

public final class ListResultCallback extends StatusEntryCallback {

  public final ResultProvider owner;

  public final ResultListener callback;

  public ListResultCallback(ResultProvider owner, ResultListener callback) {

    this.owner = owner;
    this.callback = callback;
  }

  /**
   * Builds a status from the received entries and passes it to callback, which must be a
   * ResultSink.
   */
  @Override
  public final void onResult(List<StatusEntry> list) {
    ((ResultSink) callback).deliver(ResultProvider.createStatus(list));
  }
}
