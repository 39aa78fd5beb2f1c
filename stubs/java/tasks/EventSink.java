// Stand-in for firebase-crashlytics' FileLogStore (not served): compile-only.
package tasks;

public interface EventSink {
    Object handle(LogRecord record);

    void close();

    String readText();

    void writeEntry(String message, long time);
}
