package payload;

/** What a home row's view holder may be handed beside its model; the chapter card keeps it and reads nothing of it. */
public class ViewHolderPayload {
}
