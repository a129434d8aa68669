/*
 * A RelativeLayout popup body that inflates a chosen layout and turns taps on two of its child
 * views into confirm and cancel callbacks. PopupBuilder collects the layout and the two view ids,
 * and create() passes them to the four-argument constructor, which puts a click listener on each
 * child. Each tap calls onConfirm or onCancel, which forward to the Callback2 set through
 * setCallback, and only then records the click for SensorsData auto-tracking. The view never hides
 * itself; the callback's onDismiss is where the host must remove it.
 */
package com.zaltenex.edu.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonPopupView extends RelativeLayout {
  protected Callback2 callback;

  /**
   * Inflates nothing and attaches no listeners, so a popup built this way fires callbacks only if
   * a subclass calls onConfirm or onCancel itself.
   */
  protected CommonPopupView(Context context) {
    super(context);
  }

  /**
   * The specific cancel callback runs before onDismiss, so the host knows which button closed the
   * popup before tearing it down; with no callback set the tap does nothing.
   */
  protected void onCancel() {
    if (callback != null) {
      callback.onCancelClick();
      callback.onDismiss();
    }
  }

  protected void onConfirm() {
    if (callback != null) {
      callback.onConfirmClick();
      callback.onDismiss();
    }
  }

  public interface Callback2 {
    void onConfirmClick();

    void onCancelClick();

    void onDismiss();
  }

  /**
   * 设置回调
   */
  public void setCallback(Callback2 c) {
    callback = c;
  }

  protected CommonPopupView(Context context, int layoutRes, int firstViewId, int secondViewId) {
    super(context);
    // With attachToRoot true the inflated tree becomes a child of this view, so both id lookups
    // below search inside the popup.
    final View view = LayoutInflater.from(context).inflate(layoutRes, this, true);
    View confirmView = view.findViewById(firstViewId);
    confirmView.setClickable(true);
    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        onConfirm();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    View cancelView = view.findViewById(secondViewId);
    cancelView.setClickable(true);
    cancelView.setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        onCancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  public static class PopupBuilder {
    private int layoutRes;
    private int firstViewId;
    private int secondViewId;

    public PopupBuilder setLayoutRes(int a) {
      layoutRes = a;
      return this;
    }

    public PopupBuilder setFirstViewId(int b) {
      firstViewId = b;
      return this;
    }

    public PopupBuilder setSecondViewId(int c) {
      secondViewId = c;
      return this;
    }

    public CommonPopupView create(Context activity) {
      return new CommonPopupView(activity, layoutRes, firstViewId, secondViewId);
    }
  }
}
