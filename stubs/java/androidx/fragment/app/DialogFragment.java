// Stand-in for AndroidX Fragment (androidx.fragment:fragment): DialogFragment; ImmersionBar names it (the app shows none).
package androidx.fragment.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    public Dialog getDialog() {
        return null;
    }
}
