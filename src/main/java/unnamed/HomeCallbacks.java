package unnamed;

import com.lorlanex.android.tiku.ui.home.index.response.HomeExamCardBean;
import com.lorlanex.android.tiku.ui.home.index.response.MockSubjectBean;

/** What the practice home's rows ask of their page. */
public interface HomeCallbacks {

    /** The exam cards and mock-exam rows: book a card, apply for a mock subject, its details loaded. */
    interface HomeFragmentCallback {
        void reserveExamCard(HomeExamCardBean bean);

        void submitMockExamBooking(MockSubjectBean examBean);

        void onMockSubjectInfo(MockSubjectBean examBean);
    }
}
