package cn.elletix.petxin;

import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/** A handler for the stand-in's log (Backend.LOG) that hands each logged line to the test, as a phone's inbox reads an SMS. */
public final class BackendLog extends Handler {
    private final Consumer<String> reader;

    public BackendLog(Consumer<String> reader) {
        this.reader = reader;
    }

    @Override
    public void publish(LogRecord record) {
        reader.accept(record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
