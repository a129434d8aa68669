/*
 * Play-list entry that adds a local file path, a CDN URL and a direct HTTP URL to the
 * definition-based URLs it inherits, and carries subtitle info. While preferRemote is true and
 * httpUrl is non-empty, both getPlayUrl variants return httpUrl and set currentDefinition to -1.
 * Otherwise they fall back to the superclass's definition selection. The parcel form appends the
 * three strings after the superclass fields.
 */
package base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lorlanex.android.player.subtitle.info.SubTitleInfo;

import subtitle.SubTitleProvider;

public class BasePlayListItem extends SimplePlayListItem implements Parcelable, SubTitleProvider {
    protected boolean preferRemote = true;
    protected String filePath;
    protected String cdnUrl;
    protected String httpUrl;

    public static boolean isLocalPath(BasePlayListItem item) {
        if (item != null) {
            String playUrl = item.getPlayUrl();
            if (TextUtils.isEmpty(playUrl)) {
                return false;
            }
            return !playUrl.startsWith("http://") && !playUrl.startsWith("https://");
        }
        return false;
    }


    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Neither subTitleInfo nor preferRemote is written to the parcel, so after unparceling the
     * subtitle is null and preferRemote is back to its initial true.
     */
    private SubTitleInfo subTitleInfo;

    public void setSubTitleInfo(SubTitleInfo subTitleInfo) {
        this.subTitleInfo = subTitleInfo;
    }


    /**
     * 字幕信息
     */
    @Override
    @Nullable
    public SubTitleInfo getSubTitleInfo() {
        return subTitleInfo;
    }

    @Override
    public String getPlayUrl() {
        // 强制设定优先级， 先使用remote
        if (preferRemote && !TextUtils.isEmpty(httpUrl)) {
            // -1 marks a URL that belongs to no definition, the same value getDefinitionByUrl
            // returns when nothing matches.
            currentDefinition = -1;
            return httpUrl;
        }
        return super.getPlayUrl();
    }

    @Override
    public String getPlayUrl(int definition) {
        // 强制设定优先级， 先使用remote
        if (preferRemote && !TextUtils.isEmpty(httpUrl)) {
            currentDefinition = -1;
            return httpUrl;
        }
        // Without a remote URL, the requested definition is tried first and then the default
        // order.
        return super.getPlayUrl(definition);
    }


    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }


    public BasePlayListItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.filePath);
        dest.writeString(this.cdnUrl);
        dest.writeString(this.httpUrl);
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes: superclass fields first, then filePath,
     * cdnUrl and httpUrl.
     */
    protected BasePlayListItem(Parcel in) {
        super(in);
        this.filePath = in.readString();
        this.cdnUrl = in.readString();
        this.httpUrl = in.readString();
    }

    public static final Creator<BasePlayListItem> CREATOR = new Creator<BasePlayListItem>() {
        @Override
        public BasePlayListItem createFromParcel(Parcel source) {
            return new BasePlayListItem(source);
        }

        @Override
        public BasePlayListItem[] newArray(int size) {
            return new BasePlayListItem[size];
        }
    };
}
