// Stand-in for a renamed library ViewModel (not served): compile-only.
package Z;

import androidx.lifecycle.ViewModel;

public class a_2 extends ViewModel {
}
