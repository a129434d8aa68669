/*
 * Builds the answer-card grid, where each cell is a numbered button for one question and is
 * colored by whether its stored answers count as answered. Cells are grouped under sticky headers
 * keyed by each question's groupIndex. getHeaderId supplies that key from the questions list, and
 * getHeaderView uses the same index into headerQuestions to find the title text. The header
 * container is hidden when headerQuestions is null or empty. Tapping a cell posts a jump message
 * on the default EventBus with the zero-based position and a one-based group index. The inflater
 * and both lists are assigned only in setup, which the constructor runs before any view can be
 * requested.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.message.CommonMessage;
import com.android.tiku.architect.common.ui.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.List;

public class QuestionAnswerCardHeadersGridViewAdapter extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {
    /**
     * Backing list for every cell. setup assigns it by reference, so position i here is cell i in
     * the grid.
     */
    public List<QuestionWrapper> questions;
    /**
     * Indexed by a question's groupIndex, not by cell position, and read only for header titles.
     */
    private List<QuestionWrapper> headerQuestions;
    private LayoutInflater inflater;
    private int columnCount, rowCount;
    private int itemWidth;
    protected class ViewHolder {
        public TextView textView;
    }

    protected class HeaderViewHolder {
        public TextView titleView;
        public RelativeLayout container;
        public View divider;
    }
    private Context context;
    /**
     * Overwritten on every header bind, so it holds the question at the position of the most
     * recently bound header.
     */
    private QuestionWrapper currentQuestion;

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }

    /**
     * The context is kept on the adapter and also passed to setup, which builds the inflater from
     * it.
     */
    public QuestionAnswerCardHeadersGridViewAdapter(Context context, List<QuestionWrapper> questions, List<QuestionWrapper> headerQuestions,
                                                    int itemWidth, int column,
                                                    int row) {
        this.context = context;
        this.itemWidth = itemWidth;
        setup(context, questions, headerQuestions, column,
                row);
    }

    // -----------------------------------------------------------------------------
    // Implementation of BaseAdapter

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // Questions with the same groupIndex return the same header id. For example, groupIndex
        // values 0, 0, 1 give two header ids, 0 and 1.
        return questions.get(position).groupIndex;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // Child views are looked up only for a freshly inflated header. A recycled header gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(2131493041,
                                           parent, false);
            holder = new HeaderViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_textView);
            holder.divider = convertView.findViewById(R.id.view_divider);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        currentQuestion = getQuestion(position);

        // A null or empty header list hides the whole container instead of showing blank titles.
        if (headerQuestions!=null && headerQuestions.size()>0) {
            // The title is set only when groupIndex is inside headerQuestions and both group and
            // group_name are non-null. Otherwise the title is cleared.
            if (headerQuestions.size() > currentQuestion.groupIndex &&
                    headerQuestions.get(currentQuestion.groupIndex).group != null && headerQuestions.get(currentQuestion.
                            groupIndex).group.group_name != null)
                holder.titleView.setText(headerQuestions.get(currentQuestion.groupIndex).group.group_name);
            else
                holder.titleView.setText("");
            // Set on every bind because a recycled header may have been hidden when it was last
            // bound.
            holder.container.setVisibility(View.VISIBLE);
        }else{
            holder.container.setVisibility(View.GONE);
        }

        // Theme resources are applied on every bind, so recycled headers also get them.
        ThemePlugin.getInstance().applyResource(holder.container,2131099907);
        ThemePlugin.getInstance().applyResource(holder.titleView,2131099909);
        ThemePlugin.getInstance().applyBackground(holder.titleView,2131099903);
        return convertView;
    }

    public QuestionWrapper getQuestion(int position) {
        return questions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Starts false, so a question whose answers list is null or empty is drawn as unanswered.
        boolean answered = false;
        if (convertView == null) {
            convertView = inflater.inflate(2131493076, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QuestionWrapper question = getQuestion(position);

        // With two or more answers, every answer must pass and any null answer fails the whole
        // question. For example, a choice answer with one option plus a fill-in answer whose
        // blanks are all empty ends as unanswered. A qtype outside 0–5 matches no case and leaves
        // the flag as it was.
        if (question.answers != null && question.answers.size() > 1){
            answered = true;
            for (QuestionWrapper.Answer answer : question.answers) {
                // Once an earlier answer has failed, the remaining answers are skipped.
                if (!answered)
                    break;
                if (answer == null) {
                    answered = false;
                    break;
                }
                switch (answer.qtype){
                    // choice questions
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        boolean answer_old = false;
                        // A choice answer passes only when its optionAnswers list is non-null and
                        // holds at least one entry.
                        if (answer.optionAnswers != null && !answer.optionAnswers.isEmpty())
                            answer_old = true;
                        if (!answer_old)
                            answered = false;
                        break;
                    }
                    // fill-in questions: one non-empty blank counts as answered
                    case 4:
                    case 5: {
                        boolean filled = false;
                        if (answer.blankAnswers != null && answer.blankAnswers.length > 0) {
                            for (int j = 0; j < answer.blankAnswers.length; j++) {
                                if (answer.blankAnswers[j] != null && !answer.blankAnswers[j].isEmpty()) {
                                    filled = true;
                                    break;
                                }
                            }
                        }
                        if (!filled)
                            answered = false;
                        break;
                    }
                }
            }
        } else {
            // This branch sees a list of at most one answer, so only the first element decides the
            // state. A null first element leaves the question unanswered.
            if (question.answers != null && question.answers.size() > 0 && question.answers.get(0)!= null) {
                QuestionWrapper.Answer answer = question.answers.get(0);
                answered = true;
                switch (answer.qtype) {
                    // choice questions
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        boolean answer_old = false;
                        if (answer.optionAnswers != null && !answer.optionAnswers.isEmpty())
                            answer_old = true;
                        if (!answer_old)
                            answered = false;
                        break;
                    }
                    // fill-in questions: one non-empty blank counts as answered
                    case 4:
                    case 5: {
                        boolean filled = false;
                        if (answer.blankAnswers != null && answer.blankAnswers.length > 0) {
                            for (int j = 0; j < answer.blankAnswers.length; j++) {
                                if (answer.blankAnswers[j] != null && !answer.blankAnswers[j].isEmpty()) {
                                    filled = true;
                                    break;
                                }
                            }
                        }
                        if (!filled)
                            answered = false;
                        break;
                    }
                }
            }
        }

        // Answered cells get one background with white text. Unanswered cells get another
        // background and a fixed ARGB text color.
        if (answered){
            holder.textView.setBackgroundResource(2131230857);
            holder.textView.setTextColor(Color.WHITE);
        }else {
            holder.textView.setBackgroundResource(2131230856);
            holder.textView.setTextColor(0xFF707070);
        }

        // The label counts across the whole list, not within a group, so position 0 shows "1"
        // whatever its group is.
        holder.textView.setText(String.valueOf(position + 1));

        // The listener is replaced on every bind so that it captures this bind's position and
        // question, not those of the view's previous use.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Position stays zero-based, but group_index is shifted by one. A question with
                // groupIndex 0 is posted with group_index 1.
                EventBus.getDefault().post(new CommonMessage(
                        CommonMessage.Type.QUESTION_ANSWER_CARD_ITEM_JUMP).
                        put("position",position).put("group_index",question.groupIndex +1));
            }
        });

        return convertView;
    }

    /**
     * Stores both lists without copying them, so the caller's later changes to them show up on the
     * next refresh. columnCount and rowCount are only stored here.
     */
    private void setup(Context context, List<QuestionWrapper> questions, List<QuestionWrapper> headerQuestions, int columnCount,
                       int rowCount) {

        this.questions = questions;
        this.headerQuestions = headerQuestions;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        inflater = LayoutInflater.from(context);
    }

}
