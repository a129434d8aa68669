package secondfloor

/** A host told when the second floor opens (true) and closes. */
interface SecondFloorHost {
    fun setHostsState(isOpen: Boolean)
}
