/*
 * Keeps a short in-memory history of recent log entries. For error, log and not-implemented calls,
 * it also dispatches a report built from the context, level, message, throwable and that history.
 * Each level method first checks that its level's text appears in enabledLevels, then normalizes
 * the tag and enqueues a matching entry type. error, log and the untagged info only require
 * enabledLevels to be non-empty. All writes go through the synchronized enqueue.
 */
package network.http;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ReportingLogger implements Logger {

    private final String enabledLevels;
    private final SdkContext context;
    private final String tag;

    /**
     * Shared by every logging method and passed to each LogDispatch as recent history; enqueue
     * caps it at ten entries.
     */
    private final ConcurrentLinkedQueue entries = new ConcurrentLinkedQueue();

    public ReportingLogger(SdkContext context, String enabledLevels) {
        this.context = context;
        this.tag = "Nimbus";
        this.enabledLevels = enabledLevels;
    }

    // Keeps only the 10 most recent entries.
    private synchronized void enqueue(LogEntry entry) {
        // The size check, eviction and add run under the lock, so concurrent loggers cannot push
        // the queue past ten; the oldest entry is dropped first.
        if (entries.size() >= 10) {
            entries.poll();
        }
        entries.add(entry);
    }

    private boolean isLevelEnabled(LogLevel logLevel) {
        // This is a substring match on the level's toString text, so a level counts as enabled
        // whenever that text appears anywhere in enabledLevels. An empty setting disables every
        // level.
        return !LoggerUtils.isEmpty(enabledLevels) && enabledLevels.contains(logLevel.toString());
    }

    private static String normalizeTag(String tag) {
        // Trims, lower-cases in the root locale and turns each whitespace character into a dot, so
        // " Ad Request " becomes "ad.request"; a null tag throws.
        return tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
    }

    private boolean isEnabled() {
        return !LoggerUtils.isEmpty(enabledLevels);
    }

    @Override
    public final Logger forScope(LogScope scope) {
        return new ScopedLogger(this,  scope);
    }

    @Override
    public final ReportingLogger getLogger() {
        return this;
    }

    @Override
    public final void error(String tag, String message) {
        // Errors skip the per-level check and go through log, which also dispatches them.
        log(tag, message, (Throwable) null, LogLevel.ERROR, null);
    }

    @Override
    public final void error(String tag, String message, Throwable t) {
        log(tag, message, t, LogLevel.ERROR, null);
    }

    @Override
    public final void info(String message) {
        if (!isEnabled()) {
            return;
        }
        // Uses the fixed "Nimbus" tag, normalized to "nimbus", and needs only a non-empty
        // enabledLevels rather than INFO.
        enqueue(new InfoEntry(normalizeTag(this.tag)).withMessage(message));
    }


    @Override
    public final void log(String tag, String message, Throwable t, LogLevel level) {
        log(tag, message, t, level, null);
    }

    @Override
    public final void warn(String tag, String message) {
        if (!isLevelEnabled(LogLevel.WARN)) {
            return;
        }
        enqueue(new LeveledEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), LogLevel.WARN).withMessage(message));
    }

    @Override
    public final void debug(String tag, String message) {
        if (!isLevelEnabled(LogLevel.DEBUG)) {
            return;
        }

        // Debug messages beginning with "JSONObject" are dropped silently.
        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        enqueue(new DebugEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".")).withMessage(message));
    }

    @Override
    public final void info(String tag, String message) {
        if (!isLevelEnabled(LogLevel.INFO)) {
            return;
        }
        enqueue(new InfoEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".")).withMessage(message));
    }

    @Override
    public final void warn(String tag, Throwable e) {
        if (!isLevelEnabled(LogLevel.WARN)) {
            return;
        }

        enqueue(new LeveledEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), LogLevel.WARN).withMessage(e.toString()));
    }

    @Override
    public final void debug(String tag, String message, Throwable e) {
        if (!isLevelEnabled(LogLevel.DEBUG)) {
            return;
        }

        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        // e must be non-null, since its toString is appended after " - ".
        enqueue(new DebugEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".")).withMessage(message + " - " + e.toString()));
    }

    @Override
    public final void warn(String tag, String message, Throwable e) {
        if (!isLevelEnabled(LogLevel.WARN)) {
            return;
        }
        enqueue(new LeveledEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), LogLevel.WARN).withMessage(message + " - " + e.toString()));
    }

    final void debug(String tag, String message, Throwable entry, Map data) {
        if (!isLevelEnabled(LogLevel.DEBUG)) {
            return;
        }
        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        enqueue(new DebugEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".")).withMessage(message + " - " + entry.toString()).withData(data));
    }

    final void log(String tag, String message, Throwable t, LogLevel logLevel, Map<String, Object> data) {
        if (!isEnabled()) {
            return;
        }
        // message must be non-null, since StringBuilder rejects a null String; a throwable, if
        // given, is appended as " - " plus its toString.
        final StringBuilder sb = new StringBuilder(message);
        if (t != null) {
            sb.append(" - ").append(t.toString());
        }
        // The entry is enqueued before dispatch, so the history handed to LogDispatch already
        // includes it, while the bare message and throwable are passed separately.
        enqueue(new EntryBuilder(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".")).withMessage(sb.toString()).withData(data));
        LoggerUtils.dispatch(new LogDispatch(this.context, logLevel, this.entries, new LogMessage(message), t).build(data));
    }

    final void debug(String tag, String message, Map data) {
        if (!isLevelEnabled(LogLevel.DEBUG)) {
            return;
        }
        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        enqueue(new DebugEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".")).withMessage(message).withData(data));
    }

    final void warn(String tag, Throwable entry, Map data) {
        if (!isLevelEnabled(LogLevel.WARN)) {
            return;
        }
        enqueue(new LeveledEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), LogLevel.WARN).withMessage(entry.toString()).withData(data));
    }

    final void info(String message, Map data) {
        if (!isEnabled()) {
            return;
        }
        enqueue(new InfoEntry(normalizeTag(this.tag)).withMessage(message).withData(data));
    }

    final void logNotImplemented(Map data) {
        if (!isEnabled()) {
            return;
        }
        String method = "Method DatabaseContentProvider.insert is not implemented";
        // Recorded at FATAL under the logger's own tag with a fixed message, then dispatched the
        // same way as log, gated only by the non-empty check.
        enqueue(new LeveledEntry(this.tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), LogLevel.FATAL).withMessage(method).withData(data));
        LoggerUtils.dispatch(new LogDispatch(this.context, LogLevel.FATAL, this.entries, new LogMessage(method), null).build(data));
    }

    @Override
    public final void onNotImplemented() {
        logNotImplemented(null);
    }

    final void warn(String tag, String message, Throwable entry, Map data) {
        if (!isLevelEnabled(LogLevel.WARN)) {
            return;
        }
        enqueue(new LeveledEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), LogLevel.WARN).withMessage(message + " - " + entry.toString()).withData(data));
    }

    final void info(String tag, String message, Map data) {
        if (!isLevelEnabled(LogLevel.INFO)) {
            return;
        }
        enqueue(new InfoEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".")).withMessage(message).withData(data));
    }

    public final SdkContext getContext() {
        return this.context;
    }

    public final void warn(String tag, String message, Map data) {
        if (!isLevelEnabled(LogLevel.WARN)) {
            return;
        }
        enqueue(new LeveledEntry(tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), LogLevel.WARN).withMessage(message).withData(data));
    }

}
