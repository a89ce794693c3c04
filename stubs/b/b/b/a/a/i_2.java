// Stand-in for the ad SDK's interstitial ad: a load request makes it loaded and showing uses it
// up. Nothing is fetched or drawn.
package b.b.b.a.a;

import android.content.Context;

import app.results.Cca;

public class i_2 {
    public final Ad a_5;

    public i_2(Context context) {
        a_5 = new Ad();
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        a_5.adUnitId = adUnitId;
    }

    public static class Ad {
        public String adUnitId;
        public boolean loaded;

        /** Loads the ad for the request. */
        public void a(Cca request) {
            loaded = true;
        }

        /** Whether an ad is loaded. */
        public boolean b() {
            return loaded;
        }

        /** Shows the loaded ad, which uses it up. */
        public void c() {
            loaded = false;
        }
    }
}
