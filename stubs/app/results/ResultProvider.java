// Stand-in for the ad SDK's initialiser. It has no mediation adapters: the first call reports
// their (no) entries through ListResultCallback, later calls hand the kept status on through
// ResultDeliveryTask on the main thread. Nothing goes over the network.
package app.results;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.ResultListener;
import app.callbacks.ResultStatus;

import java.util.ArrayList;
import java.util.List;

public class ResultProvider {
    public ResultStatus status;

    public static ResultStatus createStatus(List<StatusEntry> entries) {
        return new ResultStatus(entries);
    }

    public void a(Context context, String appId, Bundle settings, ResultListener listener) {
        if (status != null) {
            new Handler(Looper.getMainLooper()).post(new ResultDeliveryTask(this, listener));
            return;
        }
        List<StatusEntry> entries = new ArrayList<>();
        status = createStatus(entries);
        new ListResultCallback(this, listener).onResult(entries);
    }
}
