package app.results;

import app.callbacks.ResultListener;

import java.util.List;

public final class ListResultCallback extends StatusEntryCallback {

  public final ResultProvider owner;

  public final ResultListener callback;

  public ListResultCallback(ResultProvider owner, ResultListener callback) {

    this.owner = owner;
    this.callback = callback;
  }

  /**
   * Builds a status from the received entries and passes it to callback.
   */
  @Override
  public final void onResult(List<StatusEntry> list) {
    callback.deliver(ResultProvider.createStatus(list));
  }
}
