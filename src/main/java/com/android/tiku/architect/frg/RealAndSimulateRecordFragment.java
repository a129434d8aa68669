/*
 * Asks the server once, when the view is created, for the user's paper records of the type held in
 * the arguments and shows each as a text row with its right and total counts. The request lives in
 * a CompositeDisposable cleared with the view, and a tap finds the record at the row's position in
 * the same answer.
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
import com.lorlanex.android.tiku.ui.report.PaperReportActivityV2;
import com.lorlanex.android.tiku.ui.exerciserecord.response.paper.PaperRecordDataListBean;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A page of the exercise records: the user's answered papers of one type (2 past papers, 3
 * simulated papers) in the current question box, as the server lists them (the first 20); a tapped
 * one opens its report.
 */
public class RealAndSimulateRecordFragment extends BaseFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The paper type travels in the arguments, which onCreateView requires, so the fragment must
     * be created through this method.
     */
    public static RealAndSimulateRecordFragment newInstance(int paperType) {
        RealAndSimulateRecordFragment fragment = new RealAndSimulateRecordFragment();
        Bundle args = new Bundle();
        args.putInt("paper_type", paperType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list_architect, container, false);
        ListView list = view.findViewById(R.id.record_list);
        // The empty view shows while the list has no adapter or no rows, and a failed request
        // writes its message into it.
        list.setEmptyView(view.findViewById(R.id.record_empty));
        // An empty box id is sent as 0; a non-numeric one makes Long.parseLong throw, and the
        // paper type from the arguments picks which records come back.
        String boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(requireContext());
        disposables.add(ApiFactory.getInstance().getJApi().getPaperRecord(UserHelper.getUserPassport(requireContext()),
                        TextUtils.isEmpty(boxId) ? 0 : Long.parseLong(boxId), requireArguments().getInt("paper_type"), 2, 0, 20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    List<String> lines = new ArrayList<>();
                    // Any failure in the answer leaves lines empty, so the empty view shows and no
                    // row is tappable.
                    if (res.isSuccessful() && res.data != null && res.data.dataList != null) {
                        for (PaperRecordDataListBean record : res.data.dataList) {
                            lines.add(record.paperName + "  做对：" + record.rightCount + "题  总共：" + record.num + "题");
                        }
                    }
                    list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_record_architect, lines));
                    list.setOnItemClickListener((parent, row, position, id) -> {
                        // Rows follow dataList order, so position picks the tapped record; the
                        // report opens with the paper's id and the record's own id.
                        PaperRecordDataListBean record = res.data.dataList.get(position);
                        PaperReportActivityV2.launchInternal(parent.getContext(), String.valueOf(record.paperId), String.valueOf(record.id));
                    });
                }, e -> ((TextView) view.findViewById(R.id.record_empty)).setText(R.string.record_load_failed_architect)));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending request so its callback never touches this view after it is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
