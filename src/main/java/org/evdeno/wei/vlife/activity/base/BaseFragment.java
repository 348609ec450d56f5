package org.evdeno.wei.vlife.activity.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab fragments; isDestroy tells late callbacks that the fragment is gone.
 */
public class BaseFragment extends Fragment {
    protected boolean isDestroy;

    @Override
    public void onDestroy() {
        // Never cleared, since a destroyed fragment instance is not brought back.
        isDestroy = true;
        super.onDestroy();
    }
}
