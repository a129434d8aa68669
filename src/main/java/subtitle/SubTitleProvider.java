package subtitle;

import androidx.annotation.Nullable;

import com.lorlanex.android.player.subtitle.info.SubTitleInfo;

/** A play item that may carry subtitles for the player to show. */
public interface SubTitleProvider {

    @Nullable
    SubTitleInfo getSubTitleInfo();
}
