package params;

import android.os.Parcelable;

/** What a social circle screen is opened with, handed over in its intent as "intent_params". */
public abstract class BaseParams implements Parcelable {
}
