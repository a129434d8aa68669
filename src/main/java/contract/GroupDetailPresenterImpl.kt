package contract

/** The assistant fragment's name for the chat host the inspiration panels load for. */
typealias GroupDetailPresenterImpl = group.GroupDetailPresenterImpl
