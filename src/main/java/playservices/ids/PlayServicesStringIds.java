/*
 * Holds one string resource identifier, assigned in the static initializer.
 */
package playservices.ids;

public final class PlayServicesStringIds {
    public static final int common_google_play_services_unknown_issue;

    static {
        common_google_play_services_unknown_issue = 2131558438;
    }
}
