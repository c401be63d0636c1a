// Stand-in for AndroidX Fragment (androidx.fragment:fragment): Fragment; only the members this app, Glide, ImmersionBar and lib_zxing's stand-in call.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of an activity with its own lifecycle, driven by its FragmentManager: attach, create,
 * view (added to the container when it has one), activity-created, start, resume, and back down.
 */
public class Fragment {
    static final int INITIALIZING = 0, ATTACHED = 1, CREATED = 2, ACTIVITY_CREATED = 3, STARTED = 4, RESUMED = 5;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    Fragment mParentFragment;
    private FragmentManager mChildFragmentManager;
    boolean mAdded;
    boolean mRemoving;
    int mContainerId;
    String mTag;
    private Bundle mArguments;
    private View mView;

    public Fragment() {
    }

    /**
     * There is no check here, where the real class throws IllegalStateException once the fragment
     * is added and its state has been saved.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mHost;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    /** The manager this fragment was added to, or null. */
    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) mChildFragmentManager = new FragmentManager(mHost, this);
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public View getView() {
        return mView;
    }

    public final String getTag() {
        return mTag;
    }

    public final int getId() {
        return mContainerId;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    /**
     * There is no hidden check, where the real isVisible also requires that the fragment is not
     * hidden.
     */
    public final boolean isVisible() {
        return isAdded() && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityForResult(intent, requestCode);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** One step at a time to the target state; children follow up after and go down before. */
    void moveToState(int target) {
        // Every callback gets a null savedInstanceState, so nothing is restored, where the real
        // class passes the saved state when it recreates a fragment. Callbacks are also not
        // checked for a call to super, which the real class enforces with SuperNotCalledException.
        while (mState < target && mHost != null) {
            switch (mState) {
                case INITIALIZING: onAttach(mHost); break;
                case ATTACHED: onCreate(null); break;
                case CREATED: createView(); onActivityCreated(null); break;
                case ACTIVITY_CREATED: onStart(); break;
                default: onResume(); break;
            }
            mState++;
            if (mChildFragmentManager != null) mChildFragmentManager.dispatchState(mState);
        }
        while (mState > target) {
            if (mChildFragmentManager != null) mChildFragmentManager.dispatchState(mState - 1);
            switch (mState) {
                case RESUMED: onPause(); break;
                case STARTED: onStop(); break;
                case ACTIVITY_CREATED: destroyView(); break;
                case CREATED: onDestroy(); break;
                default: onDetach(); mHost = null; break;
            }
            mState--;
        }
    }

    private void createView() {
        ViewGroup container = mContainerId != 0 ? (ViewGroup) mHost.findViewById(mContainerId) : null;
        if (mContainerId != 0 && container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(mContainerId) + " for fragment " + this);
        }
        mView = onCreateView(LayoutInflater.from(mHost), container, null);
        if (mView != null) {
            if (container != null) container.addView(mView);
            onViewCreated(mView, null);
        }
    }

    private void destroyView() {
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mTag != null ? " tag=" + mTag : "") + (mContainerId != 0 ? " id=0x" + Integer.toHexString(mContainerId) : "") + "}";
    }
}
