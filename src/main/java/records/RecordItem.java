package records;

/** A record of a list. */
public class RecordItem {
}
