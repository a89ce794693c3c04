// Stand-in for the ad SDK's ad request: its builder only holds the request's extras.
package b.b.b.a.a;

import android.os.Bundle;

public class d_2 {

    public static class a_2 {
        public final Bundle a = new Bundle();
    }
}
