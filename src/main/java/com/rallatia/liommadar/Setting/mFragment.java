package com.rallatia.liommadar.Setting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen shown in MainActivity's relMaster. MainActivity keeps the current one and
 * hands it the back presses no overlay consumed (mBackPressed) and every permission result
 * (mRequestPermissionResult); a screen overrides the hooks it needs.
 */
public class mFragment extends Fragment {

    /**
     * Called by MainActivity.onBackPressed when no dialog, drawer or panel took the press. The
     * base does nothing; each screen decides where back leads.
     */
    public void mBackPressed() {
    }

    /**
     * Called by MainActivity.onRequestPermissionsResult before the activity handles its own codes.
     */
    public void mRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * The activity this screen is attached to (MainActivity), or null when it is detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
