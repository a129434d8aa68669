package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Feedback with the zipped logs, if the user sent them: kept in the order it arrives; the answer is its id. */
public final class Feedback {

    /** One received feedback: its text, sender and the bytes of the log archive (none when no logs were sent). */
    public static final class Entry {
        public final long id;
        public final String content;
        public final long uid;
        public final byte[] log;

        Entry(long id, String content, long uid, byte[] log) {
            this.id = id;
            this.content = content;
            this.uid = uid;
            this.log = log;
        }
    }

    private static final List<Entry> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicLong IDS = new AtomicLong(1);

    static {
        StubServer.route("/feedback/upload", Feedback::upload);
    }

    private Feedback() {
    }

    public static List<Entry> received() {
        return RECEIVED;
    }

    private static Object upload(StubServer.Request r) {
        byte[] log = r.get("log") == null ? new byte[0] : Base64.getDecoder().decode(r.get("log"));
        Entry entry = new Entry(IDS.getAndIncrement(), r.require("content"), r.getLong("uid", 0), log);
        RECEIVED.add(entry);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", entry.id);
        return data;
    }
}
