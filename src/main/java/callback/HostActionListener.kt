package callback

/** A case answer page's host that acts on the page's host action. */
interface HostActionListener {
    fun onHostAction()
}
