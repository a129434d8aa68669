package coupon;

/**
 * The live room's goods panel asks the room to open the user's coupons.
 */
public class OpenCouponEvent {
}
