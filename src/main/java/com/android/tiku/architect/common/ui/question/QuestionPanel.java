/*
 * Renders one question page inside a ViewPager: setModel fills the header and statement, then the
 * option or blank area, then hands the parsed statement to the statement view. Statement text
 * comes from the question or its first topic and is parsed once into a ContentProxy cached on the
 * question, so revisiting a page reuses it. When answers are shown, the user's answer for the
 * first topic is graded against the topic's answer_option and stored in the wrapper's topicAnswers
 * map, which the solution views then read. onBottomShowAnswer reruns the option setup for the
 * matching question without rebuilding the page.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.tiku.architect.R;
import com.android.tiku.architect.dataconverter.ExerciseDataConverter;
import com.android.tiku.architect.model.ContentProxy;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.TopicAnswer;
import com.android.tiku.architect.model.UserQuestionAnswerStatistics;
import com.android.tiku.architect.model.wrapper.QuestionWrapper;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.theme.ThemePlugin;
import com.android.tiku.architect.utils.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class QuestionPanel extends BasePanel {
	public static final String TAG = "QuestionPanel";

	private ContentProxy mContentProxy;
	/**
	 * Pager passed to setModel and forwarded to the option panel; onBottomShowAnswer does nothing
	 * while it is null.
	 */
	private ViewPager mVp;

	public QuestionPanel(Context context) {
		super(context);
	}

	public QuestionPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuestionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 初始化对象
	 *
	 * @param wrapper Question 类直接在界面使用有诸多改动，所以包一层
	 * @param vp
	 */
	@Override
	public void setModel(QuestionWrapper wrapper, ViewPager vp) {
		// The init steps below read mQuestion and mModel, which this class never assigns itself,
		// so the base call has to come first.
		super.setModel(wrapper, vp);
		mVp = vp;

		// Order matters: the header step sets mContentProxy, which render reads, so calling render
		// first would leave the statement view unfilled.
		initHeaderQuestionIndex();
		initOptions();
		render();
	}

	// ================================================================================
	// 内容区域
	// ================================================================================

	private void initHeaderQuestionIndex() {
		// With no topics mContentProxy is not set here, and render then skips the statement view.
		if (null == mQuestion.topic_list || mQuestion.topic_list.size() <= 0) {
			return;
		}
		String topicContent;

		// 判断是否是组合题，如果是组合题不再从Topic里面拿，而是直接取大题的内容
		if (mQuestion.is_multi != 0) {
			headerQuestionIndex.setVisibility(GONE);
			topicContent = mQuestion.content;
			if (null == mQuestion.contentProxy) { // contentProxy会缓存已经解析好的数据
				mQuestion.contentProxy = new ContentProxy(topicContent);
			}
			mContentProxy = mQuestion.contentProxy;
		} else {
			// Types 5 and 6, the case-answer types in showAnswerAndSolution, prefer the question's
			// own content and fall back to the first topic only when it is empty.
			if (mQuestion.qtype == 5 || mQuestion.qtype == 6) {
				topicContent = mQuestion.content;
				if (StringUtils.isEmpty(topicContent)) {
					topicContent = mQuestion.topic_list.get(0).content;
				}
			} else {
				topicContent = mQuestion.topic_list.get(0).content;
			}
			headerQuestionIndex.setTitle(mQuestion.title);
			// Passing 0 and 0 hides the counter in QuestionIndex.setIndex.
			headerQuestionIndex.setIndex(mModel.startTopicIndex, mModel.topicTotalCount);
			if (null == mQuestion.contentProxy) {  // contentProxy会缓存已经解析好的数据
				mQuestion.contentProxy = new ContentProxy(topicContent);
			}
			mContentProxy = mQuestion.contentProxy;
		}
	}

	/**
	 * 填充答案区域，不同的题型只能显示不同的答案
	 *
	 * @param topic
	 */
	private void initAnswer(Question.Topic topic) {

		// Hidden answers or a multi-part question leave topicAnswers untouched, so grading below
		// only happens on the answer-showing path.
		if (mModel.isShowAnswer == 0 || mModel.question.is_multi == 1) {
			rlytAnswerAnalysisLayout.setVisibility(GONE);
			return;
		}
		rlytAnswerAnalysisLayout.setVisibility(VISIBLE);
		if (mModel.topicAnswers == null) {
			mModel.topicAnswers = new HashMap<>();
		}
		TopicAnswer topicAnswer;
		// An existing entry is reused so fields set elsewhere, such as answer_str or a cached
		// proxy, survive; id and question_id are rewritten on every call.
		if (mModel.topicAnswers.containsKey(topic.id)) {
			topicAnswer = mModel.topicAnswers.get(topic.id);
		} else {
			topicAnswer = new TopicAnswer();
		}
		topicAnswer.id = topic.id;
		topicAnswer.question_id = mModel.questionId;

		// 根据不同的题型，设置对应的信息
		QuestionWrapper.Answer answer = mModel.answers.get(0);  // 只有一个，因为只显示小题使用。
		// Types 0 to 3 take the chosen options; any type outside 0 to 5 keeps whatever answer the
		// entry already had, which stays null for a fresh entry.
		switch (answer.qtype) {
			case 0:
			case 1:
			case 2:
			case 3:
				topicAnswer.answer = answer.optionAnswers;
				break;
			case 4:
			case 5:
				// Arrays.asList writes through to blankAnswers, and the list from optionAnswers is
				// the same object. Blank answers are therefore never sorted below.
				topicAnswer.answer = Arrays.asList(answer.blankAnswers);
				break;
			default:
				break;
		}
		mModel.topicAnswers.put(topic.id, topicAnswer);

		// -1 marks nothing answered, the same code QuestionIndex treats as not chosen.
		if (topicAnswer.answer == null || topicAnswer.answer.size() == 0) {
			topicAnswer.is_right = -1;
		} else {
			// For non-blank types, sorting both sides makes the check order-free: a user answer of
			// C, A and answer_option "A,C" both become [A, C] and count as right (2).
			boolean isBlank = answer.qtype == 4 || answer.qtype == 5;
			// Empty strings compare equal to every value, so they are not moved by content.
			if (!isBlank) Collections.sort(topicAnswer.answer, new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					if (!TextUtils.isEmpty(lhs) && !TextUtils.isEmpty(rhs)) {
						return lhs.compareTo(rhs);
					}
					return 0;
				}
			});
			// Arrays.equals needs the same length and order, so a user answer of just A against
			// "A,C" is graded 0.
			String[] userAnswer = new String[topicAnswer.answer.size()];
			topicAnswer.answer.toArray(userAnswer);
			// With an empty answer_option, is_right keeps whatever value the entry already held.
			if (!TextUtils.isEmpty(topic.answer_option)) {
				// For blank types order is kept on both sides: answers 3 and 5 are right only
				// against "3,5", not "5,3".
				String[] splits = topic.answer_option.split("[,]");
				if (!isBlank) Arrays.sort(splits);
				if (Arrays.equals(userAnswer, splits)) {
					topicAnswer.is_right = 2;
				} else {
					topicAnswer.is_right = 0;
				}
			}
		}
	}

	/**
	 * 根据后台返回的信息，设置答案是否显示、选项布局显示、案例题显示、抬头显示等信息
	 */
	private void initOptions() {
		List<Question.Topic> topics = mQuestion.topic_list;
		// Multi-part questions and questions without topics get no option, blank, case or comment
		// area.
		if (null == topics || topics.size() == 0 || mQuestion.is_multi == 1) {
			llytBlankPanel.setVisibility(GONE);
			llytCaseView.setVisibility(GONE);
			llytOptionPanel.setVisibility(GONE);
			indexDivider.setVisibility(GONE);
			commentHeader.setVisibility(GONE);
			return;
		}
		// Only the first topic is shown, matching the single answer initAnswer reads.
		Question.Topic topic = topics.get(0);

		llytCaseView.setVisibility(GONE);

		// Must run before the switch, because the answer-shown branch reads the topicAnswers entry
		// that initAnswer creates.
		initAnswer(topic);

		TopicAnswer topicAnswer;
		switch (mQuestion.qtype) {
			case 0:
			case 1:
			case 2:
			case 3:
				llytBlankPanel.setVisibility(GONE);
				// Before answers are shown the panel gets the raw answer to collect choices;
				// afterwards it gets the graded TopicAnswer.
				if (mModel.isShowAnswer == 0) {
					llytOptionPanel.setData(topic, mModel.answers.get(0), mVp);
				} else {
					topicAnswer = mModel.topicAnswers.get(topic.id);
					llytOptionPanel.setModel(topic, topicAnswer, true, mVp);
				}
				break;
			case 4:
				llytOptionPanel.setVisibility(GONE);
				llytBlankPanel.setData(topic.option_list, mModel);
				break;
			// Types 5 and 6 get no input panel here; their answers only appear through
			// showAnswerAndSolution.
			default:
				break;
		}

		// Only exactly 1 shows the comment and solution; initAnswer treats any non-zero value as
		// showing answers.
		if (mModel.isShowAnswer == 1) {
			commentHeader.setVisibility(View.VISIBLE);
			showQuestionComment();
			showAnswerAndSolution(topic);
			// Keeps the correct answer visible but removes the user's choice from the solution
			// view.
			if (!mModel.isShowUserAnswerResult) {
				llytSolutionChoiceAnswer.hideUserAnswer();
			}
		} else {
			commentHeader.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBottomShowAnswer(long questionId) {
		// The id check limits the refresh to the panel holding that question; a panel with no
		// pager yet is skipped.
		if (mModel != null && questionId == mModel.questionId && mVp != null) {
			initOptions();
		}
	}

	/**
	 * 显示答案和解析
	 *
	 * @param topic
	 */
	private void showAnswerAndSolution(Question.Topic topic) {
		rlytAnswerAnalysisLayout.setVisibility(VISIBLE);
		//选择或判断显示选择题模式
		switch (mModel.question.qtype) {
			case 0:
			case 1:
			case 2:
			case 3:
				// Without a topicAnswers map the solution view is given null for the user's
				// answer.
				if (mModel.topicAnswers != null)
					llytSolutionChoiceAnswer.setModel(topic, mModel.topicAnswers.get(topic.id));
				else
					llytSolutionChoiceAnswer.setModel(topic, null);
				llytShortRightAnswer.setVisibility(GONE);
				llytShortUserAnswer.setVisibility(GONE);
				break;
			case 4:
				llytSolutionChoiceAnswer.setVisibility(GONE);
				showBlankRightAnswer(topic);
				if (mModel.topicAnswers != null) {
					TopicAnswer tmpTopic = mModel.topicAnswers.get(topic.id);
					showBlankUserAnswer(tmpTopic);
				} else
					llytShortUserAnswer.setVisibility(GONE);
				break;
			// Type 5 shows only the user's answer, while type 6 also shows answer_option as the
			// correct one.
			case 5:
				llytShortRightAnswer.setVisibility(GONE);
				llytSolutionChoiceAnswer.setVisibility(GONE);
				if (mModel.topicAnswers != null) {
					TopicAnswer tmpTopic = mModel.topicAnswers.get(topic.id);
					showCaseUserAnswer(tmpTopic);
				} else
					llytShortUserAnswer.setVisibility(GONE);
				break;
			case 6:
				llytSolutionChoiceAnswer.setVisibility(GONE);
				showCaseRightAnswer(topic);
				if (mModel.topicAnswers != null) {
					TopicAnswer tmpTopic = mModel.topicAnswers.get(topic.id);
					showCaseUserAnswer(tmpTopic);
				} else
					llytShortUserAnswer.setVisibility(GONE);
				break;
			default:
				break;
		}
		// Statistics and analysis are filled for every type, including ones the switch ignores.
		showStatistic(topic);
		showAnalysis(topic);
	}

	/**
	 * 填充改题的标准答案信息
	 *
	 * @param topic
	 */
	private void showBlankRightAnswer(Question.Topic topic) {
		llytShortRightAnswer.setTitle(getResources().getString(R.string.exercise_answer_right));
		StringBuilder sb = new StringBuilder();
		// Joins the option contents with semicolons, e.g. options "x" and "y" give "x;y".
		for (int i = 0; i < topic.option_list.size(); i++) {
			sb.append(topic.option_list.get(i).content);
			if (i < topic.option_list.size() - 1)
				sb.append(";");
		}
		// Built once per topic and reused on later calls, so the text from the first display is
		// kept.
		if (topic.answerProxy == null)
			topic.answerProxy = new ContentProxy(sb.toString());
		llytShortRightAnswer.setText(topic.answerProxy);
	}

	/**
	 * 填充改题的用户答案信息
	 *
	 * @param topicAnswer
	 */
	private void showBlankUserAnswer(TopicAnswer topicAnswer) {
		if (null == topicAnswer) {
			llytShortUserAnswer.setVisibility(GONE);
		} else {
			llytShortUserAnswer.setTitle(getResources().getString(R.string.exercise_answer_user));
			StringBuilder sb = new StringBuilder();
			// Joined the same way as the correct answer; an all-empty result is replaced by the
			// no-answer string below.
			for (int i = 0; i < topicAnswer.answer.size(); i++) {
				sb.append(topicAnswer.answer.get(i));
				if (i < topicAnswer.answer.size() - 1)
					sb.append(";");
			}
			if (StringUtils.isEmpty(sb.toString())) {
				sb.append(getResources().getString(R.string.exercise_answer_no_user_info));
			}
			// Cached on the TopicAnswer, so later calls show the text built the first time.
			if (topicAnswer.mContentProxy == null)
				topicAnswer.mContentProxy = new ContentProxy(sb.toString());
			llytShortUserAnswer.setText(topicAnswer.mContentProxy);
		}
	}

	/**
	 * 填充案例题的标准答案信息
	 *
	 * @param topic
	 */
	private void showCaseRightAnswer(Question.Topic topic) {
		llytShortRightAnswer.setTitle(getResources().getString(R.string.exercise_answer_right));
		if (topic.answerProxy == null) {
			topic.answerProxy = new ContentProxy(topic.answer_option);
		}
		llytShortRightAnswer.setText(topic.answerProxy);
	}

	/**
	 * 填充案例题的用户答案信息
	 *
	 * @param topicAnswer
	 */
	private void showCaseUserAnswer(TopicAnswer topicAnswer) {
		if (null == topicAnswer) {
			llytShortUserAnswer.setVisibility(GONE);
		} else {
			llytShortUserAnswer.setTitle(getResources().getString(R.string.exercise_answer_user));
			StringBuilder sb = new StringBuilder();
			// Case answers fall back to the free-text answer_str when no list entries exist.
			if (topicAnswer.answer == null || topicAnswer.answer.size() == 0) {
				if (topicAnswer.answer_str != null) sb.append(topicAnswer.answer_str);
			} else {
				for (int i = 0; i < topicAnswer.answer.size(); i++) {
					sb.append(topicAnswer.answer.get(i));
					if (i < topicAnswer.answer.size() - 1)
						sb.append(";");
				}
			}
			if (StringUtils.isEmpty(sb.toString())) {
				sb.append(getResources().getString(R.string.exercise_answer_no_user_info));
			}
			// A fresh proxy is made on every call, unlike the cached proxies used for blanks.
			llytShortUserAnswer.setText(new ContentProxy(sb.toString()));
		}
	}

	/**
	 * 显示统计信息
	 *
	 * @param topic
	 */
	private void showStatistic(Question.Topic topic) {
		// Statistics are keyed by topic id; a missing map or missing entry hides the row.
		if (mModel.statistics == null) {
			llytStatistic.setVisibility(GONE);
			return;
		}

		UserQuestionAnswerStatistics statistics = mModel.statistics.get(topic.id);
		if (statistics == null) {
			llytStatistic.setVisibility(GONE);
		} else {
			llytStatistic.setTitle("统        计:");
			int ans = statistics.answer_amount;
			String per = statistics.right_answer_percent;
			// For 120 answers and a percent string of "75%" this yields "共被作答120次，正确率为75%"; the
			// percent text is shown as received.
			String info = "共被作答" + ans + "次，正确率为" + per;
			llytStatistic.setText(info);
		}
	}

	/**
	 * 显示答案解析
	 *
	 * @param topic
	 */
	private void showAnalysis(Question.Topic topic) {
		llytAnalysis.setModel(topic, mModel, EduPrefStore.a().l(getContext()));
	}

	public void render() {
		// Tags the statement view with a value computed from the question type before the proxy
		// fills it.
		itvStatement.setTag(ExerciseDataConverter.a(mModel.question.qtype));
		// Null when the question had no topics, leaving the view with only its tag.
		if (mContentProxy != null) {
			mContentProxy.setView(itvStatement);
		}
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
		getThemePlugin().a(indexDivider, R.color.night_divider);
		getThemePlugin().a(this, R.color.night_clicked);
	}

	@Override
	public ThemePlugin getThemePlugin() {
		return ThemePlugin.a();
	}

	@Override
	public boolean isThemeEnable() {
		return true;
	}

}
