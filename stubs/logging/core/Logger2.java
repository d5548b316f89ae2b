// Stand-in for the app's logging library (logging.core.Logger2): writes to logcat and to one optional sink.
package logging.core;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger2 {

    public interface Sink {
        void write(String line);
    }

    private static final String TAG = "Cacao";
    private static volatile Sink sink;

    private Logger2() {
    }

    public static void setSink(Sink newSink) {
        sink = newSink;
    }

    public static void info(String message) {
        Log.i(TAG, message);
        write("I " + message);
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
        StringWriter trace = new StringWriter();
        if (throwable != null) {
            throwable.printStackTrace(new PrintWriter(trace));
        }
        write("E " + message + "\n" + trace);
    }

    private static void write(String line) {
        Sink current = sink;
        if (current != null) {
            current.write(line);
        }
    }
}
