// Stand-in for the ad SDK's entry point: a() gives the one initialiser.
package app.results;

public class Jca {
    private static final ResultProvider initialiser = new ResultProvider();

    public static ResultProvider a() {
        return initialiser;
    }
}
