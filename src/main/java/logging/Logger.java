package logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every tag and Throwable parameter is non-null; a message may be null.
 */
public interface Logger {
	void a(@NonNull String tag, @NonNull Throwable error);
	void d(@NonNull String tag, @Nullable String msg);
	void e(@NonNull String tag, @Nullable String msg);
	void e(@NonNull String tag, @Nullable String msg, @NonNull Throwable error);
	void i(@NonNull String tag, @Nullable String msg);
	void v(@NonNull String tag, @Nullable String msg);
	void w(@NonNull String tag, @Nullable String msg);
}
