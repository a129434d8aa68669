/*
 * Stand-in for the video-player library PlayerBase (not served): how the picture fits the view.
 */
package playerbase.render;

public enum AspectRatio {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_ORIGIN
}
