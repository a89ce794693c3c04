// Stand-in for the ad SDK's callback that receives the adapters' status entries.
package app.results;

import java.util.List;

public abstract class StatusEntryCallback {
    public abstract void onResult(List<StatusEntry> entries);
}
