// Stand-in for appcompat's ActionMenuView.OnMenuItemClickListener (not served): compile-only.
package widget;

public interface ItemClickListener {
}
