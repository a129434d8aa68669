/*
 * Shows the user's mocks with MyMockViewHolder on the item_my_mock layout. Each holder gets the
 * adapter's item click listener when it is created, and binding hands it its MyMockModel and
 * position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.mockexam.mymock.model.MyMockModel;
import com.lorlanex.android.tiku.ui.mockexam.mymock.viewholder.MyMockViewHolder;

/** The user's mocks, one row each; a row opens its mock. */
public class MockListAdapter extends AbstractBaseRecycleViewAdapter<CouponModel> {

    public MockListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is read when the holder is created, so a listener set later does not reach
        // holders that already exist.
        return new MyMockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_mock, parent, false),
                mOnItemClickListener);
    }

    /**
     * Every item must be a MyMockModel, or the cast throws.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyMockViewHolder) holder).onBindViewHolder(mContext, (MyMockModel) getItem(position), position);
    }
}
