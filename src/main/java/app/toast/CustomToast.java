/*
 * A long-duration toast whose body is inflated from layout_toast, with separate title and content
 * text views filled from the constructor arguments.
 */
package app.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    public CustomToast(Context context, CharSequence title, CharSequence content) {
        super(context);
        final LayoutInflater inflate = (LayoutInflater.from(context));
        // With a null root, the inflated layout has no parent to take its layout params from.
        final View view = inflate.inflate(R.layout.layout_toast, null);
        final TextView titleView = view.findViewById(R.id.title);
        final TextView contentView = view.findViewById(R.id.content);
        contentView.setText(content);
        titleView.setText(title);
        setDuration(Toast.LENGTH_LONG);
        setView(view);
    }

    /**
     * Builds and shows the toast in one call for callers that need no reference to it.
     */
    public static void show2(Context context, CharSequence title, CharSequence content) {
        CustomToast toast = new CustomToast(context, title, content);
        toast.show();
    }
}
