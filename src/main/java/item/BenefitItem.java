package item;

import model.PlusCouponModel;

/** The row that pages through the card's benefits. */
public class BenefitItem extends PlusCouponModel {
}
