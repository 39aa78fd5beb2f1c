// Stand-in for profileinstaller's diagnostics callback holder (not served): compile-only.
package app.user;

public class CallbackHolder {
    public Object callback;
}
