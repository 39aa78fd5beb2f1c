// Stand-in for fragment's menu host internals (not served): compile-only.
package widget;

public class FragmentMenuHost implements ItemClickListener {
    public Host host;

    public static class Host {
        public Manager fragmentManager;
    }

    public static class Manager {
        public Object fragments;
    }
}
