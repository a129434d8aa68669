/*
 * Shows one question group's header: a question-index view titled with the group name and a text
 * view with the group description, both coloured by the theme plugin. The group's name and
 * description travel two ways. newInstance keeps the full wrapper in a field and also copies the
 * two texts into the arguments. onCreate rebuilds a wrapper holding only those texts when the
 * field is empty. onCreateView must bind the views before initView fills them and applyTheme
 * colours them.
 */
package com.lorlanex.android.tiku.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.tiku.common.ui.question.QuestionIndex;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

public class GroupHeaderFragment extends BaseFragment {

    private QuestionWrapper wrapper;

    private QuestionIndex questionIndex;

    private TextView titleView;

    private ImageView imageView;

    private LinearLayout headerLayout;

    private int index;


    /**
     * A null wrapper, or one with a null group, throws a NullPointerException on the argument copy
     * below.
     */
    public static GroupHeaderFragment newInstance(QuestionWrapper wrapper) {
        GroupHeaderFragment f = new GroupHeaderFragment();
        f.setQuestionWrapper(wrapper);
        // The group's texts also go into the arguments, which a recreated page gets back.
        Bundle args = new Bundle();
        args.putString("group_name", wrapper.group.group_name);
        args.putString("group_desc", wrapper.group.group_desc);
        f.setArguments(args);
        return f;
    }

    private void initView(){
        // Without a wrapper the views keep whatever the layout defines.
        if (wrapper!=null){
            String title = wrapper.group.group_name;
            questionIndex.setIndex(0,0);
            questionIndex.setTitle(title);
            titleView.setText(wrapper.group.group_desc);
        }
    }

    public void setQuestionWrapper(QuestionWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(headerLayout,R.color.bg_layer_3_1);
        getThemePlugin().applyTextColor(titleView,R.color.text_layer_2_1);
        getThemePlugin().applyImageTint(imageView,R.mipmap.ic_layer_2_1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated (rotation, process restore) through the default constructor: the wrapper is
        // rebuilt from the texts newInstance put into the arguments.
        if (wrapper == null && getArguments() != null) {
            // The rebuilt wrapper carries only the group name and description, and initView reads
            // nothing else.
            wrapper = new QuestionWrapper();
            wrapper.group = new PaperContent.Group();
            wrapper.group.group_name = getArguments().getString("group_name");
            wrapper.group.group_desc = getArguments().getString("group_desc");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.group_header_layout,container,false);
        questionIndex = v.findViewById(R.id.question_index);
        titleView = v.findViewById(R.id.tv_title);
        imageView = v.findViewById(R.id.iv_more);
        headerLayout = v.findViewById(R.id.group_header);
        // initView and applyTheme both dereference the view fields, so they must run after every
        // findViewById above.
        initView();
        applyTheme();
        return v;
    }
}
