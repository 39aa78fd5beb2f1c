// Stand-in for fragment's menu host internals (not served): compile-only.
package widget;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

public class FragmentMenuHost implements ActionMenuView.OnMenuItemClickListener {
    public Host host;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    public static class Host {
        public Manager fragmentManager;
    }

    public static class Manager {
        public Object fragments;
    }
}
