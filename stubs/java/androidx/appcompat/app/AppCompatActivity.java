// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): AppCompatActivity; only the members this app calls.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** The app's activities' base; everything it is called for comes from FragmentActivity and Activity. */
public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }
}
