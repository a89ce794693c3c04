// Stand-in for the app's shrunk copy of the support library's AppCompatActivity: the served
// library's class under the shrunk name.
package a.b.a;

import android.support.v7.app.AppCompatActivity;

public class m extends AppCompatActivity {
}
