// Stand-in for the ad SDK's initialisation status: the adapters' entries.
package app.callbacks;

import app.results.StatusEntry;

import java.util.List;

public class ResultStatus {
    public final List<StatusEntry> entries;

    public ResultStatus(List<StatusEntry> entries) {
        this.entries = entries;
    }
}
