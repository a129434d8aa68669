/*
 * Shows the current user's announcements in a list and opens one in a detail screen when it is
 * tapped. loadAnnounces reads the list from AnnounceStorage once, in onCreate. The same list backs
 * both the adapter and the click handler, so a row position maps straight to an entry. Tapping an
 * unread item marks it read, saves it and posts an ON_READ_ANNOUNCE message on the default
 * EventBus before starting AnnounceDetailActivity. Returning from that screen redraws the list so
 * the read state shows.
 */
package com.lorlanex.android.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.R;
import com.android.tiku.architect.adapter.AnnounceAdapter;
import com.lorlanex.android.platform.BaseActivity;
import com.android.tiku.architect.common.message.CommonMessage;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.storage.AnnounceStorage;
import com.android.tiku.architect.storage.bean.Announce;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnnounceActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.notification_list)
    ListView notification_list;
    @BindView(R.id.tv_arrow_title)
    TextView tv_arrow_title;
    @BindView(R.id.tv_middle_title)
    TextView tv_middle_title;
    @BindView(R.id.app_error_page)
    CryErrorPage mErrorPage;

    private AnnounceAdapter adapter;
    private List<Announce> announces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);
        // Must run after setContentView and before any bound field is used. It fills the @BindView
        // fields through AnnounceActivity_ViewBinding.
        ButterKnife.bind(this);
        tv_middle_title.setText("公告");
        tv_arrow_title.setOnClickListener(this);
        // Runs before the item listener is set. When there are no announcements, no adapter is
        // attached to the list.
        loadAnnounces();
        notification_list.setOnItemClickListener(this);
    }

    /**
     * When storage returns null or an empty list, the error page shows the no-announcements
     * message and no adapter is created, so adapter stays null. Otherwise the adapter wraps the
     * same list object that onItemClick indexes.
     */
    private void loadAnnounces() {
        announces = AnnounceStorage.getInstance().getAnnounces(UserHelper.getUserId(this));
        if (announces == null || announces.size() <= 0) {
            mErrorPage.setErrorDest(getString(R.string.app_announce_none))
                    .show(true);
        } else {
            adapter = new AnnounceAdapter(announces);
            notification_list.setAdapter(adapter);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_arrow_title:
                finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes announces directly, because that list is the one handed to the adapter.
        Announce announce = announces.get(position);
        // A null read flag counts as unread. Both null and false lead to one save and one event
        // post; an item already read goes straight to the detail screen.
        if (announce.getIs_read() == null || announce.getIs_read() == false) {
            announce.setIs_read(true);
            AnnounceStorage.getInstance().update(announce);
            EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.ON_READ_ANNOUNCE));
        }
        this.openDetail(announce);
    }

    private void openDetail(Announce announce) {
        Intent intent = new Intent(this, AnnounceDetailActivity.class);
        intent.putExtra("title", announce.getTitle());
        // The push time is treated as epoch milliseconds and formatted with the default locale's
        // date-time style. It is then passed on as a ready-made string.
        intent.putExtra("pushtime", SimpleDateFormat.getDateTimeInstance().format(
                new Date(announce.getPush_time())));
        intent.putExtra("content", announce.getContent());
        // Uses request code 1. onActivityResult does not check the code or the result; it only
        // refreshes the list.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Redraws the rows so the read flag set in onItemClick becomes visible.
        adapter.notifyDataSetChanged();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
