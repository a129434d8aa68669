/*
 * Shows a loading dialog with a text line that can be changed and a cancel button. Both
 * constructors inflate a fixed layout and look up both views, so setMessage works on any instance.
 * The window background is made transparent, so only the layout's own drawing shows. Pressing
 * cancel dismisses the dialog and then reports the click to Sensors Data analytics.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.tiku.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadingDialog extends Dialog {

	private TextView messageView;

	public LoadingDialog(@NonNull Context context) {
		// Uses a fixed theme resource id when the caller gives none.
		this(context, 2131952903);
	}

	public LoadingDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
        setContentView(2131493217);
		messageView = (TextView) findViewById(R.id.tv_loading_message);
        findViewById(R.id.btn_loading_cancel).setOnClickListener(this::onCancelClicked);
        // ColorDrawable(0) is a fully transparent color, so the window frame draws nothing.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

	@SensorsDataInstrumented
	private void onCancelClicked(View view) {
		dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	/**
	 * The gravity is set on the window attributes before show(), so the dialog opens centered.
	 */
	public void showCentered() {
        Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		window.setAttributes(layoutParams);
		show();
	}
}
