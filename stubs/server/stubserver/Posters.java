package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's share posters (seed "posters"): the poster of a style (and of a scene, where
 * the poster names one), with its title and body templates, background and line of encouragement.
 */
public final class Posters {

    static {
        StubServer.route("/op/sharePoster/getSharePosterDetail", r -> {
            String style = r.require("styleType");
            String scene = r.get("sceneType");
            for (JsonElement e : StubServer.seed().getAsJsonArray("posters")) {
                JsonObject poster = e.getAsJsonObject();
                if (poster.get("styleType").getAsString().equals(style)
                        && (!poster.has("sceneType") || poster.get("sceneType").getAsString().equals(scene))) {
                    return poster;
                }
            }
            throw new StubServer.ApiError(404, "暂无该海报");
        });
    }

    private Posters() {
    }
}
