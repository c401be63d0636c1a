// Stand-in for AndroidX Fragment (androidx.fragment:fragment): DialogFragment; ImmersionBar's classes name it, so the JVM must load it; the app shows no DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;

/** A fragment that would show a dialog; none is created here, so there is no dialog to return. */
public class DialogFragment extends Fragment {
    public Dialog getDialog() {
        return null;
    }
}
