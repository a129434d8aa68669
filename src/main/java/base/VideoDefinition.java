/*
 * Holds one definition number and playable URL of a lesson video, and carries the pair through a
 * Parcel. writeToParcel and the Parcel constructor must agree on field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playable address of a lesson and its definition (1 high, 2 standard, 3 smooth); a play item
 * keeps its definitions by that number.
 */
public class VideoDefinition implements Parcelable {

    private int type;
    private String url;

    public VideoDefinition() {
    }

    public VideoDefinition(int type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * Reads the int first and then the string, exactly as writeToParcel writes them. Reordering
     * either side would hand back a wrong type and URL.
     */
    protected VideoDefinition(Parcel in) {
        type = in.readInt();
        url = in.readString();
    }

    /**
     * Returns the field that setType writes.
     */
    public int getDefinition() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoDefinition> CREATOR = new Creator<VideoDefinition>() {
        @Override
        public VideoDefinition createFromParcel(Parcel source) {
            return new VideoDefinition(source);
        }

        @Override
        public VideoDefinition[] newArray(int size) {
            return new VideoDefinition[size];
        }
    };

    @Override
    public String toString() {
        return "VideoDefinition{" + type + ", " + url + '}';
    }
}
