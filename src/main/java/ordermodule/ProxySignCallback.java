package ordermodule;

/** Told by the order screen how a cart change for one goods row ended. */
public interface ProxySignCallback {
    void onCartUpdated();

    void onGoodsUnselected(boolean isModify);

    void onGoodsSelected();

    void onSaveResult(boolean isSuccess);

    void setOnDelCartDetailFailure(boolean flag);

    void onAddApplyToCartFailure();

    void onAddApplyToCartSuccess();

    /** The steps below are told only where a row waits on them; others ignore them. */
    default void onAddPairFailure() {
    }

    default void onAddApplyFailure() {
    }

    default void onCheckSuccess() {
    }

    default void onSelectSuccess() {
    }

    default void onCheckChangeSuccess(boolean flag) {
    }

    /** A row's check is put back after a change of the cart failed. */
    default void restoreCheckedState(boolean isEditing) {
    }
}
