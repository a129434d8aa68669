/*
 * Callback that receives a non-null list of integer receiver ids.
 */
package app.message;

import java.util.List;

import androidx.annotation.NonNull;

public interface IdListConsumer {
    void accept(@NonNull List<Integer> receiverIds);
}
