package item;

import model.EquityCardData;

/** The row that sells the card (its tiers from the card's config list). */
public class PlusBenefitsItem extends EquityCardData {
}
