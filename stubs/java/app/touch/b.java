// Stand-in for appcompat's ActionMenuItemView.PopupCallback (not served): compile-only.
package app.touch;

public interface b {
}
