package app.update.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.update.model.UpdateInfo;

/**
 * Hears the answer of an update check: the newer version, or null when this one is the newest.
 */
public interface UpdateCheckListener {
    void onCheckResult(@Nullable UpdateInfo info, @NonNull UpdateManager manager);

    void onCheckError(@NonNull Throwable throwable);
}
