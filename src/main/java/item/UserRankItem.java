package item;

import com.lorlanex.android.tiku.data.rank.RankingModel;

/**
 * A row of a ranking: the user's own place.
 */
public class UserRankItem {

    public final RankingModel.RankingBean bean;

    public UserRankItem(RankingModel.RankingBean bean) {
        this.bean = bean;
    }
}
