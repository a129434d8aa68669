package item;

/**
 * The title row of a ranking, by its type.
 */
public class RankTitleItem {

    public final int type;

    public RankTitleItem(int type) {
        this.type = type;
    }
}
