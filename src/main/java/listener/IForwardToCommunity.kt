package listener

/** A share listener that can forward the shared content to the community. */
interface IForwardToCommunity {
    fun forwardToCommunity()
}
