/*
 * Acts as a manual test screen for AreaStorage. onCreate builds four sample Area objects in memory
 * and points every button at onClick, which maps each button id to one storage call: save one,
 * save the list, insert a fixed record, load all, run a raw query, or delete all. The sample list
 * and selectedIndex are the state shared between the two methods. Only the "all" button writes
 * results to the screen; the query results otherwise go only to the log.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.AreaStorage;
import com.android.tiku.architect.storage.bean.Area;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GreenDaoTestActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.btnInsert)
    Button btnInsert;
    @BindView(R.id.save1)
    Button save1;
    @BindView(R.id.save2list)
    Button save2list;
    @BindView(R.id.all)
    Button all;

    @BindView(R.id.loadOne)
    Button loadOne;

    @BindView(R.id.result)
    TextView result;

    @BindView(R.id.deteleAll)
    Button deteleAll;

    @BindView(R.id.deteleOnly)
    Button deteleOnly;


    /**
     * Not changed anywhere in this class, so save1 always saves areas.get(0).
     */
    int selectedIndex = 0;

    /**
     * Holds four entries after onCreate, with ids and parent ids 0 to 3.
     */
    List<Area> areas = new ArrayList<Area>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greendaotest);
        ButterKnife.bind(this);

        btnInsert.setOnClickListener(this);
        save1.setOnClickListener(this);
        save2list.setOnClickListener(this);

        all.setOnClickListener(this);
        deteleAll.setOnClickListener(this);
        deteleOnly.setOnClickListener(this);
        loadOne.setOnClickListener(this);

        // Area i gets id i, parent_id i, fixed name strings and the current time, giving ids 0, 1,
        // 2 and 3.
        for (int i = 0; i < 4; i++) {
            Area area = new Area();
            area.setId(i);
            area.setName("edu_name");
            area.setParent_id((long) i);
            area.setId(i);
            area.setName("edu_name");
            area.setParent_id((long) i);
            area.setParent_name("parent_name");
            area.setCreate_time(new Date());
            areas.add(area);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.save1:
                // With selectedIndex at 0, this saves the area with id 0.
                AreaStorage.getInstance().save(areas.get(selectedIndex));
                break;
            case R.id.save2list:
                AreaStorage.getInstance().saveList(areas);
                break;
            case R.id.btnInsert:
                // Uses id 1, the same id as areas.get(1), with parent id 3.
                Area area = new Area();
                area.setId(1);
                area.setName("edu_name111");
                area.setParent_id((long) 3);
                area.setParent_name("parent_name11");
                area.setCreate_time(new Date());
                AreaStorage.getInstance().save(area);
                break;
            case R.id.all:
                // Prints one line per row into result, each ended by CRLF, and logs the count
                // first.
                List<Area> list = AreaStorage.getInstance().loadAll();
                Log.e("good", "------------>>>" + list.size());

                StringBuffer sb = new StringBuffer();
                for (Area data : list) {
                    Log.e("good", "-------------" + data.getName() + "---" + data.getParent_name() + "----" + data.getParent_id());
                    sb.append("id---");
                    sb.append("name---" + data.getName());
                    sb.append("ParentName---" + data.getParent_name());
                    sb.append("ParentId---" + data.getParent_id());
                    sb.append("\r\n");
                }
                result.setText(sb.toString());
                break;
            case R.id.loadOne:
                // Binds "4" into the where clause; the sample areas use parent ids 0 to 3 and
                // btnInsert uses 3, so rows saved from this screen do not match. The results are
                // only logged.
                List<Area> dataes = AreaStorage.getInstance().queryRaw("where parent_id = ?", "4");
                Log.e("good", "------------>>>" + dataes.size());
                for (Area data : dataes) {
                    Log.e("good", "-------------" + data.getName() + "---" + data.getParent_name());
                }
                break;
            case R.id.deteleAll:
                AreaStorage.getInstance().deleteAll();
                break;
            case R.id.deteleOnly:
                AreaStorage.getInstance().loadAll();
                break;
        }
    }

}
