/*
 * Supplies a support-library Fragment through a single getter.
 */
package app.core;

import android.support.v4.app.Fragment;

public interface ExitFragmentProvider {
    Fragment getFragment();
}
