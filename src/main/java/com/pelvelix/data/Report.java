/*
 * Immutable record of one report: the reported player's name, the reporter's name and the reason,
 * all set once; ReportCommand takes the time from System.currentTimeMillis.
 */
package com.pelvelix.data;

/** A report; the timestamp is in milliseconds. */
public class Report {
    private final String target;
    private final String reporter;
    private final String reason;
    private final long timestamp;

    /**
     * Nothing is checked, so nulls are stored as given.
     */
    public Report(String target, String reporter, String reason, long timestamp) {
        this.target = target;
        this.reporter = reporter;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    public String getTarget() {
        return target;
    }

    public String getReporter() {
        return reporter;
    }

    public String getReason() {
        return reason;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
