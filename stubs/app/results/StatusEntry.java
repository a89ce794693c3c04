// Stand-in for the ad SDK's status of one mediation adapter; the app reads none of it.
package app.results;

public class StatusEntry {
}
