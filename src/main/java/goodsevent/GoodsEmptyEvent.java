package goodsevent;

/** The room's signal that the explained goods card is to show the goods group it was handed. */
public class GoodsEmptyEvent {
}
