package events;

/** The kinds of app-wide messages that screens post to each other over EventBus. */
public enum EventType {
    ON_REFRESH_UNPAY_ORDER_COUNT,
    ON_BUY_GOODS,
    ON_REFRESH_GOODS_DETAIL,
    ON_CHANGE_ORDER_DEATIL_ADDRESS_SUCCESS,
    ON_CHANGE_SECOND_CATEGORY_ID,
    ON_REFRESH_USER_CREDIT,
    ON_REFRESH_INTEGRATION_GOODS,
    ON_REFRESH_LIVE_SUBSCRIBE_STATE,
    ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE,
    REFRESH_ORDER_CONFIRM_TOP_PRICE,
    /** A study-center paper was handed in. */
    ON_CS_PAPER_SUBMIT,
    /** The question screens' answer events, as a question panel hears them. */
    bottom_show_answer,
    more_auto_show_answer,
    show_case_view_answer,
    /** The downloaded files changed (a material page deleted some). */
    KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE
}
