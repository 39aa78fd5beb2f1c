// Stand-in for profileinstaller's DiagnosticsCallback (not served): compile-only.
package q0;

public interface b {
    void g(int code, Object data);

    void f();
}
