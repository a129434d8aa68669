package base;

/** An item of a list. */
public class BaseItem {
}
