// Stand-in for the ad SDK's ad request, made from its builder's extras.
package app.results;

import android.os.Bundle;

public class Cca {
    public final Bundle extras;

    public Cca(Bundle extras) {
        this.extras = extras;
    }
}
