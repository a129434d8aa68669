package guide;

/** The steps of the live room's guide, each shown once. */
public enum GuideStep {
    One, Microphone, Camera, Switch, MoreAction, HandUp
}
