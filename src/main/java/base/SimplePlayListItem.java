/*
 * Play-list entry with title, duration, video type and a map from definition number to
 * VideoDefinition, plus the logic that picks a play URL. The URL getters try definitions in a
 * fixed priority order and return the first non-empty URL, recording its definition in
 * currentDefinition as a side effect. They return null if none is found. The parcel form writes
 * the scalars, then the map size, then key and value pairs, and the Parcel constructor reads them
 * back in the same order.
 */
package base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorlanex.android.platform.utils.BelongPageNoticeListener;

import java.util.HashMap;
import java.util.Map;

public class SimplePlayListItem implements Parcelable {

    protected int videoType;
    protected String title;
    protected long duration;
    /**
     * The selection methods only look at keys 1, 2 and 3. Other keys can be stored but are reached
     * only through getPlayUrl(definition) or getDefinitionByUrl.
     */
    protected HashMap<Integer, VideoDefinition> definitions = new HashMap<>();
    protected int currentDefinition;

    public SimplePlayListItem() {
    }

    public void addDefinition(VideoDefinition videoDefinition) {
        definitions.put(videoDefinition.getDefinition(), videoDefinition);
    }

    /**
     * Tries 1, then 2, then 3. For example, a map holding only 2 and 3 returns the URL for 2 and
     * sets currentDefinition to 2. If none has a URL it returns null and leaves currentDefinition
     * unchanged.
     */
    protected String selectAvailableUrl() {
        if (!TextUtils.isEmpty(getUrlOfDefinition(1))) {
            currentDefinition = 1;
            return getUrlOfDefinition(1);
        } else if (!TextUtils.isEmpty(getUrlOfDefinition(2))) {
            currentDefinition = 2;
            return getUrlOfDefinition(2);
        } else if (!TextUtils.isEmpty(getUrlOfDefinition(3))) {
            currentDefinition = 3;
            return getUrlOfDefinition(3);
        }
        return null;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getTitle() {
        return title;
    }

    public int getCurrentDefinition() {
        return currentDefinition;
    }

    public String getPlayUrl() {
        // 没指定画质时，按默认顺序选择
        return selectAvailableUrl();
    }

    /**
     * A requested definition with a URL wins. Otherwise selection falls back to the 1, 2, 3 order,
     * so requesting 3 when only 1 exists returns 1's URL and sets currentDefinition to 1.
     */
    public String getPlayUrl(int definition) {
        if (!TextUtils.isEmpty(getUrlOfDefinition(definition))) {
            currentDefinition = definition;
            return getUrlOfDefinition(definition);
        } else {
            // 指定画质没有地址时，按默认顺序选择
            return selectAvailableUrl();
        }
    }

    /**
     * The try order is 1, 2, 3 by default, 3, 2, 1 for G2, and 2, 3, 1 for G3. For example, G3
     * with only 1 and 3 present returns 3's URL and sets currentDefinition to 3.
     */
    public String getPlayUrlByQuality(BelongPageNoticeListener.IntegrationUserCallback quality) {
        int high = 1;
        int normal = 2;
        int low = 3;
        if (quality == BelongPageNoticeListener.IntegrationUserCallback.G2) {
            high = 3;
            low = 1;
        } else if (quality == BelongPageNoticeListener.IntegrationUserCallback.G3) {
            high = 2;
            normal = 3;
            low = 1;
        }
        if (!TextUtils.isEmpty(getUrlOfDefinition(high))) {
            currentDefinition = high;
            return getUrlOfDefinition(high);
        } else if (!TextUtils.isEmpty(getUrlOfDefinition(normal))) {
            currentDefinition = normal;
            return getUrlOfDefinition(normal);
        } else if (!TextUtils.isEmpty(getUrlOfDefinition(low))) {
            currentDefinition = low;
            return getUrlOfDefinition(low);
        }
        return null;
    }

    public long getDuration() {
        return duration;
    }

    public HashMap<Integer, VideoDefinition> getDefinitions() {
        return definitions;
    }

    /**
     * Returns the key of an entry whose URL equals url, or -1 if none matches or url is null. If
     * two definitions share a URL, HashMap iteration order decides which key comes back.
     */
    public int getDefinitionByUrl(String url) {
        for (Map.Entry<Integer, VideoDefinition> entry : definitions.entrySet()) {
            String definitionUrl = entry.getValue().getUrl();
            int definition = entry.getKey();
            if (!TextUtils.isEmpty(definitionUrl)) {
                if (definitionUrl.equals(url)) {
                    return definition;
                }
            }
        }

        return -1;
    }

    /**
     * Returns null when the definition has no entry; otherwise it returns whatever that
     * VideoDefinition's getUrl gives.
     */
    public String getUrlOfDefinition(int definition) {
        if (definitions.get(definition) == null) {
            return null;
        }

        if (definitions.get(definition) == null) {
            return null;
        }

        return definitions.get(definition).getUrl();
    }

    /**
     * Checks only definitions 1 to 3, matching what the selection methods can return.
     */
    public boolean hasAnyUrl() {
        return !TextUtils.isEmpty(getUrlOfDefinition(1))
                || !TextUtils.isEmpty(getUrlOfDefinition(2))
                || !TextUtils.isEmpty(getUrlOfDefinition(3));
    }

    /******************     Setter  *********************/

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrentDefinition(int currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "SimplePlayListItem{" +
                "mSupportVideoDefinitions=" + definitions +
                ", playUrlDefinition=" + currentDefinition +
                '}';
    }

    /**
     * Keeps the given map itself, so later changes to that map show up in this item.
     */
    public void setDefinitions(HashMap<Integer, VideoDefinition> definitions) {
        this.definitions = definitions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.videoType);
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeInt(this.currentDefinition);
        // The size goes first so the Parcel constructor knows how many key and value pairs to
        // read.
        dest.writeInt(this.definitions.size());
        for (Map.Entry<Integer, VideoDefinition> entry : this.definitions.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected SimplePlayListItem(Parcel in) {
        this.videoType = in.readInt();
        this.title = in.readString();
        this.duration = in.readLong();
        this.currentDefinition = in.readInt();
        int mSupportVideoDefinitionsSize = in.readInt();
        for (int i = 0; i < mSupportVideoDefinitionsSize; i++) {
            int key = in.readInt();
            // The VideoDefinition class loader is passed so readParcelable can find the class's
            // CREATOR.
            VideoDefinition value = in.readParcelable(VideoDefinition.class.getClassLoader());
            this.definitions.put(key, value);
        }
    }

    public static final Creator<SimplePlayListItem> CREATOR = new Creator<SimplePlayListItem>() {
        @Override
        public SimplePlayListItem createFromParcel(Parcel source) {
            return new SimplePlayListItem(source);
        }

        @Override
        public SimplePlayListItem[] newArray(int size) {
            return new SimplePlayListItem[size];
        }
    };
}
