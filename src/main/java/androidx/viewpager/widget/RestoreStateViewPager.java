package androidx.viewpager.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.lorlanex.android.tiku.model.wrapper.QuestionStoreState;

import java.util.List;

/**
 * The question pager: after the system restores it, it tells its listener, so that the screen
 * puts the saved answers back on its questions (QuestionRestoreManager) and goes to the saved page.
 */
public class RestoreStateViewPager extends ViewPager {

    public interface OnRestoreQuestionWrapperListListener {
        void onRestoreQuestionWrapperList(List<QuestionStoreState> questionWrappers, int viewPagerCurrentItem);
    }

    private OnRestoreQuestionWrapperListListener listener;

    public RestoreStateViewPager(Context context) {
        super(context);
    }

    public RestoreStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRestoreQuestionWrapperListListener(OnRestoreQuestionWrapperListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        if (listener != null) {
            listener.onRestoreQuestionWrapperList(null, getCurrentItem());
        }
    }
}
