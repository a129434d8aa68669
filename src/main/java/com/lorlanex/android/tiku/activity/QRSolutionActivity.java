/*
 * Shows one question, fetched by the id in the launching intent, in two panels that fold
 * separately: the question and its analysis. onCreate binds the four views and links each row's
 * checked state to hiding or showing its panel, then starts loadQuestion. loadQuestion queries the
 * API off the main thread and handles the reply on the main thread. A usable reply becomes one
 * QuestionWrapper given to both panels, so they show the same question. An empty reply or an error
 * shows a toast and leaves the panels unset. The subscription is added to the base class's
 * mCompositeSubscription.
 */
package com.lorlanex.android.tiku.activity;

import android.os.Bundle;
import android.view.View;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.ui.QRAnalysisPanel;
import com.lorlanex.android.tiku.common.ui.QRItemLayout;
import com.lorlanex.android.tiku.common.ui.QRQuestionPanel;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen opened from a scanned question code ("qId", QrScanHelper): the question with its answer
 * and analysis, each under a row that folds it.
 */
public class QRSolutionActivity extends BaseActivity {

    QRItemLayout qrilytQuestionItem;
    QRQuestionPanel qrqlytQuestionPanel;
    QRItemLayout qrilytQuestionItemAnalysis;
    QRAnalysisPanel qralytQuestionAnalysisPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_solution);
        qrilytQuestionItem = findViewById(R.id.qrilytQuestionItem);
        qrqlytQuestionPanel = findViewById(R.id.qrqlytQuestionPanel);
        qrilytQuestionItemAnalysis = findViewById(R.id.qrilytQuestionItemAnalysis);
        qralytQuestionAnalysisPanel = findViewById(R.id.qralytQuestionAnalysisPanel);
        qrilytQuestionItem.setRes(getString(R.string.qr_solution_question), 0, 0);
        // A checked row means folded. Checking hides the panel below it, and unchecking shows it
        // again.
        qrilytQuestionItem.setOnCheckedChange(isChecked -> fold(qrqlytQuestionPanel, isChecked));
        qrilytQuestionItemAnalysis.setRes(getString(R.string.question_analysis), 0, 0);
        qrilytQuestionItemAnalysis.setOnCheckedChange(isChecked -> fold(qralytQuestionAnalysisPanel, isChecked));
        loadQuestion();
    }

    private void fold(View panel, boolean folded) {
        // GONE rather than INVISIBLE takes the panel out of the layout, so the analysis row moves
        // up when the question panel is folded.
        panel.setVisibility(folded ? View.GONE : View.VISIBLE);
    }

    private void loadQuestion() {
        // A missing extra gives 0, and the request is still sent with "0". An empty reply then
        // ends in the toast in the else branch.
        long questionId = getIntent().getLongExtra("qId", 0);
        mCompositeSubscription.add(ApiFactory.getInstance().getTikuApi()
                .loadQuestionListByIds(UserHelper.getAuthorization(), String.valueOf(questionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The checks run in this order, so get(0) never sees a null or empty list. If
                    // the reply holds several questions, only the first is shown.
                    if (res.isSuccessful() && res.data != null && !res.data.isEmpty()) {
                        QuestionWrapper wrapper = new QuestionWrapper();
                        wrapper.question = res.data.get(0);
                        // The wrapper's questionId is taken from the fetched question itself, not
                        // from the intent extra.
                        wrapper.questionId = wrapper.question.id;
                        qrqlytQuestionPanel.setModel(wrapper);
                        qralytQuestionAnalysisPanel.setModel(wrapper);
                    } else {
                        ToastUtils.showShort(this, getString(R.string.qr_solution_none));
                    }
                }, e -> ToastUtils.showShort(this, getString(R.string.qr_solution_none))));
    }
}
