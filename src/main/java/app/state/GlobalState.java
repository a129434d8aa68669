/*
 * Keeps process-wide state behind the INSTANCE singleton: a nullable session id and an
 * insertion-ordered extras map, both static, so all callers share them.
 */
package app.state;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 全局的一些状态
 */
public final class GlobalState {

    private GlobalState() {

    }

    @NotNull
    public static final GlobalState INSTANCE = new GlobalState();

    @NotNull
    private static final Map<String, String> extras = new LinkedHashMap<>();

    @Nullable
    private static String sessionId;

    @NotNull
    public Map<String, String> getExtras() {
        // Returns the map itself, so callers' changes alter the shared state.
        return extras;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        GlobalState.sessionId = sessionId;
    }
}
