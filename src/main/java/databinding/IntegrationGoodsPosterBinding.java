/*
 * Inflates R.layout.integration_goods_poster without a parent and keeps the views a poster is
 * filled from: an avatar and nickname, a goods cover, name and price, and a mini program code
 * image.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** The views of integration_goods_poster: a credit goods' share poster. */
public final class IntegrationGoodsPosterBinding implements ViewBinding {
    public final LinearLayout layoutContent;
    public final ImageView ivAvatar;
    public final TextView tvNickName;
    public final ImageView ivGoodsCover;
    public final TextView tvGoodsName;
    public final TextView tvPrice;
    public final ImageView ivMiniProgramCode;

    private IntegrationGoodsPosterBinding(LinearLayout rootView) {
        // The LinearLayout root is kept as layoutContent with no separate root field, so getRoot
        // and layoutContent return the same object.
        layoutContent = rootView;
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvNickName = rootView.findViewById(R.id.tv_nick_name);
        ivGoodsCover = rootView.findViewById(R.id.iv_goods_cover);
        tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
        tvPrice = rootView.findViewById(R.id.tv_price);
        ivMiniProgramCode = rootView.findViewById(R.id.iv_mini_program_code);
    }

    @Override
    public View getRoot() {
        return layoutContent;
    }

    public static IntegrationGoodsPosterBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are ignored, so its size comes from whoever
        // attaches or measures it.
        return new IntegrationGoodsPosterBinding((LinearLayout) inflater.inflate(R.layout.integration_goods_poster, null, false));
    }
}
