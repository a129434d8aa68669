/*
 * Shows one OptionView row per option of a question topic in a vertical list, and works in two
 * modes. setData binds the answering mode: it stores the topic and answer, turns the saved answer
 * into answerArray (option indexes), and initView builds or reuses clickable rows and then
 * restores their checks. setAnswerShowMode binds the review mode: rows are rebuilt with right,
 * wrong or half-right states worked out from topic.answer_option and the user's TopicAnswer, and
 * the rows don't react to clicks. onClick keeps answerArray in step with the checked rows and
 * saves it through QuestionDataConverter; for single-choice and judge types it can also trigger
 * showing the answer and move the ViewPager on. Both modes share mChildren, whose position i must
 * always be the row for option i.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.activity.solution.EstimateScoreHost;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.ui.exercise.SettingManager;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.BottomAnswerEvent;

/**
 * 选项面板
 */
public class OptionPanel extends LinearLayout implements Themeable,
        View.OnClickListener, EstimateScoreHost {

    public static final String TAG = "OptionPanel";

	/**
	 * Zero-based indexes of the chosen options, kept in click order. Each value is used directly
	 * as an index into mChildren, so every entry must be smaller than mChildren.size().
	 */
	protected List<Integer> answerArray;

    protected Question.Topic topic;
    /**
     * 题目答案
     */
    protected QuestionWrapper.Answer answer;
    // item选项的容器
    protected List<OptionView> mChildren;
    protected LayoutInflater mLayoutInflater;

	/**
	 * The user's recorded answer in review mode: answer holds option letters and is_right controls
	 * half-right marking. It may be null, and getAnalysisOptionWrapperV2 then treats the question
	 * as unanswered.
	 */
	protected TopicAnswer mTopicAnswer;
	/**
	 * 题型
	 */
    protected int qtype;

	protected ViewPager viewPager;
	/** 选项卡点击后是否自动跳转至下一个  */
	private boolean isAutoSwitch = true;
    private OnShowAnswerListener mOnShowAnswerListener;

	public void setAutoSwitch(boolean isAutoSwitch) {
		this.isAutoSwitch = isAutoSwitch;
	}

	/**
	 * Answering-mode row model: every row starts ISRIGHT_UNCHECK, and the checked marks are
	 * applied afterwards by setOptionState from answerArray.
	 */
	private OptionWrapper getOptionWrapper(int i) {
        OptionWrapper ow = new OptionWrapper();
        ow.qtype = topic.qtype;
        ow.index = i;
        ow.isRight = OptionView.ISRIGHT_UNCHECK;
        ow.option = topic.option_list.get(i);
        return ow;
    }

	/**
	 * When true, a single-choice or judge click posts QUESTION_FINISH and calls
	 * mOnShowAnswerListener.
	 */
	private boolean isAutoShowAnswer;
    /**
     * 设置题目与作答数据
     */
	public void setData(Question.Topic topic, QuestionWrapper.Answer answer, ViewPager viewPager, boolean isAutoShowAnswer) {
        // If topic or answer is null, or the topic has no options, nothing is bound and the
        // previous rows and state stay as they were; option_list itself must not be null.
        if (topic != null && answer != null && topic.option_list.size() != 0) {
            this.isAutoShowAnswer = isAutoShowAnswer;
            this.topic = topic;
            this.answer = answer;
            // onClick branches on this qtype (taken from the answer, not the topic): 0 and 3 allow
            // a single selection, 1 and 2 toggle.
            this.qtype = answer.qtype;
			// The saved answer becomes option indexes here; initView ends with setOptionState,
			// which checks exactly those rows.
			answerArray = QuestionDataConverter.toIntegerList(answer.optionAnswers);
			this.viewPager = viewPager;
            initView();
        } else {
            LogUtils.d(TAG, "options or answer is null");
        }
    }

	/**
	 * Review row for an unanswered question. Adding 65 turns the index into a capital letter (0 →
	 * "A", 2 → "C"); the row is ISRIGHT_TRUE if that letter is in correctAnswer, and
	 * ISRIGHT_UNCHECK otherwise.
	 */
	private OptionWrapper getUserUndoOptionWrapper(int index, int qtype, List<String> correctAnswer) {
		OptionWrapper ow = new OptionWrapper();
		ow.qtype = qtype;
		ow.index = index;
		String seq = String.valueOf((char) (index + 65));
		if (correctAnswer.contains(seq)) {
			ow.isRight = OptionView.ISRIGHT_TRUE;
		} else {
			ow.isRight = OptionView.ISRIGHT_UNCHECK;
		}
		ow.option = topic.option_list.get(index);
		return ow;
	}

	/**
	 * Review row for an answered question: correct letters become TRUE and are flagged as the
	 * user's pick if chosen, wrongly chosen letters become FALSE, and the rest stay UNCHECK.
	 * Example: correct [A, C] and user [A, B] with is_right 2 gives A TRUE (user), B FALSE (user),
	 * C TRUE, D UNCHECK.
	 */
	private OptionWrapper geUserDoneOptionWrapper(int index, int qtype, List<String> correctAnswer, List<String> userAnswer) {
		OptionWrapper ow = new OptionWrapper();
		ow.qtype = qtype;
		ow.index = index;
		String seq = String.valueOf((char) (index + 65));
		if (correctAnswer.contains(seq)) {
			ow.isRight = OptionView.ISRIGHT_TRUE;
			if (userAnswer.contains(seq)) {
				ow.setUserAnswer(true);
			}
			//半对选项处理
			if (mTopicAnswer.is_right == 0 || mTopicAnswer.is_right == 1) {
				if (userAnswer.contains(seq)) {
					ow.isRight = OptionView.ISRIGHT_HALF_TRUE;
					ow.setUserAnswer(true);
				}
			}
		} else {
			if (userAnswer.contains(seq)) {
				ow.isRight = OptionView.ISRIGHT_FALSE;
				ow.setUserAnswer(true);
			} else {
				ow.isRight = OptionView.ISRIGHT_UNCHECK;
			}
		}
		ow.option = topic.option_list.get(index);
		return ow;
	}

	/**
	 * Applies the same rules as the unanswered and answered helpers together, but takes both
	 * letter lists from the caller.
	 */
	private OptionWrapper getAnalysisOptionWrapper(int index, List<String> userAnswer, List<String> correctAnswer) {
		OptionWrapper ow = new OptionWrapper();
		ow.qtype = topic.qtype;
		ow.index = index;
		String seq = String.valueOf((char) (index + 65));
		if (userAnswer == null || userAnswer.size() == 0) {
			if (correctAnswer.contains(seq)) {
				ow.isRight = OptionView.ISRIGHT_TRUE;
			} else {
				ow.isRight = OptionView.ISRIGHT_UNCHECK;
			}
		} else {
			if (correctAnswer.contains(seq)) {
				ow.isRight = OptionView.ISRIGHT_TRUE;
				if (userAnswer.contains(seq)) {
					ow.setUserAnswer(true);
				}
				//半对选项处理
				if (mTopicAnswer.is_right == 0 || mTopicAnswer.is_right == 1) {
					if (userAnswer.contains(seq)) {
						ow.isRight = OptionView.ISRIGHT_HALF_TRUE;
						ow.setUserAnswer(true);
					}
				}
			} else {
				if (userAnswer.contains(seq)) {
					ow.isRight = OptionView.ISRIGHT_FALSE;
					ow.setUserAnswer(true);
				} else {
					ow.isRight = OptionView.ISRIGHT_UNCHECK;
				}
			}
		}
		ow.option = topic.option_list.get(index);
		return ow;
	}

	private OptionWrapper getAnalysisOptionWrapperV2(int index) {
		// The correct answer is a comma-joined string, for example "A,C" → [A, C]; entries must
		// match the generated letters exactly.
		String[] answer_option = topic.answer_option.split(",");
		List<String> userAnswer = mTopicAnswer == null ? null : mTopicAnswer.answer;
		List<String> correctAnswer = Arrays.asList(answer_option);
		if (userAnswer == null || userAnswer.size() == 0) {
			return getUserUndoOptionWrapper(index, topic.qtype, correctAnswer);
		} else {
			return geUserDoneOptionWrapper(index, topic.qtype, correctAnswer, userAnswer);
		}
	}

	/**
	 * 答案解析面板
	 */
	public void setAnswerShowMode(Question.Topic topic, TopicAnswer mTopicAnswer, ViewPager viewPager) {
		this.topic = topic;
		this.mTopicAnswer = mTopicAnswer;
		this.viewPager = viewPager;
		// The fields are assigned before the null check, so a null topic still replaces the stored
		// TopicAnswer and ViewPager.
		if (this.topic == null) {
			return;
		}
		analysisAnswerAndShow();
	}

	/**
	 *  答案解析面板
	 */
	protected void analysisAnswerAndShow() {
		OptionView optionView;
		OptionWrapper ow;
		List<Question.Option> options = topic.option_list;
		// Rows are inflated only the first time. Afterwards, the existing rows are rebound, surplus
		// rows are removed and missing rows are added.
		if (mChildren.size() == 0) {
			for (int i = 0; i < options.size(); i++) {
				// Inflated with no parent, so each row gets the default layout params from
				// addView.
				optionView = (OptionView) mLayoutInflater.inflate(this.getOptionLayoutResourceId(), null);
				addView(optionView);
				ow = getAnalysisOptionWrapperV2(i);
				optionView.setModel(ow, true);
				// Clearing the listener stops review rows from reaching onClick and changing the
				// saved answer.
				optionView.setOnClickListener(null);
				mChildren.add(optionView);
			}
		} else {
			if (mChildren.size() > options.size()) {
				for (int i = options.size(); i < mChildren.size(); i++) {
					removeView(mChildren.get(i));
				}
				// Copies the kept prefix so that mChildren doesn't depend on the removed tail.
				mChildren = new ArrayList<OptionView>(mChildren.subList(0, options.size()));
			}
			for (int i = 0; i < options.size(); i++) {
				if (i >= mChildren.size()) {
					optionView = (OptionView) mLayoutInflater.inflate(this.getOptionLayoutResourceId(), null);
					optionView.setTag(i);
					mChildren.add(optionView);
					addView(optionView, i);
				} else {
					optionView = mChildren.get(i);
				}
				ow = getAnalysisOptionWrapperV2(i);
				optionView.setModel(ow, true);
				optionView.setOnClickListener(null);
			}
		}
	}

	protected void initView() {
        OptionWrapper ow;
        OptionView optionView;

		// On the first bind one row is inflated per option, and its tag stores the option index
		// that onClick reads back.
		if (mChildren.size() == 0) {
			for (int i = 0; i < topic.option_list.size(); i++) {
				optionView = (OptionView) mLayoutInflater.inflate(this.getOptionLayoutResourceId(), null);
				ow = getOptionWrapper(i);
				optionView.setTag(i);
				optionView.setOnClickListener(this);
				optionView.setModel(ow, false);
				optionView.setChecked(false);
				mChildren.add(optionView);
				addView(optionView, i);
			}
		} else {
			// 先移除多余的选项
			if (mChildren.size() > topic.option_list.size()) {
				for (int i = topic.option_list.size(); i < mChildren.size(); i++) {
					removeView(mChildren.get(i));
				}
				mChildren = mChildren.subList(0, topic.option_list.size());
			}
			for (int i = 0; i < topic.option_list.size(); i++) {
				if (i >= mChildren.size()) {
					optionView = (OptionView) mLayoutInflater.inflate(this.getOptionLayoutResourceId(), null);
					ow = getOptionWrapper(i);
					optionView.setTag(i);
					optionView.setOnClickListener(this);
					optionView.setModel(ow, false);
					optionView.setChecked(false);
					mChildren.add(optionView);
					addView(optionView, i);
				} else {
					// Reused rows keep their tag and their old checked state; setOptionState below
					// resets every check.
					optionView = mChildren.get(i);
					ow = getOptionWrapper(i);
					optionView.setOnClickListener(this);
					optionView.setModel(ow, false);
				}
			}
		}

		// On Android N and later the checks are applied 300 ms later on the UI thread; on earlier
		// versions they are applied at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					setOptionState(true);
				}
			}, 300);
		} else {
			setOptionState(true);
		}
	}

	public OptionPanel(Context context) {
        this(context, null);
    }

    public OptionPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor, so mChildren and mLayoutInflater exist before any bind.
     */
    protected void init(Context context) {
        setOrientation(VERTICAL);
        mLayoutInflater = LayoutInflater.from(context);
        mChildren = new ArrayList<OptionView>();
        applyTheme();
    }


	/**
	 * Unchecks every row, then sets the rows listed in answerArray to isCheck. Example:
	 * answerArray [0, 2] with isCheck true leaves rows 0 and 2 checked; with false every row ends
	 * unchecked.
	 */
	protected void setOptionState(boolean isCheck) {
		// 将所有Option都不选中
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).setChecked(false);
		}
		if (answerArray != null && answerArray.size() > 0) {
			for (int i = 0; i < answerArray.size(); i++) {
				mChildren.get(answerArray.get(i)).setChecked(isCheck);
			}
		}
	}

	/**
	 * 获取每个选项的布局ID
	 * @return
	 */
	protected int getOptionLayoutResourceId() {
		// Layout resource inflated for each row; subclasses override it to use a different row
		// layout.
		return 2131494706;
	}

	@Override
	public boolean isEstimateScoreType() {
		// Walks up the ancestors and returns the answer of the first EstimateScoreHost it finds,
		// or false if there is none. OptionView asks its direct parent, which is this panel, so
		// the question is passed further up from here.
		ViewParent parent = getParent();
		while (parent != null) {
			if (parent instanceof EstimateScoreHost) {
				return ((EstimateScoreHost) parent).isEstimateScoreType();
			} else {
				parent = parent.getParent();
			}
		}
		return false;
	}

	@Override
	public ThemePlugin getThemePlugin() {
		return ThemePlugin.getInstance();
	}

    @Override
    public void applyTheme() {

    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Log.i(TAG, "onClick: OptionPanel");
        v.getId();
        OptionView optionView = (OptionView) v;
        // The tag is the option index set in initView.
        Integer which = (Integer) optionView.getTag();
        switch (qtype) {
            case 0:	//单选题
            case 3:	//判断题
                // Tapping an option that is already checked keeps the selection; the save,
                // show-answer and auto-advance steps below still run.
                if (!optionView.isChecked()) {
                    // 先将所有Option都不选中
                    setOptionState(false);
                    answerArray.clear();
                    // 然后将所选中的选项设置为选中状态
                    optionView.setChecked(true);
                    answerArray.add(which);

                }
                QuestionDataConverter.saveAnswer(answer, answerArray);
                if(isAutoShowAnswer) {
                	EventBus.getDefault().post(new BottomAnswerEvent(BottomAnswerEvent.BottomAnswerEventType.QUESTION_FINISH));
                    if (mOnShowAnswerListener != null) {
                        // Letter of the tapped option (which 1 → "B"), compared with the whole
                        // answer_option string; on a mismatch the click is tracked and the method
                        // returns without moving to the next page.
                        String checked = String.valueOf((char) (which + 65));
                        String answer_option = this.topic.answer_option;
                        mOnShowAnswerListener.onShowAnswer();
                        if(!answer_option.equals(checked)){
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    }
                }

                // The pager advances only if both this panel and the global setting allow it and a
                // next page exists; on item 4 of 5, next is 5, which is not below 5, so the page
                // stays.
                if(viewPager != null && isAutoSwitch && SettingManager.getInstance().isAutoSwitch()) {
                    int next = viewPager.getCurrentItem() + 1;
                    if(next < viewPager.getAdapter().getCount())
                        viewPager.setCurrentItem(next);
                }

                break;
            case 1:	//多选题
            case 2: //不定项选题
                // Multiple and indefinite choice toggle the row; since which is an Integer,
                // remove(Object) removes that value, not the element at that position.
                if (optionView.isChecked()) {
                    optionView.setChecked(false);
                    answerArray.remove(which);
                } else {
                    optionView.setChecked(true);
                    answerArray.add(which);
                }
                QuestionDataConverter.saveAnswer(answer, answerArray);

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called when a single-choice or judge option is clicked while isAutoShowAnswer is set.
     */
    public interface OnShowAnswerListener {
        void onShowAnswer();
    }

    public void setOnShowAnswerListener(OnShowAnswerListener listener) {
        mOnShowAnswerListener = listener;
    }
}
