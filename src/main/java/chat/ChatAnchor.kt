package chat

/** A chat page that the input layouts send to; the pages here hand none, so the layouts' own defaults apply. */
interface ChatAnchor
