/*
 * Inflates the item layout into itself as a vertical LinearLayout and keeps its four text views,
 * which the setters fill. The content line is either plain text or a tappable action. The other
 * three lines place the given text into formatted string resources.
 */
package com.lorlanex.android.tiku.ui.privacyinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One kind of collected information: what was collected (or an action that shows it), what for,
 * when, and how much.
 */
public class PrivacyInfoItemView extends LinearLayout {

    private final TextView contentView;
    private final TextView purposeView;
    private final TextView scenarioView;
    private final TextView statusView;

    public PrivacyInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing attachToRoot as true puts the layout's views under this view before the lookups
        // below. All four ids must therefore exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_privacy_info_item, this, true);
        contentView = findViewById(R.id.privacy_item_content);
        purposeView = findViewById(R.id.privacy_item_purpose);
        scenarioView = findViewById(R.id.privacy_item_scenario);
        statusView = findViewById(R.id.privacy_item_status);
    }

    public void setContentInfo(String content) {
        contentView.setText(content);
        // Clears any click action left by setContentAction, so plain text is never tappable.
        contentView.setOnClickListener(null);
    }

    /** Shows the text as a link that runs the action. */
    public void setContentAction(String text, Function0<Unit> action) {
        // The appended " >" marks the text as a link. For example, "Contacts" shows as "Contacts
        // >".
        contentView.setText(text + " >");
        contentView.setOnClickListener(v -> action.invoke());
    }

    public void setUsagePurpose(String purpose) {
        // The resource is a format string that takes the purpose as its only argument. The
        // scenario and status lines below work the same way.
        purposeView.setText(getContext().getString(R.string.privacy_item_purpose, purpose));
    }

    public void setUsageScenario(String scenario) {
        scenarioView.setText(getContext().getString(R.string.privacy_item_scenario, scenario));
    }

    public void setCollectionStatus(String status) {
        statusView.setText(getContext().getString(R.string.privacy_item_status, status));
    }
}
