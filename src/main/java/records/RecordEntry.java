package records;

/** A record nested in another. */
public class RecordEntry {
}
