// Stand-in for fragment's menu host internals (not served): compile-only.
package widget;

import androidx.appcompat.widget.ActionMenuView;

public abstract class FragmentMenuHost implements ActionMenuView.OnMenuItemClickListener {
    public Host host;

    public static class Host {
        public Manager fragmentManager;
    }

    public static class Manager {
        public Object fragments;
    }
}
