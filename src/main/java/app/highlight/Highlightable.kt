package app.highlight

/** A view whose text can be marked (highlighted). */
interface Highlightable
