/*
 * Event carrying a single public boolean, set once when the event is constructed.
 */
package com.app.tideswing.model.eventbus;

public class ReportContentEvent {
    public boolean isSubmitReport;

    public ReportContentEvent(boolean isSubmitReport) {
        this.isSubmitReport = isSubmitReport;
    }
}
