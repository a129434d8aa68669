package report;

/** The server's answer to a question error report. */
public class ReportResult {
}
