package item;

/**
 * The row shown when a ranking has nobody yet.
 */
public class EmptyRankItem {
}
