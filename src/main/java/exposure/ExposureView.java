package exposure;

import android.view.View;

import java.util.List;

/**
 * A page whose listed views are reported to exposure tracking when shown.
 */
public interface ExposureView {

    List<View> getExposureViews();
}
