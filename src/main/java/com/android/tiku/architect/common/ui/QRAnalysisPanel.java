/*
 * Shows the right answer and the analysis text for the first topic of a question. setModel picks
 * the answer view by the topic's qtype and fills it, then fills the analysis view. Texts are
 * wrapped in ContentProxy objects cached on the topic, so later calls for the same topic reuse
 * them.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.question.SolutionChoiceTextView;
import com.android.tiku.architect.common.ui.question.SolutionShortAnswerTextView;
import com.android.tiku.architect.model.ContentProxy;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.wrapper.QuestionWrapper;
import com.android.tiku.architect.utils.StringUtils;

public class QRAnalysisPanel extends LinearLayout {
	@BindView(R.id.solution_tv_right_answer)
	SolutionChoiceTextView tvRightAnswer;
	@BindView(R.id.solution_tv_short_right_answer)
	SolutionShortAnswerTextView tvShortRightAnswer;
	@BindView(R.id.solution_tv_analysis)
	SolutionShortAnswerTextView tvAnalysis;
	private QuestionWrapper mQuestionWrapper;
	private Question.Topic mTopic;
	
	public QRAnalysisPanel(Context context) {
		super(context);
		init(context);
	}


	public QRAnalysisPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	public QRAnalysisPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {		
		LayoutInflater.from(context).inflate(R.layout.widget_tiku_qr_right_answer_analysis, this, true);
		ButterKnife.bind(this);
		setOrientation(VERTICAL);
	}
	
	/**
	 * With no topics it returns before touching any view; otherwise only topic 0 is shown. qtype 0
	 * to 3 use the choice view, 4 the short-answer view, and 5 and 6 hide both. Any other value
	 * leaves visibility as it was.
	 */
	public void setModel(QuestionWrapper qw) {
		mQuestionWrapper = qw;
		Question q = qw.question;
		if(q.topic_list == null || q.topic_list.size() == 0) {
			return;
		}
		mTopic = q.topic_list.get(0);
		switch (mTopic.qtype) {
		
		case 0:
		case 1:
		case 2:
		case 3:
			showChoiceAnswer();
			break;
		case 4:
			showCompletionAnswer();
			break;
		case 5:
		case 6:
			tvRightAnswer.setVisibility(GONE);
			tvShortRightAnswer.setVisibility(GONE);
			break;
		}
		
		showTextAnalysis();
	}
	
	/**
	 * Builds the analysis proxy once per topic, using a "no analysis" string resource when
	 * analysis_text is empty. Later changes to analysis_text are not picked up while the proxy
	 * exists.
	 */
	private void showTextAnalysis() {
		if (mTopic.analysisTextProxy == null) {
			String text;
			if (StringUtils.isEmpty(mTopic.analysis_text)) {
				text = getResources().getString(R.string.tiku_analysis_no);
			} else {
				text = mTopic.analysis_text;
			}
			mTopic.analysisTextProxy = new ContentProxy(text);
		}
		tvAnalysis.setTitle(getResources().getString(R.string.tiku_pattern_analysis));
		tvAnalysis.setText(mTopic.analysisTextProxy);
	}
	
	private void showChoiceAnswer() {
		tvShortRightAnswer.setVisibility(GONE);
		tvRightAnswer.setVisibility(VISIBLE);
		tvRightAnswer.setTitle(getResources().getString(R.string.tiku_pattern_right_answer));
		// qtype 3 is a true/false question
		if (mTopic.qtype == 3) {
			showJudging(mTopic.answer_option, tvRightAnswer);
		} else {
			// Option letters are joined without separators, so "A,C" shows as "AC".
			String rightAnswer = mTopic.answer_option.replace(",", "");
			tvRightAnswer.setText(rightAnswer);
		}
	}
	
	/**
	 * Joins every option's content with ";" between them, so contents "x" and "y" give "x;y". The
	 * proxy is only created when the topic has none; otherwise the joined string goes unused.
	 */
	private void showCompletionAnswer() {
		tvRightAnswer.setVisibility(GONE);
		tvShortRightAnswer.setVisibility(VISIBLE);
		tvShortRightAnswer.setTitle(getResources().getString(R.string.tiku_pattern_right_answer));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mTopic.option_list.size(); i++) {
			sb.append(mTopic.option_list.get(i).content);
			if (i < mTopic.option_list.size() - 1) {
				sb.append(";");
			}
		}
		if (mTopic.answerProxy == null) {
			mTopic.answerProxy = new ContentProxy(sb.toString());
		}
		tvShortRightAnswer.setText(mTopic.answerProxy);
		
	}
	
	/**
	 * "A" shows the true label and "B" the false label; any other value leaves the view's text
	 * unchanged.
	 */
	private void showJudging(String result, SolutionChoiceTextView choiceTextView) {
		if (result.equals("A")) {
			choiceTextView.setText("对");
		} else if(result.equals("B")){

			choiceTextView.setText("错");
		}
	}

}
