package params;

import android.os.Parcelable;

/** The parameters a screen is opened with, carried in its intent (BaseSingleFragmentActivity.INTENT_PARAMS). */
public interface IntentParams extends Parcelable {
}
