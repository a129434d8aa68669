package media

/** A picture, sound or video that a user's answer holds. */
class MediaItem
