/*
 * Asks the server once, when the view is created, for the user's chapter exercise records and
 * shows each as a text row with its right and total counts. The request lives in a
 * CompositeDisposable that is cleared with the view, and a tap maps the row position back into the
 * same answer's record list.
 */
package com.android.tiku.architect.frg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.report.ChapterExerciseReportActivity;
import com.lorlanex.android.tiku.ui.exerciserecord.response.homework.HomeworkRecordDataListBean;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The chapter page of the exercise records: the user's submitted chapter exercises in the current
 * question box, as the server lists them (the first 20); a tapped one opens its report.
 */
public class ChapterExerciseFragment extends BaseFragment {

    /**
     * Holds the pending record request; clear rather than dispose keeps it usable when the view is
     * created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list_architect, container, false);
        ListView list = view.findViewById(R.id.record_list);
        // The empty view shows while the list has no adapter or no rows, and a failed request
        // writes its message into it.
        list.setEmptyView(view.findViewById(R.id.record_empty));
        // An empty box id is sent as 0; a non-numeric one makes Long.parseLong throw here.
        String boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(requireContext());
        disposables.add(ApiFactory.getInstance().getJApi().getHomeworkRecord(UserHelper.getUserPassport(requireContext()),
                        TextUtils.isEmpty(boxId) ? 0 : Long.parseLong(boxId), 2, 0, 20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    List<String> lines = new ArrayList<>();
                    // A failed or empty answer leaves lines empty, so the empty view shows and no
                    // row can be tapped.
                    if (res.isSuccessful() && res.data != null && res.data.dataList != null) {
                        for (HomeworkRecordDataListBean record : res.data.dataList) {
                            lines.add(record.homeworkName + "  做对：" + record.rightCount + "题  总共：" + record.num + "题");
                        }
                    }
                    list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_record_architect, lines));
                    list.setOnItemClickListener((parent, row, position, id) -> {
                        // Rows were added in dataList order, so position indexes the same record;
                        // res.data is non-null here because rows exist only when the check above
                        // passed.
                        HomeworkRecordDataListBean record = res.data.dataList.get(position);
                        ChapterExerciseReportActivity.start(parent.getContext(), 0, 0, 0, String.valueOf(record.homeworkId),
                                String.valueOf(record.userHomeworkId), 0, false, record.homeworkName, false, 2);
                    });
                }, e -> ((TextView) view.findViewById(R.id.record_empty)).setText(R.string.record_load_failed_architect)));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending request so its callback never reaches a view that is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
