package item

/** The head row of a comment list: its title and add button, loading while the first page comes. */
class LoadingItem @JvmOverloads constructor(val isLoading: Boolean = true)
