// Stand-in for AndroidX Fragment (androidx.fragment:fragment): FragmentTransaction; only the members this app, Glide and ImmersionBar call.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** A list of add / replace / remove operations applied together when committed. */
public class FragmentTransaction {
    private static final int ADD = 1, REPLACE = 2, REMOVE = 3;

    private final FragmentManager mManager;
    private final List<Object[]> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, 0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, 0, fragment, null);
    }

    private FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        if (fragment == null) throw new NullPointerException("fragment is required");
        mOps.add(new Object[]{cmd, containerViewId, fragment, tag});
        return this;
    }

    /** Runs on the main looper after the current message; no back stack, so it returns -1. */
    public int commit() {
        // This stub makes no saved-state check. AndroidX commit throws IllegalStateException once
        // the host has saved its state, and commitAllowingStateLoss skips that check, so here the
        // two behave alike.
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        mManager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        run();
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    void run() {
        for (Object[] op : mOps) {
            int cmd = (Integer) op[0];
            int containerId = (Integer) op[1];
            Fragment fragment = (Fragment) op[2];
            String tag = (String) op[3];
            if (cmd == REMOVE) {
                mManager.removeFragment(fragment);
                continue;
            }
            if (cmd == REPLACE) {
                for (Fragment old : mManager.inContainer(containerId)) {
                    if (old != fragment) mManager.removeFragment(old);
                }
            }
            // AndroidX throws IllegalStateException when the given tag differs from one the
            // fragment already has; here the new tag simply replaces it.
            if (tag != null) fragment.mTag = tag;
            fragment.mContainerId = containerId;
            if (!fragment.mAdded) mManager.addFragment(fragment);
        }
    }
}
