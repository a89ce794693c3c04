// Stand-in for the ad SDK's listener for the end of initialisation.
package app.callbacks;

public interface ResultListener {
    void deliver(ResultStatus status);
}
