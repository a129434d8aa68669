package toggle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.viewholder.SectionViewHolder;
import com.lorlanex.android.tiku.R;

/**
 * The row under a list that shows the rows its section holds back, after the anchor row, or hides
 * them again.
 */
public class ExpandToggleItem implements CouponModel {

    /** The view type of the toggle row. */
    public static final int TYPE = 1087897;

    private String expandText;
    private String collapseText;
    private int expandIcon;
    private int collapseIcon;
    private SectionViewHolder<?> section;
    private Object anchorItem;
    private boolean expanded;

    @Override
    public int type() {
        return TYPE;
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    public void setExpandIcon(int expandIcon) {
        this.expandIcon = expandIcon;
    }

    public void setCollapseIcon(int collapseIcon) {
        this.collapseIcon = collapseIcon;
    }

    public void setSection(SectionViewHolder<?> section) {
        this.section = section;
    }

    public void setAnchorItem(Object anchorItem) {
        this.anchorItem = anchorItem;
    }

    /** Shows the text and icon of the state and flips it on a click. */
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.toggle_text)).setText(expanded ? collapseText : expandText);
        ((ImageView) view.findViewById(R.id.toggle_icon)).setImageResource(expanded ? collapseIcon : expandIcon);
        view.setOnClickListener(v -> {
            expanded = !expanded;
            if (expanded) {
                section.expand(anchorItem);
            } else {
                section.collapse();
            }
            bind(view);
        });
    }
}
