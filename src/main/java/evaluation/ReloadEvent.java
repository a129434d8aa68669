package evaluation;

/** A teacher evaluation was added: the teacher page shows it. */
public class ReloadEvent {
}
