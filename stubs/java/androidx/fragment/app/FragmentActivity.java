// Stand-in for AndroidX Fragment (androidx.fragment:fragment): FragmentActivity; only the members this app, Glide and ImmersionBar call.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

/** An Activity that hosts androidx Fragments and moves them along with its own lifecycle. */
public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this, null);

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }
}
