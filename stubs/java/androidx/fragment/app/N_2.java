// Stand-in for fragment's package-private FragmentManagerViewModel (not served): compile-only.
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

public class N_2 extends ViewModel {
    public N_2(boolean stateAutomaticallySaved) {
    }
}
