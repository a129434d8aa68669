/*
 * Hosts two tabbed pages for a question bank. The chapter page loads textbooks, lets the user pick
 * one and shows that textbook's chapter tree. The essence page lists papers fifteen rows at a
 * time, with pull-to-load. The pager adapter keeps the chapter page in chapterFragment. When that
 * page sees a homework-submit event it sets the shared homeworkSubmitted flag, and the activity's
 * onResume then reloads the materials. Both pages offer an activation dialog when a locked item
 * needs permission. Each page registers a broadcast receiver that reloads its list and removes
 * that receiver in onDestroyView.
 */
package com.android.tiku.architect.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife7;

import com.android.tiku.architect.Constants;
import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.ChapterExerciseTreeAdapter;
import com.android.tiku.architect.adapter.HistoryRealAdapter;
import com.android.tiku.architect.adapter.MaterialeAdapter;
import com.lorlanex.android.tiku.activity.active.ActiveTikuActivityV3;
import com.lorlanex.android.tiku.common.base.BaseActivity;
import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.android.tiku.architect.common.message.PayMessage;
import com.lorlanex.android.platform.widgets.dropdownmenu.DropDownMenu;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;
import com.android.tiku.architect.common.ui.ptr.PtrShowingHandler;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.dataconverter.ChapterExerciseConverter;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.lorlanex.android.tiku.model.Banner;
import com.lorlanex.android.tiku.model.ChapterHomeworkRecord;
import com.lorlanex.android.tiku.model.PaperExerciseRecord;
import com.lorlanex.android.tiku.model.PaperInfo;
import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.lorlanex.android.tiku.storage.MaterialStorage;
import com.lorlanex.android.tiku.storage.PermissionStore;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.storage.bean.Permission;
import com.lorlanex.android.tiku.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.android.tiku.architect.utils.DialogUtil;
import com.lorlanex.android.tiku.utils.GlobalUtils;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.lorlanex.android.tiku.utils.StringUtils;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;
import com.android.tiku.architect.utils.local_log.LocalLog;
import com.squareup.picasso.Picasso;

import events.AnnounceReadEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterExerciseActivityV2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Also used as the log tag by the chapter page's checkPermission.
	 */
	static final String TAG = ChapterExerciseActivityV2.class.getName();
	@Bind(R.id.tvArrowTitle)TextView mTvArrowTitle;
	@Bind(R.id.tvMiddleTitle)TextView mTvMiddleTitle;
	@Bind(R.id.view_pager)ViewPager mViewPager;
	@Bind(R.id.tab_layout)TabLayout mTabLayout;

	private String arrowTitle;
	/**
	 * Read from the "permission" extra, with a default of 0, and handed unchanged to the chapter
	 * page. That page's checkPermission treats 0 and 1 as granted.
	 */
	private int permission;
	private ChapterFragmentAdapter pagerAdapter;
	/**
	 * Assigned only inside the pager adapter's getItem(0), so it stays null until the pager has
	 * built that page. onResume checks for null before using it.
	 */
	ChapterExerciseFragmentV2 chapterFragment; //章节练习
	/**
	 * Flag shared with the chapter page. It is set on a homework-submit event, and cleared by
	 * refreshTree or by any failed material or chapter load. While it is true, onResume reloads
	 * the materials and refreshTree calls refreshData instead of setData.
	 */
	boolean homeworkSubmitted;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_chapter_exercise_v2);
		// Must run right after setContentView; every @Bind field below is null until it does.
		ButterKnife7.bind(this);
		Intent intent = getIntent();
		arrowTitle = intent.getStringExtra("arrow_title");
		permission = intent.getIntExtra("permission", 0);
		// The arrow_title extra is also passed to the chapter page as its title, which prefixes
		// the names of launched exercises.
		mTvMiddleTitle.setText(arrowTitle);
		mTvArrowTitle.setOnClickListener(this);
		pagerAdapter = new ChapterFragmentAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
		// Called after setAdapter so that the tab labels come from the adapter's getPageTitle.
		mTabLayout.setupWithViewPager(mViewPager);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
		});
	}

	@Override protected void onResume() {
		super.onResume();
		// The reload chain runs loadMaterials, then showMaterials, then loadTree, and ends in
		// refreshTree. refreshTree clears the flag, so a later resume does not reload again unless
		// another submit arrives.
		if (homeworkSubmitted && chapterFragment != null) {
			chapterFragment.loadMaterials();
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			// The arrow title acts as the back button and just closes the screen.
			case R.id.tvArrowTitle:
				finish();
				break;
			default:
				break;
		}
	}

	//精讲章节
	public static class EssenceChapterFragment extends BaseFragment implements AdapterView.OnItemClickListener {
		@Bind(R.id.tvArrowTitle)TextView mTvArrowTitle;

		/**
		 * Stored in onAttach; the adapter, the dialogs and every data loader use this reference as
		 * their context.
		 */
		Activity activity;
		@Bind(R.id.list_view)ListView listview;
		@Bind(R.id.empty_error_view_common)CryErrorPage mErrorPage;
		@Bind(R.id.ptrFrameLayout)protected PtrFrameLayout ptrFrameLayout;
		private HistoryRealAdapter adapter;
		private String boxId;
		/**
		 * Eight seconds: how long a pull-to-load can wait before timeoutRunnable ends it.
		 */
		private final int timeoutMillis = 8 * 1000;
		/**
		 * Posted at every pull-to-load and removed when the response or the failure arrives. If
		 * neither comes in time, it ends the footer with code 2, the same code used for a failed
		 * load, and shows the empty message when no paper has loaded.
		 */
		protected Runnable timeoutRunnable = new Runnable() {
			@Override public void run() {
				hideLoading();
				ptrFrameLayout.upLoadComplete(2);
				if (papers.size() == 0) {
					showError(R.string.common_notice_data_empty);
				}
			}
		};
		/**
		 * Set to papers.size() after every successful response. onRefreshBegin uses it to pick the
		 * next offset.
		 */
		int totalCount = 0;
		private List<PaperInfo> papers = new ArrayList<>();
		/**
		 * Decided by updatePermission. It controls what the list adapter is created with, whether
		 * locked papers open, and whether paging goes on.
		 */
		boolean permissionGranted = false;
		/**
		 * Not read anywhere in the class's code.
		 */
		private boolean initialLoad = true;
		/**
		 * Category id compared with the stored category in showBuyDialog to choose the longer
		 * activation message.
		 */
		private String packageId = "775";
		public static EssenceChapterFragment newInstance() {
			Bundle args = new Bundle();
			EssenceChapterFragment fragment = new EssenceChapterFragment();
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onAttach(Context activity) {
			super.onAttach(activity);
			this.activity = (Activity) activity;
		}

		/**
		 * Builds the adapter once and returns the same instance afterwards, so only the permission
		 * flag passed on the first call reaches it. boxId must already be set, because it is
		 * parsed with Long.valueOf.
		 */
		protected BaseAdapter createAdapter(boolean isPermissionRight) {
			if (adapter != null)
				return adapter;
			adapter = new HistoryRealAdapter(activity, isPermissionRight, Long.valueOf(boxId));
			return adapter;
		}

		/**
		 * Subclasses can override this hook. It is sent as paper_type, and openPaper checks it
		 * against "7". With "5" that check is false.
		 */
		protected String getPaperType() {
			return "5";
		}

		/**
		 * Passes the fragment's own accumulated list, so the adapter shows every page loaded so
		 * far.
		 */
		protected void showPapers(List<PaperInfo> papers) {
			adapter.setPapers(papers);
			adapter.notifyDataSetChanged();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_essencechapter, container, false);
			ButterKnife7.bind(this, view);
			initViews();
			initRefresh();
			setupExtras();
			// Read before updatePermission and bindList, because both depend on boxId parsing as a
			// long.
			boxId = EduPrefStore.getInstance().getBoxId(activity);
			// The permission store is keyed by user id and box id joined through
			// StringUtils.intToString.
			String key = StringUtils.intToString(UserHelper.getUserId(activity).intValue(), Long.valueOf(boxId).longValue());
			updatePermission(PermissionStore.getInstance().getPermission(key));
			bindList();

			if (NetUtils.isNetConnected(activity)) {
				// With an empty box id nothing is requested and no loading indicator is shown.
				if (!TextUtils.isEmpty(boxId)) {
					showLoading();
					// Offset 0 marks a first-page load: a non-null response replaces the list
					// instead of appending to it.
					loadPapers("0");
				}
			} else {
				showError(R.string.common_notice_no_net);
			}
			// Registered on the activity, not locally. onDestroyView unregisters it, so each
			// created view registers it exactly once.
			activity.registerReceiver(updateReceiver, new IntentFilter("com.android.tiku.action.UPDATE_PAPER_LIST"));
			return view;
		}

		@Override public void onDestroyView() {
			super.onDestroyView();
			activity.unregisterReceiver(updateReceiver);
		}

		protected void initRefresh() {
			ptrFrameLayout.setFooterEnable(true);
			ptrFrameLayout.setPtrHandler(new PtrShowingHandler() {
				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// The timeout is armed before the request, so a missing response still ends
					// the footer after eight seconds.
					ptrFrameLayout.postDelayed(timeoutRunnable, timeoutMillis);
					if (permissionGranted) {
						// The offset is papers.size() plus 5, 10 or 15, chosen by totalCount
						// modulo 15. For example, totalCount 15 gives 0, so from is 20; totalCount
						// 7 gives 7, so from is 17; totalCount 12 gives 12, so from is 27.
						if (totalCount % 15 < 5) {
							loadPapers(papers.size() + 5 + "");
						} else if (totalCount % 15 < 10 && totalCount % 15 >= 5) {
							loadPapers(papers.size() + 10 + "");
						} else {
							loadPapers(papers.size() + 15 + "");
						}
					} else {
						// Without permission, the purchase dialog is offered instead of a load
						// when the counts meet either listed threshold. The timeout still fires
						// later and closes the footer. Otherwise the same offset rule as above
						// applies.
						if (totalCount < 5 && papers.size() == 5 || totalCount == 10 && papers.size() == 10) {
							showBuyDialog();
						} else if (totalCount % 15 < 5) {
							loadPapers(papers.size() + 5 + "");
						} else if (totalCount % 15 < 10 && totalCount % 15 >= 5) {
							loadPapers(papers.size() + 10 + "");
						} else {
							loadPapers(papers.size() + 15 + "");
						}
					}
				}

				@Override
				public void onRefreshFail(PtrFrameLayout frame) {
				}
			});
		}

		private void bindList() {
			listview.setOnItemClickListener(this);
			listview.setAdapter(createAdapter(permissionGranted));
		}

		private void initViews() {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PaperInfo paperInfo;
			try {
				// List positions include header rows, so the header count is subtracted. Taps on
				// rows that fall outside the paper list, such as footers, are ignored.
				paperInfo = papers.get(position - listview.getHeaderViewsCount());
			} catch (IndexOutOfBoundsException ioobe) {
				return;
			}

			// A locked paper opens only with permission; without it the activation dialog is
			// shown. Any paper that does open first needs a network connection.
			if (1 == paperInfo.is_lock) {//需要密卷
				if (permissionGranted) {
					if (!NetUtils.isNetConnected(activity)) {
						ToastUtils.showShort(activity, getString(R.string.common_notice_no_net));
						return;
					}
					openPaper(paperInfo);
				} else {
					showBuyDialog();
				}
			} else {
				if (!NetUtils.isNetConnected(activity)) {
					ToastUtils.showShort(activity, getString(R.string.common_notice_no_net));
					return;
				}
				openPaper(paperInfo);
			}
		}

		private void openPaper(PaperInfo paperInfo) {
			// If this paper was the last one exercised for this box and type, it resumes from the
			// saved record. Otherwise the paper's brief page opens, labelled as coming from the
			// essence chapters.
			if (EduPrefStore.getLastPaperId(activity, Long.valueOf(boxId), paperInfo.type) == Long.valueOf(paperInfo.id)) {
				PaperExerciseRecord record = EduPrefStore.getLastExerciseRecord(activity, Long.valueOf(boxId), paperInfo.type);
				// The record's exercise mode is reused, and the final flag says whether the paper
				// type equals "7".
				ActUtils.toPaperAct(activity, false, Long.parseLong(paperInfo.id), paperInfo.type, paperInfo.sch_id, record.exerciseMode, getPaperType().equals("7"), record);
			} else {
				//试卷来源为精讲章节
				ActUtils.toPaperBriefAct(activity, false, paperInfo, getPaperType().equals("7"), "精讲章节");
			}
		}

		private void showBuyDialog() {
			//激活弹窗统计
			GlobalUtils.onEventProxy(activity, "Other_BUY_Active");
			// Only a stored category equal to packageId switches to the longer message, which
			// mentions five sealed papers and video explanations. An empty category keeps the
			// default message.
			String spId = EduPrefStore.getInstance().getCategoryId(activity);
			String msg = "该题库未激活,确定激活吗？";
			if (!TextUtils.isEmpty(spId) && spId.equals(packageId)){
				msg = "激活题库可获得五套密卷和海量视频解析，确定激活吗？";
			}
			// Confirming opens the activation screen with isPackageLock set to 1. Cancelling only
			// closes the dialog.
			DialogUtil.showDialog(activity, "提示", msg, "确定", "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, ActiveTikuActivityV3.class);
					Bundle bundle = new Bundle();
					bundle.putInt("isPackageLock", 1);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		/**
		 * A successful payment only shows the loading indicator. The actual reload waits for
		 * PAY_SUCCESS_PERMISSION_UPDATE_DONE, when the stored permission is fresh.
		 */
		public void onEventMainThread(PayMessage msg) {
			switch (msg.type) {
				case WX_PAY_SUCCESS:
				case PAY_SUCCESS:
					showLoading();
					LogUtils.d(this, "onEventMainThread, PAY_SUCCESS");
					break;
				case WX_PAY_FAIL:
				case PAY_FAIL:
					LogUtils.d(this, "onEventMainThread, PAY_FAIL");
					break;
				case PAY_SUCCESS_PERMISSION_UPDATE_DONE:
					LogUtils.d(this, "onEventMainThread, PAY_SUCCESS_PERMISSION_UPDATE_DONE");
					reloadPermission();
					break;
			}
		}

		/**
		 * Repeats the permission and first-page steps of onCreateView. Any exception, for example
		 * from parsing boxId, is printed and swallowed, so the page stays as it was.
		 */
		private void reloadPermission() {
			try {
				String key = StringUtils.intToString(UserHelper.getUserId(activity).intValue(), Long.valueOf(boxId).longValue());
				updatePermission(PermissionStore.getInstance().getPermission(key));
				if (NetUtils.isNetConnected(activity)) {
					if (!TextUtils.isEmpty(boxId)) {
						showLoading();
						loadPapers("0");
					} else {
						hideLoading();
					}
				} else {
					showError(R.string.common_notice_no_net);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * A missing permission counts as granted, and so does a non-null primary permission.
		 * Otherwise the first one or two secondary entries decide, and either being true grants
		 * access. For example, the entries [false, true] grant, and a single entry [false] denies.
		 */
		private void updatePermission(Permission permission) {
			if (permission != null) {
				if (permission.getPermisson() != null) {
					permissionGranted = true;
				} else {
					List<PermissionTwo> tempList = permission.getPermissionTwos();
					if(tempList.size() > 1){
						if (tempList.get(0).getPermission() || tempList.get(1).getPermission()) {
							permissionGranted = true;
						} else {
							permissionGranted = false;
						}
					} else {
						if (tempList.get(0).getPermission()) {
							permissionGranted = true;
						} else {
							permissionGranted = false;
						}
					}
				}
			} else {
				permissionGranted = true;
			}
		}

		/**
		 * Each request asks for 15 rows, starting at the given offset and filtered by the paper
		 * type.
		 */
		protected void loadPapers(final String from) {
			Map<String, String> params = new HashMap<>();
			params.put("token", UserHelper.getUser(activity).getPassport());
			params.put("boxId", boxId);
			params.put("paper_type", getPaperType());
			params.put("from", from);
			params.put("rows", "15");
			CourseDataLoader.getInstance().loadPaperList(activity, this, new IBaseLoadHandler() {
				@Override
				public void onDataBack(Object result) {
					// Only a first-page response that has data clears the list before appending. A
					// null response at offset 0 leaves the current papers in place.
					if ("0".equals(from) && null != result) {
						papers.clear();
					}
					onPapersBack(result);
				}

				@Override
				public void onDataFail(DataFailType type) {
					// Failures are handled only while the fragment is attached; the success path
					// has no such check.
					if (isAdded()) {
						onPapersFail(type);
					}
				}
			}, params);
		}

		/**
		 * Cancels the timeout, appends the new papers and sets the footer to 0 on data or 2 on a
		 * null result. It then syncs totalCount and switches between the list and the empty page.
		 */
		protected void onPapersBack(Object result) {
			hideLoading();
			ptrFrameLayout.removeCallbacks(timeoutRunnable);
			if (null != result) {
				List<PaperInfo> temp = (List<PaperInfo>) result;
				papers.addAll(temp);
				showPapers(papers);
				ptrFrameLayout.upLoadComplete(0);
			} else {
				ptrFrameLayout.upLoadComplete(2);
			}
			totalCount = papers.size();
			if (papers.size() == 0) {
				showError(R.string.common_notice_data_empty);
			} else {
				ptrFrameLayout.setVisibility(View.VISIBLE);
				mErrorPage.show(false);
			}
		}

		/**
		 * Keeps whatever papers are already shown; the empty message appears only when there are
		 * none.
		 */
		protected void onPapersFail(DataFailType type) {
			hideLoading();
			ptrFrameLayout.removeCallbacks(timeoutRunnable);
			ptrFrameLayout.upLoadComplete(2);
			if (papers.size() == 0) {
				showError(R.string.common_notice_data_empty);
			}
		}

		/**
		 * Hides the whole refresh frame, so the error page is the only content visible.
		 */
		private void showError(int resId) {
			ptrFrameLayout.setVisibility(View.GONE);
			mErrorPage.setErrorDest(getResources().getString(resId))
					.show(true);
		}

		/**
		 * Any update broadcast reloads from offset 0, which replaces the list once data returns.
		 */
		private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("com.android.tiku.action.UPDATE_PAPER_LIST".equals(action)) {
					showLoading();
					loadPapers("0");
				}
			}
		};

		/**
		 * Empty hook, called in onCreateView after initRefresh, that subclasses can fill in.
		 */
		protected void setupExtras() {
		}
	}

	//章节练习
	public static class ChapterExerciseFragmentV2 extends BaseFragment implements View.OnClickListener, ChapterExerciseTreeAdapter.OnPracticeClickListener, ChapterExerciseTreeAdapter.OnTreeNodeClickListener {
		@Bind(R.id.checkTitle)LinearLayout mMaterialTitleContainer;
		@Bind(R.id.cfprv) FilterView mFilterSubject;//教材选择器
		@Bind(R.id.empty_error_view_common) CryErrorPage mErrorPage;//空布局（错误）
		@Bind(R.id.treeNodeView)ListView mtreeNodeView;
		/**
		 * Written by the converter task on a background thread, then read by refreshTree on the
		 * main thread after onPostExecute.
		 */
		List<ExerciseTreeModel> treeModels;
		private ListView materialListView;//选择框列表
		List<Materiale> materials;
		MaterialeAdapter materialAdapter;
		DropDownMenu checkTitle;
		ChapterExerciseTreeAdapter treeAdapter;
		ChapterExerciseActivityV2 activity;

		List<Chapter> chapters; //章节树
		/**
		 * Index into materials that picks the textbook. It is kept across reloads, so
		 * showMaterials reselects the same position.
		 */
		int selectedIndex = 0;
		/**
		 * The same textbook id is held as a long here and as a string in materialId. The item
		 * click compares against this one.
		 */
		long materialIdValue;
		String subjectId;
		String boxId;
		String materialId;
		ChapterHomeworkRecord homeworkRecord;
		private int permission;
		private String title;
		boolean showTree = true;
		/**
		 * Kept so that onDestroyView can cancel a conversion that is still running.
		 */
		AsyncTask<String, Void, Boolean> converterTask;

		/**
		 * The mode string is stored as the title and later prefixes each launched exercise's name,
		 * as in title·chapter name.
		 */
		public static ChapterExerciseFragmentV2 newInstance(int permission, String mode) {
			Bundle args = new Bundle();
			args.putInt("arg_permission", permission);
			args.putString("arg_title", mode);
			ChapterExerciseFragmentV2 fragment = new ChapterExerciseFragmentV2();
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onAttach(Context activity) {
			super.onAttach(activity);
			this.activity = (ChapterExerciseActivityV2) activity;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_chapter_exercise_v2_part1, container, false);
			ButterKnife7.bind(this, view);
			// Looked up manually because it has no @Bind. showBanner makes it visible only after a
			// banner arrives.
			bannerView = (ImageView) view.findViewById(R.id.ivBanner);
			boxId = EduPrefStore.getInstance().getBoxId(activity);
			// Read once per created view. It marks the chapter that an exercise can resume from.
			homeworkRecord = EduPrefStore.getChapterHomeworkRecord(activity, Long.valueOf(boxId));
			initArgs();
			// The order matters: the picker creates materialListView before initFilter places it
			// in the filter view, initFilter creates checkTitle before any material callback uses
			// it, and the tree adapter exists before loadTree fills it.
			initMaterialPicker();
			initFilter(view);
			setupTreeAdapter();
			loadBanner();
			loadMaterials();
			LocalBroadcastManager.getInstance(activity)
					.registerReceiver(updateReceiver, new IntentFilter("com.android.tiku.action.UPDATE_CHAPTER_LIST"));
			return view;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			ButterKnife7.unbind(this);
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateReceiver);
			// cancel(true) also interrupts doInBackground, so a parse still running after the view
			// is gone does not reach refreshTree.
			if (converterTask != null && !converterTask.isCancelled()) {
				converterTask.cancel(true);
			}
		}

		//初始化参数
		private void initArgs() {
			Bundle bundle = getArguments();
			if (bundle != null) {
				permission = bundle.getInt("arg_permission", 0);
				title = bundle.getString("arg_title");
			}
			// Tapping the error page retries the chapter load for the currently selected textbook.
			mErrorPage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mErrorPage.show(false);
					loadTree(materialId);
				}
			});
		}

		private void loadTree(String materialId) {
			showLoading();
			CommonDataLoader.getInstance().loadChapters(boxId, materialId, activity, this, new IBaseLoadHandler() {
				@Override
				public void onDataBack(Object result) {
					// Results that arrive after the fragment has detached are dropped.
					if (isAdded()) {
						mtreeNodeView.setVisibility(View.VISIBLE);
						chapters = (List<Chapter>) result;
						if (chapters != null) {
							if (chapters.size() > 0) {
								try {
									// The chapters are serialized on the main thread and parsed
									// into tree models in the background. A parse exception makes
									// doInBackground return FALSE, which reports DATA_FAIL.
									String source = ChapterExerciseConverter.chaptersToString(chapters);
									converterTask = new AsyncTask<String, Void, Boolean>() {
										@Override
										protected Boolean doInBackground(String... params) {
											try {
												treeModels = ChapterExerciseConverter.parseTreeModels(params[0]);
											} catch (Exception e) {
												e.printStackTrace();
												return Boolean.FALSE;
											}
											return Boolean.TRUE;
										}

										@Override
										protected void onPostExecute(Boolean result) {
											if (Boolean.TRUE.equals(result)) {
												refreshTree();
											} else {
												onDataFail(DataFailType.DATA_FAIL);
											}
										}
									};
									converterTask.execute(source);
								} catch (Exception e) {
									e.printStackTrace();
									// If serializing fails and the tree is empty, the error page
									// is shown. If rows are already shown, they stay and only a
									// toast appears.
									if (treeAdapter != null && treeAdapter.getCount() <= 0) {
										onDataFail(DataFailType.DATA_FAIL);
										hideLoading();
									} else {
										hideLoading();
										ToastUtils.showShort(activity, getString(R.string.common_notice_system_error));
									}
								}
							} else {
								onDataFail(DataFailType.DATA_EMPTY);
							}
						}
					}
				}

				@Override
				public void onDataFail(final DataFailType type) {
					mtreeNodeView.setVisibility(View.GONE);
					hideLoading();
					// Clearing the flag here stops onResume from reloading again after a failed
					// load.
					activity.homeworkSubmitted = false;
					switch (type) {
						case DATA_FAIL:
							mErrorPage.setErrorDest(getResources().getString(R.string.common_notice_system_error)).show(true);
							break;
						case DATA_EMPTY:
							mErrorPage.setErrorDest(getResources().getString(R.string.common_notice_data_empty)).show(true);
							break;
						case DATA_NO_NET:
							mErrorPage.setErrorDest(getResources().getString(R.string.common_notice_no_net)).show(true);
							break;
					}
				}
			});
		}

		private void initMaterialPicker() {
			mMaterialTitleContainer.setOnClickListener(this);
			// The title row stays hidden; the dropdown title is driven through checkTitle instead.
			mMaterialTitleContainer.setVisibility(View.GONE);
			materials = new ArrayList<>();
			materialListView = new ListView(activity);
			ColorDrawable side = new ColorDrawable();
			side.setColor(0xffdbdbdb);
			//设置分割线
			materialListView.setDivider(side);
			// The picker list is built in code and is later placed inside the filter view by
			// initFilter.
			materialListView.setDividerHeight(1);
			materialAdapter = new MaterialeAdapter(activity, materials);
			materialListView.setAdapter(materialAdapter);
			materialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Picking a different textbook reloads its chapter tree. Picking the current
					// one only updates the title and the check mark. Either way the menu is
					// toggled closed.
					if (materials.get(position).getId() != materialIdValue) {
						selectedIndex = position;
						materialIdValue = materials.get(position).getId();
						materialId = String.valueOf(materialIdValue);
						loadTree(materialId);
					}
					checkTitle.setTitle(materials.get(position).getName());
					materialAdapter.checkItem(position);
					materialAdapter.notifyDataSetChanged();
					checkTitle.toggle();
				}
			});
		}

		private void initFilter(View view) {
			TextView title = (TextView) view.findViewById(R.id.title);
			ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
			checkTitle = new DropDownMenu(activity, title, arrow);
			mFilterSubject.setFilterContentView(materialListView, 0, 300);
			checkTitle.setFilterView(mFilterSubject);
			mFilterSubject.setFilterBgClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the dimmed background toggles the menu, which closes it while it is
					// open.
					checkTitle.toggle();
				}
			});
			mFilterSubject.setOnAnimationEndListener(new FilterView.OnAnimationEndListener() {

				@Override
				public void onAnimationEnd(FilterView view, boolean expanding) {
				}
			});
		}

		private void setupTreeAdapter() {
			treeAdapter = new ChapterExerciseTreeAdapter(mtreeNodeView, activity, 0);
			if (homeworkRecord != null) {
				// The adapter is told which chapter holds the saved homework record before any
				// data is set.
				treeAdapter.setCurrentChapterId(homeworkRecord.chapterId);
			}
			treeAdapter.setOnPracticeClickListener((ChapterExerciseTreeAdapter.OnPracticeClickListener) this);
			treeAdapter.setOnTreeNodeClickListener((ChapterExerciseTreeAdapter.OnTreeNodeClickListener) this);
			mtreeNodeView.setAdapter(treeAdapter);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.checkTitle:
					checkTitle.toggle();
					break;
			}
		}

		/**
		 * Public so that the activity's onResume can rerun the whole material-to-tree chain after
		 * a homework submit.
		 */
		public void loadMaterials() {
			showLoading();
			subjectId = EduPrefStore.getInstance().getSubjectId(activity);
			CommonDataLoader.getInstance().loadMaterials(activity, this, subjectId, new IBaseLoadHandler() {
				@SuppressWarnings("unchecked")
				@Override
				public void onDataBack(Object result) {
					materials = (List<Materiale>) result;
					if ((materials != null) && (materials.size() > 0)) {
						LocalLog.i(this, "book got. size=" + materials.size());
						// Saved so that the DATA_NO_NET branch below can rebuild the list offline
						// from the stored copy for this subject.
						MaterialStorage.getInstance().saveMaterials(materials);
						showMaterials();
					} else {//没有对应教材
						hideLoading();
						mErrorPage.setErrorDest("没有对应教材").show(true);
						activity.homeworkSubmitted = false;
					}
				}

				@Override
				public void onDataFail(DataFailType type) {
					LocalLog.e(this, "book got fail." + type.getErrorMessage());
					hideLoading();
					activity.homeworkSubmitted = false;
					switch (type) {
						case DATA_FAIL:
							mErrorPage.setErrorDest(getResources().getString(R.string.common_notice_system_error)).show(true);
							checkTitle.setExpandable(false);
							break;
						case DATA_EMPTY:
							mErrorPage.setErrorDest(getResources().getString(R.string.common_notice_data_empty)).show(true);
							checkTitle.setExpandable(false);
							break;
						case DATA_NO_NET:
							// With no network, the materials last saved for this subject are used.
							// If there are none, the "no matching textbook" message is shown.
							materials = MaterialStorage.getInstance().getMaterials(subjectId);
							if ((materials != null) && (materials.size() > 0)) {
								showMaterials();
							} else {
								hideLoading();
								mErrorPage.setErrorDest("没有对应教材").show(true);
								checkTitle.setExpandable(false);
							}
					}
				}
			});
		}

		/**
		 * With a single material the dropdown is disabled and the adapter's list is not replaced.
		 * With several, the adapter gets the new list. In both cases the material at selectedIndex
		 * becomes current. For example, three materials with selectedIndex 1 make the second one's
		 * name the title.
		 */
		final void showMaterials() {
			if (materials.size() == 1) {
				checkTitle.setExpandable(false);
			} else {
				checkTitle.setExpandable(true);
				materialAdapter.setMateriales(materials);
				materialAdapter.notifyDataSetChanged();
			}
			if (materials.size() > 0) {
				materialId = String.valueOf(materials.get(selectedIndex).getId());
				materialIdValue = materials.get(selectedIndex).getId();
				checkTitle.setTitle(materials.get(selectedIndex).getName());
				materialAdapter.checkItem(selectedIndex);
				materialAdapter.notifyDataSetChanged();
			}
			loadTree(materialId);
		}

		public int getLoadingContainerId() {
			return 2131755990;
		}

		@Override
		public void onPracticeClick(final ExerciseTreeModel.ChapterOrKnowledge chapterOrKnowledge, int position) {
			// isLocked returns false for every node, so this call goes straight to launching an
			// exercise.
			if (isLocked(chapterOrKnowledge, position) && !checkPermission()) {
				showBuyDialog();
			} else {
				int exerciseMode = 2;
				// The NeedSelectQNum property, "0" when absent, sends the user to question-count
				// selection when it equals "1".
				String needSelectQNum = PropertiesUtils.getInstance().getProperties(activity, Constants.PROPERTIES_FILE).getProperty("NeedSelectQNum", "0");
				int chapterOrKnowledgeId = chapterOrKnowledge.id.intValue();
				// Knowledge nodes are launched with package source 2 and chapter nodes with 1.
				int packageSource = chapterOrKnowledge.isKnowledge() ? 2 : 1;
				// The chapter that holds the saved homework record resumes with that record and
				// skips the question-count selection.
				if (isCurrentChapter(chapterOrKnowledgeId)) {
					ActUtils.startChapterExerciseWithRecord(activity, Long.valueOf(materialId), chapterOrKnowledgeId, packageSource, 2, exerciseMode, title + "·" + chapterOrKnowledge.name, homeworkRecord, false);
				} else {
					if (needSelectQNum.equals("1")) {
						ActUtils.startQuestionNumSelect(activity, Long.valueOf(materialId), chapterOrKnowledgeId, packageSource, 2, exerciseMode, title, false);
					} else {
						ActUtils.startChapterExercise(activity, Long.valueOf(materialId), chapterOrKnowledgeId, packageSource, 2, exerciseMode, title + "·" + chapterOrKnowledge.name, false);
					}
				}
			}
		}

		private boolean isCurrentChapter(int chapterOrKnowledgeId) {
			return homeworkRecord != null && homeworkRecord.chapterId == chapterOrKnowledgeId;
		}

		private boolean isLocked(ExerciseTreeModel.ChapterOrKnowledge chapterOrKnowledge, int position) {
			return false;
		}

		private boolean checkPermission() {
			LogUtils.d(TAG, "checkPermission: " + permission);
			// Only permission values 0 and 1 count as granted. A successful payment sets the value
			// to 1.
			return permission == 0 || permission == 1;
		}

		private void showBuyDialog() {
			//激活弹窗统计
			GlobalUtils.onEventProxy(activity, "Other_BUY_Active");
			DialogUtil.showDialog(activity, "提示", "该题库未激活,确定激活吗？", "确定", "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, ActiveTikuActivityV3.class);
					Bundle bundle = new Bundle();
					bundle.putInt("isPackageLock", 1);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		@Override
		public void onTreeNodeClick(Node knowledge, int position) {
		}

		public void onEventMainThread(AnnounceReadEvent msg) {
			LogUtils.d(this, "onEventMainThread msg=" + msg.type);
			switch (msg.type) {
				// Only records the submit. The actual reload happens on the activity's next
				// onResume.
				case ON_HOMEWORK_SUBMIT_SUCCESSFUL:
					activity.homeworkSubmitted = true;
					break;
			}
		}

		public void onEventMainThread(PayMessage msg) {
			switch (msg.type) {
				case WX_PAY_SUCCESS:
				case PAY_SUCCESS:
					permission = 1;
					break;
			}
		}

		final void refreshTree() {
			try {
				if (activity.homeworkSubmitted) {
					// After a homework submit, the adapter gets refreshData instead of setData.
					// The flag is then cleared whichever method ran.
					treeAdapter.refreshData(treeModels);
				} else {
					treeAdapter.setData(treeModels);
				}
				treeAdapter.notifyDataSetChanged();
				activity.homeworkSubmitted = false;
				hideLoading();
			} catch (NullPointerException e) {
				e.printStackTrace();
				hideLoading();
				mErrorPage.setErrorDest("未知的错误").show(true);
			}
		}
		private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Reloads the tree for the textbook that is currently selected.
				if ("com.android.tiku.action.UPDATE_CHAPTER_LIST".equals(action)) {
					loadTree(materialId);
				}
			}
		};

		ImageView bannerView;
		private void loadBanner() {
			CommonDataLoader.getInstance().loadBanner(activity, this, "1", EduPrefStore.getInstance().getSubjectId(activity), "2", new IBaseLoadHandler() {
				@Override
				public void onDataBack(Object result) {
					// A failed banner load leaves the banner hidden.
					Banner banner = (Banner) result;
					showBanner(banner);
				}

				@Override
				public void onDataFail(DataFailType type) {

				}
			});
		}

		private void showBanner(final Banner banner) {
			bannerView.setVisibility(View.VISIBLE);
			// Picasso loads the image from the banner's path into the view asynchronously.
			Picasso.with(activity).load(banner.path).into(bannerView);
			bannerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap passes the chapter-practice page label and the "banner" source to the
					// banner's jump handler.
					Banner.jumpByBanner(activity, banner, "章节练习", "banner", "1");
				}
			});
		}
	}

	/**
	 * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for that
	 * position yet, so chapterFragment is assigned only at that point.
	 */
	private class ChapterFragmentAdapter extends FragmentPagerAdapter {
		public ChapterFragmentAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				case 0:
					// Passes the activity's permission extra and arrow title into the chapter
					// page's arguments.
					chapterFragment = ChapterExerciseFragmentV2.newInstance(permission, arrowTitle);
					fragment = chapterFragment;
					break;
				case 1:
					fragment = EssenceChapterFragment.newInstance();
					break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Two fixed pages: chapter practice at position 0 and essence chapters at position 1.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			CharSequence title;
			switch (position) {
				case 0:
					title = "章节练习";
					break;
				case 1:
					title = "精讲章节";
					break;
				default:
					// Unreachable with a count of 2; it falls back to the superclass title.
					title = super.getPageTitle(position);
			}
			return title;
		}
	}
}
