/*
 * Adds no members to BaseComponent; subclasses inherit its behaviour unchanged.
 */
package app.base;

import com.lorlanex.android.tiku.common.base.BaseComponent;

public class TikuBaseComponent extends BaseComponent {
}
