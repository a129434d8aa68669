package model

/** A row of a circle list that is not a post. */
open class ListItem
