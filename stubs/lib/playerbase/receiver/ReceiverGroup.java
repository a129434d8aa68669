/*
 * Stand-in for the video-player library PlayerBase (not served): the receiver group a host
 * creates for its video view.
 */
package playerbase.receiver;

public class ReceiverGroup extends BaseReceiverGroup {
}
