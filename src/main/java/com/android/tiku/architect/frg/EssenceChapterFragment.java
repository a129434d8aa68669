/*
 * Shows a paged list of papers for one question box and opens, resumes or locks each paper
 * depending on the user's stored permission. onCreateView resolves boxId, reads the Permission
 * into hasAccess, attaches the adapter and requests the first page; the pull-up footer then
 * requests later pages from pageOffset with a timeout. Each response appends to paperList, feeds
 * the adapter and moves pageOffset to the list size. Pay messages reread the permission and reload
 * from offset 0, and a broadcast redraws the adapter.
 */
package com.android.tiku.architect.frg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.HistoryRealAdapter;
import com.android.tiku.architect.common.base.BaseFragment;
import com.android.tiku.architect.common.message.PayMessage;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.ptr.PtrDefaultHandler;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.PaperExerciseRecord;
import com.android.tiku.architect.model.PaperInfo;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.DialogUtil;
import com.android.tiku.architect.utils.GlobalUtils;
import com.android.tiku.architect.utils.HiidoUtil;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHelper;
import com.android.tiku.architect.utils.connetion.NetUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EssenceChapterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@BindView(R.id.tvArrowTitle)
	TextView mTvArrowTitle;
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.ptr_frame)
	protected PtrFrameLayout ptrFrameLayout;
	@BindView(R.id.err_page)
	CryErrorPage mErrorPage;

	/**
	 * 上拉加载超时时间(毫秒)
	 */
	private final int timeoutMs = 8000;
	/**
	 * Posted when a pull-up load starts and removed when the load returns or fails, so it runs
	 * only if no answer arrives within timeoutMs; it ends the footer with status 1.
	 */
	protected Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			ptrFrameLayout.upLoadComplete(1);
			ToastUtils.showShort(activity, "网络连接超时");
		}
	};

	/**
	 * Holds the number of papers already loaded and is sent as the next "from" value; it must be 0
	 * when page zero is requested, because onPapersLoaded clears the list only in that case.
	 */
	private int pageOffset = 0;

	private String boxId;
	private Activity activity;
	private HistoryRealAdapter adapter;
	private List<PaperInfo> paperList = new ArrayList<>();
	private boolean hasAccess = false;
	private boolean firstLoad = true;

	private String paperType = "775";

	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so it listens only while the
	 * view exists.
	 */
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), "com.android.tiku.action.UPDATE_PAPER_LIST")) {
				getOrCreateAdapter(hasAccess).notifyDataSetChanged();
			}
		}
	};


	public static EssenceChapterFragment newInstance() {
		Bundle args = new Bundle();
		EssenceChapterFragment fragment = new EssenceChapterFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.activity = (Activity) context;
	}

	/**
	 * Creates the adapter once and returns the cached one afterwards, so hasBox is used only on
	 * the first call; Long.valueOf throws NumberFormatException if boxId is null or not numeric.
	 */
	protected BaseAdapter getOrCreateAdapter(boolean hasBox) {
		if (adapter != null) {
			return adapter;
		}
		adapter = new HistoryRealAdapter(activity, hasBox, Long.valueOf(boxId));
		return adapter;
	}

	/**
	 * The adapter must already exist, which initListView guarantees before any load answer can
	 * arrive.
	 */
	protected void updatePapers(List<PaperInfo> papers) {
		adapter.setPapers(papers);
		adapter.notifyDataSetChanged();
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_real, container, false);
		ButterKnife.bind(this, view);
		initViews();
		initPullRefresh();
		initData();
		// boxId must be resolved here before the permission key and the adapter are built, since
		// both parse it as a long.
		if (TextUtils.isEmpty(boxId)) {
			boxId = EduPrefStore.getInstance().getBoxId(activity);
		}

		String unique = StringUtils.intToString(UserHelper.getUserId(activity), Long.valueOf(boxId));
		Permission permission = PermissionStorage.getInstance().getPermission(unique);
		updatePermission(permission);

		initListView();

		// With no network the error page is shown and no request is made; with an empty boxId
		// nothing is loaded.
		if (NetUtils.isNetConnected(activity)) {
			if (!TextUtils.isEmpty(boxId)) {
				showLoading();
				loadPapers("0");
			}
		} else {
			showErrorMessage(R.string.no_network);
		}
		activity.registerReceiver(updateReceiver,
				new IntentFilter("com.android.tiku.action.UPDATE_PAPER_LIST"));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		activity.unregisterReceiver(updateReceiver);
	}

	private void initViews() {
	}

	protected void initData() {
	}

	protected void initPullRefresh() {
		//触底加载
		ptrFrameLayout.setFooterEnable(true);
		ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

			}

			@Override
			public void onUpLoadBegin(PtrFrameLayout frame) {
				// Passes the current pageOffset, so after 15 papers the next request asks from
				// "15".
				loadPapers(String.valueOf(pageOffset));
				ptrFrameLayout.postDelayed(timeoutRunnable, timeoutMs);
			}

			@Override
			public void onContentScroll(AbsListView view, int firstVisibleItem, int
					visibleItemCount, int totalItemCount) {

			}

		});
	}

	private void initListView() {
		listview.setOnItemClickListener(this);
		listview.setAdapter(getOrCreateAdapter(hasAccess));
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		PaperInfo info;
		try {
			// Header rows are subtracted to map the list position to paperList; a position outside
			// the list is ignored.
			info = paperList.get(position - listview.getHeaderViewsCount());
		} catch (IndexOutOfBoundsException e) {
			return;
		}
		// A paper with is_lock equal to 1 opens only when hasAccess is true; otherwise the
		// activation dialog is shown. Unlocked papers need only a network connection.
		if (1 == info.is_lock) {
			if (hasAccess) {
				if (NetUtils.isNetConnected(activity)) {
					openPaper(info);
				} else {
					ToastUtils.showShort(activity, getString(R.string.no_network));
				}
			} else {
				showActivateDialog();
			}
		} else {
			if (NetUtils.isNetConnected(activity)) {
				openPaper(info);
			} else {
				ToastUtils.showShort(activity, getString(R.string.no_network));
			}
		}
	}

	private void openPaper(PaperInfo info) {
		// When this paper is the last one stored for the box and type, it is resumed with the
		// saved record's exercise mode; otherwise its brief screen opens.
		if (EduPrefStore.getLastPaperId(activity, Long.valueOf(boxId), info.type) == Long.valueOf(info.id)) {
			PaperExerciseRecord paper = EduPrefStore.getPaperExerciseRecord(activity, Long.valueOf(boxId), info.type);
			ActUtils.toPaperAct(activity, false, Long.parseLong(info.id), info.type, info.sch_id, paper.exerciseMode,
					getPaperType().equals("7"), paper);
		} else {
			ActUtils.toPaperBriefAct(activity, false, info, getPaperType().equals("7"), "精讲章节");
		}
	}

	private void showActivateDialog() {
		GlobalUtils.onEventProxy(activity, "Other_BUY_Active");
		EduPrefStore.getInstance().recordActivatePrompt(activity);
		DialogUtil.showAlertDialog(activity, "提示", "该题库未激活,确定激活吗？", "确定", "取消", new Runnable() {
			@Override
			public void run() {
				MobclickAgent.onEvent(activity, "Activate_4");
				HiidoUtil.onEvent(activity, "Activate_4");
				GlobalUtils.onEventProxy(activity, "POP_BUY_Activate");
				ActUtils.toPayWebAct(activity, false);
			}
		}, new Runnable() {
			@Override
			public void run() {
				GlobalUtils.onEventProxy(activity, "POP_BUY_Cancel");
			}
		});
	}

	public void onEventMainThread(PayMessage message) {
		switch (message.type) {
			// On payment success only the loading view is shown; the list is reloaded later, when
			// the permission update done message arrives.
			case PAY_SUCCESS:
			case WX_PAY_SUCCESS:
				showLoading();
				LogUtils.d(this, "onEventMainThread, PAY_SUCCESS");
				break;
			case PAY_FAIL:
			case WX_PAY_FAIL:
				LogUtils.d(this, "onEventMainThread, PAY_FAIL");
				break;
			case PAY_SUCCESS_PERMISSION_UPDATE_DONE:
				LogUtils.d(this, "onEventMainThread, PAY_SUCCESS_PERMISSION_UPDATE_DONE");
				refreshAfterPay();
				break;
		}
	}

	private void refreshAfterPay() {
		// Any exception, such as a boxId that does not parse, is caught and printed, so a failed
		// refresh leaves the screen as it was.
		try {
			String unique = StringUtils.intToString(UserHelper.getUserId(activity), Long.valueOf(boxId));
			Permission permsiion = PermissionStorage.getInstance().getPermission(unique);
			updatePermission(permsiion);
			if (NetUtils.isNetConnected(activity)) {
				if (!TextUtils.isEmpty(boxId)) {
					showLoading();
					// Reset before the request so the answer clears the old list instead of
					// appending to it.
					pageOffset = 0;
					loadPapers("0");
				} else {
					hideLoading();
				}
			} else {
				showErrorMessage(R.string.no_network);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void updatePermission(Permission permsiion) {
		// A null Permission grants access; a non-null one grants it when getPermisson is set, or
		// else when the first or second PermissionTwo allows it. Entries after the second are not
		// read, and the list must hold at least one entry.
		if (permsiion != null) {
			if (permsiion.getPermisson() != null) {
				hasAccess = true;
			} else {
				List<PermissionTwo> list = permsiion.getPermissionTwos();
				if (list.size() > 1) {
					if (list.get(0).getPermission() || list.get(1).getPermission()) {
						hasAccess = true;
					} else {
						hasAccess = false;
					}
				} else {
					if (list.get(0).getPermission()) {
						hasAccess = true;
					} else {
						hasAccess = false;
					}
				}
			}
		} else {
			hasAccess = true;
		}
	}

	protected void loadPapers(String offset) {
		Map<String, String> map = new HashMap<>();
		map.put("token", UserHelper.getUser(activity).Passport);
		map.put("boxId", boxId);
		map.put("paper_type", getPaperType());
		map.put("from", offset);
		// Each request asks for at most 15 rows starting at "from".
		map.put("rows", "15");
		CourseDataLoader.getInstance().loadPaperList(activity, this, new IBaseLoadHandler() {
			@Override
			public void onDataBack(Object obj) {
				// Answers arriving after the fragment is detached are dropped, so no views are
				// touched then.
				if (isAdded()) {
					onPapersLoaded(obj);
				}
			}

			@Override
			public void onDataFail(DataFailType type) {
				if (isAdded()) {
					onLoadFailed(type);
				}
			}
		}, map);
	}

	protected void onPapersLoaded(Object obj) {
		//关闭全屏加载页
		dismissFragment(BaseFullLoadingFragment.class);

		ptrFrameLayout.removeCallbacks(timeoutRunnable);
		if (obj != null) {
			List<PaperInfo> papers = (List<PaperInfo>) obj;
			// pageOffset 0 means a first or reset load, so earlier papers are dropped; otherwise
			// the page is appended, for example 15 papers plus 12 gives 27.
			if (pageOffset == 0) {
				paperList.clear();
			}
			paperList.addAll(papers);
			updatePapers(paperList);

			ptrFrameLayout.upLoadComplete(0);
		} else {
			// A null result ends the footer with status 2 but still runs the size checks below.
			ptrFrameLayout.upLoadComplete(2);
		}
		pageOffset = paperList.size();
		if (paperList.size() == 0) {
			showErrorMessage(R.string.empty_room);
		} else {
			ptrFrameLayout.setVisibility(View.VISIBLE);
			mErrorPage.setVisibility(View.GONE);
		}
	}

	protected void onLoadFailed(DataFailType type) {
		hideLoading();
		ptrFrameLayout.removeCallbacks(timeoutRunnable);
		ptrFrameLayout.upLoadComplete(2);
		// A failure keeps any papers already shown and shows the empty page only when nothing has
		// been loaded.
		if (paperList.size() == 0) {
			showErrorMessage(R.string.empty_room);
		}
	}

	private void showErrorMessage(int id) {
		ptrFrameLayout.setVisibility(View.GONE);
		mErrorPage.setErrorDest(getResources().getString(id)).show(true);
	}

	/**
	 * Sent as paper_type in every request and compared with "7" when a paper is opened; subclasses
	 * may return another value.
	 */
	protected String getPaperType() {
		return "5";
	}
}
