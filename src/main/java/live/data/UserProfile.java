package live.data;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
    public String avatar;
    public String nickname;
    public long uid;

    /**
     * This returns null when the JSON is malformed or any key is missing, so callers must check
     * for null.
     */
    public static UserProfile parseFromJson(String json) {
        UserProfile userProfile = new UserProfile();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // uid is a long and is read with getLong, so the full long range is
            // supported.
            userProfile.uid = jsonObject.getLong("uid");
            userProfile.nickname = jsonObject.getString("nickname");
            userProfile.avatar = jsonObject.getString("avatar");
            return userProfile;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
