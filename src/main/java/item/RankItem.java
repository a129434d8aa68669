package item;

import com.lorlanex.android.tiku.data.rank.RankingModel;

/**
 * A row of a ranking: one ranked user.
 */
public class RankItem {

    public final RankingModel.RankingBean bean;

    public RankItem(RankingModel.RankingBean bean) {
        this.bean = bean;
    }
}
