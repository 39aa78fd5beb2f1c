// Stand-in for firebase-crashlytics' log record (not served): compile-only.
package tasks;

public class LogRecord {
}
