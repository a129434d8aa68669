package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The package papers (paper type 7) a student may do: those of the question boxes whose unlocking
 * goods (seed `unlock.boxGoods`) a paid order of the student holds; none unless a test pays an order.
 */
public final class UserPapers {

    static {
        StubServer.route("/tiku/box/getUserPaperList", UserPapers::userPapers);
    }

    private UserPapers() {
    }

    private static Object userPapers(StubServer.Request r) {
        r.user();
        long student = Long.parseLong(r.require("studentId"));
        JsonObject boxGoods = StubServer.seed().getAsJsonObject("unlock").getAsJsonObject("boxGoods");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject paper : QuestionBank.papers()) {
            JsonElement goods = boxGoods.get(paper.get("box_id").getAsString());
            if (paper.get("type").getAsInt() != 7 || goods == null) {
                continue;
            }
            for (JsonElement g : goods.getAsJsonArray()) {
                if (Mall.bought(student, g.getAsJsonObject().get("goodsId").getAsLong())) {
                    Map<String, Object> row = ExerciseRecords.paperRow(paper);
                    row.put("type", 7);
                    out.add(row);
                    break;
                }
            }
        }
        return out;
    }
}
