// Stand-in for appcompat's MenuItemImpl as seen by the cascading popup (not served): compile-only.
package menu;

public class MenuItemInfo {
}
