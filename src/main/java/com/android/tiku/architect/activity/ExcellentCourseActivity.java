/*
 * Lists the video courses configured for the current good id and opens a course's detail screen on
 * tap. loadSelectedCourses reads a comma-separated list of course ids for the good id from
 * video_good_id.properties. It pairs the i-th id with the i-th course parsed by parseCourses from
 * the bundled course JSON, skipping positions whose id is "0". initListView then shows only the
 * selected courses. The list stays empty when the good id, its property or the parsed file is
 * missing.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.res.app_res.ResourceHelper;
import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.ExcellentCourseListAdapter;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.android.tiku.architect.model.ExcellentCourse;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * @String Summary: 精品课程列表页面
 */

public class ExcellentCourseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_back)
    TextView mTvArrowTitle;
    @BindView(R.id.tv_title)
    TextView tvMiddleTitle;
    @BindView(R.id.btn_right)
    Button btnTitleRight;
    @BindView(R.id.tv_course_select)
    TextView tvCourseSelect;//选择课程
    @BindView(R.id.lv_course_list)
    ListView lvCourseList;

    /**
     * Stays null when loadSelectedCourses returns before creating it, which initListView checks
     * for.
     */
    private List<ExcellentCourse> selectedCourses;//已选课程
    private List<ExcellentCourse> courses;//所有课程


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_course);
        ButterKnife.bind(this);
        initTitle();
        // Must run before initListView, which shows nothing unless selectedCourses has entries.
        loadSelectedCourses();//过滤掉未选中课程
        initListView();//加载课程列表
    }

    /**
     * 获取已选课程列表
     */
    private void loadSelectedCourses() {
        // Both the stored good id and the properties file must be present, or no course is
        // selected.
        String goodId = EduPrefStore.getInstance().getGoodId(this);
        Properties videoProp = PropertiesUtils.getInstance().getProperties(this, "video_good_id.properties");
        if (videoProp != null && !StringUtils.isEmpty(goodId)) {
            String courseStr = videoProp.getProperty(goodId, "");
            if (StringUtils.isEmpty(courseStr)) {
                return;
            }
            // Positions are matched to the parsed list by index: "12,0,34" keeps courses 0 and 2,
            // with course ids 12 and 34.
            String[] courseIds = courseStr.split(",");
            if (courseIds.length < 1) {
                return;
            }
            this.courses = parseCourses();//获取所有课程列表
            // Created before the course check, so an empty parse leaves an empty list rather than
            // null.
            this.selectedCourses = new ArrayList<>();
            if (this.courses == null || this.courses.size() == 0) {
                return;
            }
            // an id of "0" marks a course that is not offered
            for (int i = 0; i < courseIds.length; i++) {
                String courseId = courseIds[i];
                if (!courseId.equals("0")) {
                    ExcellentCourse exCourse = courses.get(i);
                    // The id from the properties file is written onto the parsed course object and
                    // read back when the item is tapped.
                    exCourse.courseId = courseId;
                    this.selectedCourses.add(exCourse);
                }
            }
        }
    }

    /**
     * 解析所有视频课程文件
     */
    private List<ExcellentCourse> parseCourses() {
        Gson gson = new Gson();
        try {
            Type listType = new TypeToken<ArrayList<ExcellentCourse>>() {
            }.getType();
            String content = ResourceHelper.COURSE_FILE_NAME;
            // Reads the course file from the resource directory as UTF-8 JSON into a list of
            // ExcellentCourse.
            InputStreamReader isr = new InputStreamReader(ResourceHelper.getInputStream(this, ResourceHelper.RES_DIR + File.separator + content), "UTF-8");
            List<ExcellentCourse> excellentCourseList = null;
            try {
                excellentCourseList = gson.fromJson(isr, listType);
            } finally {
                // Closes the reader even when parsing throws.
                isr.close();
            }
            return excellentCourseList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化视频课程列表
     */
    private void initListView() {
        if (selectedCourses == null || selectedCourses.size() == 0) {
            return;
        }
        ExcellentCourseListAdapter adapter = new ExcellentCourseListAdapter(this, selectedCourses);
        lvCourseList.setAdapter(adapter);
        lvCourseList.setOnItemClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        tvMiddleTitle.setText("精品课程");
        mTvArrowTitle.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        ExcellentCourse exCourse = selectedCourses.get(position);
        // Looks the tapped course up in the full parsed list, and passes to the detail screen
        // whether it is the first entry there.
        int index = courses.indexOf(exCourse);
        ActUtils.toVideoDetailAct(this,false, exCourse.courseId, index == 0);
    }
}
