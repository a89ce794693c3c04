/*
 * Result listener that discards every delivered status; the activity given to its constructor is
 * not retained.
 */
package app.languages.listeners;

import app.callbacks.ResultListener;
import app.callbacks.ResultStatus;

import com.lanvonor.arabic.languages.LanguageActivity;

public class ResultSink implements ResultListener {
    public void deliver(ResultStatus result) {
        // The result is not used
    }

    public ResultSink(LanguageActivity activity) {
    }
}
