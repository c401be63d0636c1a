// Stand-in for AndroidX Fragment (androidx.fragment:fragment): FragmentManager; only the members this app, Glide and ImmersionBar call.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the fragments added to one host (an activity, or a parent fragment) and brings each to
 * the host's lifecycle state. Committed transactions run on the main looper, in order.
 */
public class FragmentManager {
    final FragmentActivity mHost;
    final Fragment mParent;
    int mState = Fragment.INITIALIZING;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::executePendingTransactions;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
        if (parent != null) mState = parent.mState;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) return mAdded.get(i);
        }
        return null;
    }

    /** Runs every committed transaction now; true when there was any. */
    public boolean executePendingTransactions() {
        // AndroidX throws IllegalStateException when this runs off the host's main thread. This
        // stub runs the queue on whatever thread calls it, and holds the list lock only while
        // taking each transaction.
        boolean any = false;
        while (true) {
            FragmentTransaction next;
            synchronized (mPending) {
                if (mPending.isEmpty()) break;
                next = mPending.remove(0);
            }
            next.run();
            any = true;
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        synchronized (mPending) {
            mPending.add(transaction);
        }
        mHandler.post(mExecCommit);
    }

    void addFragment(Fragment fragment) {
        if (mAdded.contains(fragment)) throw new IllegalStateException("Fragment already added: " + fragment);
        fragment.mFragmentManager = this;
        fragment.mHost = mHost;
        fragment.mParentFragment = mParent;
        fragment.mAdded = true;
        fragment.mRemoving = false;
        mAdded.add(fragment);
        fragment.moveToState(mState);
    }

    void removeFragment(Fragment fragment) {
        if (!mAdded.remove(fragment)) return;
        fragment.mRemoving = true;
        fragment.moveToState(Fragment.INITIALIZING);
        fragment.mAdded = false;
        fragment.mFragmentManager = null;
        fragment.mParentFragment = null;
    }

    List<Fragment> inContainer(int containerId) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment f : mAdded) {
            if (f.mContainerId == containerId) found.add(f);
        }
        return found;
    }

    /** Moves every fragment to the host's new state; going down, the last added goes first. */
    void dispatchState(int state) {
        boolean down = state < mState;
        mState = state;
        List<Fragment> fragments = new ArrayList<>(mAdded);
        if (down) Collections.reverse(fragments);
        for (Fragment f : fragments) f.moveToState(state);
        if (state == Fragment.INITIALIZING) {
            mAdded.clear();
            synchronized (mPending) {
                mPending.clear();
            }
        }
    }
}
