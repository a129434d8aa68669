package app.message;

import java.util.List;

import annotations.NonNull;

public interface IdListConsumer {
    void accept(@NonNull List<Integer> receiverIds);
}
