/*
 * Fills QuestionIndex's five annotated view fields by id from a source view and clears them on
 * unbind. The single-argument constructor uses the target itself as that source, and a missing id
 * makes the lookup fail.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlanex.android.tiku.R;

public class QuestionIndex_ViewBinding implements Unbinder {
	private QuestionIndex target;

	@UiThread
	public QuestionIndex_ViewBinding(QuestionIndex target) {
		this(target, target);
	}

	@UiThread
	public QuestionIndex_ViewBinding(QuestionIndex target, View source) {
		this.target = target;

		target.vDividerTop = Utils.findRequiredView(source, R.id.v_divider_top, "field 'vDividerTop'");
		target.vDividerBottom = Utils.findRequiredView(source, R.id.v_divider_bottom, "field 'vDividerBottom'");
		target.tvExerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_title, "field 'tvExerciseTitle'", TextView.class);
		target.tvExerciseQuestionIndex = Utils.findRequiredViewAsType(source, R.id.tv_exercise_question_index, "field 'tvExerciseQuestionIndex'", TextView.class);
		target.tvExerciseQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_exercise_question_count, "field 'tvExerciseQuestionCount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		QuestionIndex target = this.target;
		// Target is cleared before the fields, so a second unbind throws instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vDividerTop = null;
		target.vDividerBottom = null;
		target.tvExerciseTitle = null;
		target.tvExerciseQuestionIndex = null;
		target.tvExerciseQuestionCount = null;
	}
}
