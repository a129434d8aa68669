/*
 * Shows a goods course schedule as an expandable list of groups, stages and lessons, and loads a
 * stage's lessons from the server when that stage is expanded. The host passes the group product
 * list through setGroupProductList before the view is created. onCreateView then turns that list
 * into list items with buildScheduleData, or shows an empty view. onStageExpand stores the
 * expanded stage in adapter and picks one of four loaders from the stage's product fields. Each
 * loader maps its response into ScheduleLesson objects, wraps them with createScheduleItem, and
 * hands them to updateScheduleAdapter, which fills the stored stage. List scroll offsets are
 * forwarded to the host activity as deltas, and pre-listen clicks open a player route.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2;

import session.UserSession;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.CourseScheduleClient;
import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.entity.TabScheduleLiveDetailBean;
import com.velrono.data.server.goodsdetail.entity.CombineLessonDetail;
import com.velrono.data.server.goodsdetail.response.CombineLessonDetailRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.response.TabScheduleLiveDetailListRes;
import com.zaltenex.newclass.mall.base.BaseFragment;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.OnPreListenClickListener;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.ScheduleAdapter;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.ScheduleGroupItem;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.ScheduleLessonItem;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.ScheduleStageItem;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.widget.NewGoodsDetailScheduleListView;
import com.zaltenex.newclass.mall.goodsdetail.model.PreListenPlayDetailParams;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.platform.utils.CollectionUtils2;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.yy.android.educommon.log.Logger;

import expandable.ListItem;
import res.ResourceIds;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for both stage expansion and pre-listen clicks. Every lesson item and stage item this
 * class builds gets this fragment as its listener.
 */
public class GoodsDetailScheduleFragment extends BaseFragment implements ScheduleAdapter.Listener, OnPreListenClickListener {

    protected NewGoodsDetailScheduleListView scheduleListView;
    /**
     * Holds the stage most recently passed to onStageExpand, and is null until then. The loaders
     * read its productBean.categoryId and updateScheduleAdapter writes lessons into it, so it must
     * be set before any load starts.
     */
    protected ScheduleStageItem adapter;
    protected LoadingDataStatusView loadingView;
    /**
     * Fragment argument read in onCreateView and passed into the pre-listen params. It is separate
     * from the per-stage groupId that onStageExpand uses for loading.
     */
    private int groupId;

    private int goodsId;//商品id
    private String courseName;
    /**
     * Set only through setGroupProductList, never from the arguments Bundle. A null or empty list
     * leads onCreateView to the empty branch.
     */
    private List<GoodsGroupProductList> groupProductList;

    /**
     * Values compared with productBean.type in onStageExpand.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LIVE = 13;
    private static final int TYPE_COMBINE = 30;
    private int lastScrollOffset = 0; // 记录上一次的滚动位置

    /**
     * Kept in a field so the very same listener object can be handed to the remove call, because
     * each evaluation of a method reference may create a new object.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = this::onScrolled;

    /**
     * Loads the lessons of a combined product (type 30) and converts each CombineLessonDetail into
     * a ScheduleLesson. Video data is copied only when video info is present.
     */
    private void loadCombineLessons(final int objId, int groupId) {
        // The source is subscribed on the io scheduler. The later subscribeOn runs the
        // doOnSubscribe above it on the main thread, so showLoading touches views from the UI
        // thread, and results are observed on the main thread. The other three loaders use the
        // same arrangement.
        mCompositeSubscription.add(DataApiFactory.getInstance().getStudyApi().getProductLessonList(objId, groupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CombineLessonDetailRes>(){

                    @Override
                    public void onNext(CombineLessonDetailRes combineLessonDetailRes) {
                        // On a failed response the message is shown as a toast and the stage's
                        // lessons are left as they were.
                        if (combineLessonDetailRes.isSuccessful()) {
                            List<CombineLessonDetail> lessons =  combineLessonDetailRes.getData();

                            List<ScheduleLessonItem> items = new ArrayList<>();
                            if (!CollectionUtils2.isEmpty(lessons)) {
                                int lessonCount = lessons.size();
                                ScheduleLessonItem item;
                                for (int i = 0; i < lessonCount; ++i) {
                                    CombineLessonDetail bean = lessons.get(i);
                                    ScheduleLesson lesson = new ScheduleLesson();
                                    // The pre-listen value is written first and then overwritten
                                    // with 1 for free lessons, so a free lesson is always flagged
                                    // for free study whatever its pre-listen value.
                                    lesson.setFreeStudyFlag(bean.isPrelisten());
                                    lesson.setName(bean.getName());
                                    if (bean.isFree()) {
                                        lesson.setFreeStudyFlag(1);
                                    }
                                    CombineLessonDetail.VideoInfo videoInfo = bean.getVideoInfo();
                                    if (videoInfo != null) {
                                        lesson.setOriDuration(videoInfo.getOriDuration());
                                        // Duration is cast to int here, while oriDuration is
                                        // stored exactly as returned.
                                        lesson.setDuration((int) videoInfo.getDuration());
                                        if (videoInfo.getTeacherInfo() != null) {
                                            lesson.setTeacherId(videoInfo.getTeacherInfo().getId());
                                            lesson.setTeacherInfo((videoInfo.getTeacherInfo().getName()));
                                        }
                                        lesson.setStartPos(videoInfo.getStartPos());
                                        lesson.setEndPos(videoInfo.getEndPos());

                                        // Each quality URL is copied only when its media info
                                        // exists, so a missing quality leaves that URL unset.
                                        if (bean.getVideoInfo().getHdMediaInfo() != null) {
                                            lesson.setHdUrl(bean.getVideoInfo().getHdMediaInfo().getUrl());
                                        }
                                        if (bean.getVideoInfo().getMdMediaInfo() != null) {
                                            lesson.setMdUrl(bean.getVideoInfo().getMdMediaInfo().getUrl());
                                        }
                                        if (bean.getVideoInfo().getSdMediaInfo() != null) {
                                            lesson.setSdUrl(bean.getVideoInfo().getSdMediaInfo().getUrl());
                                        }
                                    }
                                    lesson.setId((int) (bean.getId()));
                                    // The null stage argument has no effect here, because adapter
                                    // is already set and createScheduleItem takes the stage id and
                                    // name from it.
                                    item = createScheduleItem(lesson, i, lessonCount, adapter.productBean.categoryId, null);
                                    items.add(item);
                                }
                            }

                            // A null or empty lesson list still reaches the stage, as an empty
                            // list.
                            updateScheduleAdapter(items);
                        } else {
                            ToastUtils2.show(getContext(), combineLessonDetailRes.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors only hide the loading view and log; no toast is shown.
                        hideLoading();
                        Logger.e(this, "keepon getCombineList onError ", throwable);
                    }
                }));
    }

    /**
     * Loads the lessons of a live product (type 13) with the user token. Its beans carry no media
     * URLs, so only the flags, timing, name, teacher id and id are copied.
     */
    private void loadLiveSchedules(int objId) {

        mCompositeSubscription.add(DataApiFactory.getInstance().getServerApi().getTabScheduleLiveDetails(objId, UserSession.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TabScheduleLiveDetailListRes>() {

                    @Override
                    public void onNext(TabScheduleLiveDetailListRes tabScheduleLiveDetailListRes) {
                        if (tabScheduleLiveDetailListRes.isSuccessful()) {
                            List<TabScheduleLiveDetailBean> lessons = tabScheduleLiveDetailListRes.data;
                            // A successful response with null data falls through to the toast
                            // below. A non-null list, even an empty one, replaces the stage's
                            // lessons and returns early.
                            if (lessons != null) {
                                List<ScheduleLessonItem> items = new ArrayList<>();
                                if (!CollectionUtils2.isEmpty(lessons)) {
                                    int lessonCount = lessons.size();
                                    ScheduleLessonItem item;
                                    for (int i = 0; i < lessonCount; ++i) {
                                        TabScheduleLiveDetailBean bean = lessons.get(i);
                                        ScheduleLesson lesson = new ScheduleLesson();
                                        lesson.setFreeStudyFlag(bean.isPrelisten);
                                        lesson.setOriDuration(bean.oriDuration);
                                        lesson.setDuration(bean.duration);
                                        lesson.setName(bean.title);
                                        lesson.setTeacherId(bean.teacherId);
                                        lesson.setStartPos(bean.startPos);
                                        lesson.setEndPos(bean.endPos);
                                        lesson.setId(bean.id);
                                        item = createScheduleItem(lesson, i, lessonCount, adapter.productBean.categoryId, null);
                                        items.add(item);
                                    }
                                }

                                updateScheduleAdapter(items);
                                return;
                            }
                        }
                        ToastUtils2.show(getContext(), tabScheduleLiveDetailListRes.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        Logger.error(this, throwable);
                    }
                }));

    }

    /**
     * Loads lessons for normal products, meaning type 0 and any unmatched type, with the user
     * token. Each bean's three quality URLs are copied directly.
     */
    private void loadNewLessons(int objId, int groupId) {

        mCompositeSubscription.add(OrderRepository.getInstance().getOrderApi().getNewLessonList(UserSession.getInstance().getToken(), objId, groupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<NewLessonListRes>(){

                    @Override
                    public void onNext(NewLessonListRes resp) {
                        if (resp.isSuccessful()) {
                            NewLessonListRes.CourseListBean courseListBean = resp.data;
                            // As in loadLiveSchedules, a null course list on success ends at the
                            // toast, while an empty lesson list still clears the stage.
                            if (courseListBean != null) {
                                List<NewLessonListRes.CourseListBean.NewLessonBean> lessons = courseListBean.lessonList;

                                List<ScheduleLessonItem> items = new ArrayList<>();
                                if (!CollectionUtils2.isEmpty(lessons)) {
                                    int lessonCount = lessons.size();
                                    ScheduleLessonItem item;
                                    for (int i = 0; i < lessonCount; ++i) {
                                        NewLessonListRes.CourseListBean.NewLessonBean bean = lessons.get(i);
                                        ScheduleLesson lesson = new ScheduleLesson();
                                        lesson.setFreeStudyFlag(bean.is_prelisten);
                                        lesson.setOriDuration(bean.oriDuration);
                                        lesson.setStartPos(bean.startPos);
                                        lesson.setEndPos(bean.endPos);
                                        lesson.setDuration(bean.duration);
                                        lesson.setName(bean.title);
                                        lesson.setTeacherId(bean.teacherId);
                                        lesson.setHdUrl(bean.hd_url);
                                        lesson.setMdUrl(bean.md_url);
                                        lesson.setSdUrl(bean.sd_url);
                                        lesson.setId(bean.lesson_id);
                                        item = createScheduleItem(lesson, i, lessonCount, adapter.productBean.categoryId, null);
                                        items.add(item);
                                    }
                                }

                                updateScheduleAdapter(items);
                                return;
                            }
                        }
                        ToastUtils2.show(getContext(), resp.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        Logger.error(this, throwable);
                    }

                }));
    }

    /**
     * Loads the videos of a schedule-backed stage; onStageExpand passes the stage's objId as
     * scheduleId. The server returns ScheduleLesson objects, so each one is only tagged with the
     * scheduleId, which onPreListenClick later forwards.
     */
    private void loadScheduleLessons(int groupId, int scheduleId) {
        mCompositeSubscription.add(CourseScheduleClient.getInstance()
                .getService().listStageVideos(scheduleId, groupId, UserSession.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseScheduleLessonListRes>() {

                    @Override
                    public void onNext(CourseScheduleLessonListRes courseScheduleLessonListRes) {
                        // Unlike the other loaders, a successful but empty list counts as a
                        // failure here: it shows the response message instead of clearing the
                        // stage.
                        if (courseScheduleLessonListRes.isSuccessful() && !CollectionUtils2.isEmpty(courseScheduleLessonListRes.getData())) {
                            List<ScheduleLessonItem> items = new ArrayList<>();
                            int lessonCount = courseScheduleLessonListRes.getData().size();
                            ScheduleLessonItem item;
                            for (int i = 0; i < lessonCount; ++i) {
                                ScheduleLesson lesson = courseScheduleLessonListRes.getData().get(i);
                                lesson.setScheduleId(scheduleId);
                                item = createScheduleItem(lesson, i, lessonCount, adapter.productBean.categoryId, null);
                                items.add(item);
                            }

                            updateScheduleAdapter(items);
                        } else {
                            ToastUtils2.show(getContext(), courseScheduleLessonListRes.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        Logger.error(this, throwable);
                    }
                }));

    }

    /**
     * Turns absolute vertical offsets into deltas. Because lastScrollOffset starts at 0, offsets
     * of 120 and then 80 send 120 and then -40. The cast requires the host to be
     * GoodsDetailActivityV2, and any other host throws ClassCastException.
     */
    private void onScrolled() {
        // 记录当前的滑动偏移量
        int currentOffset = scheduleListView.computeVerticalScrollOffset();

        // 计算偏移量变化
        int deltaY = currentOffset - lastScrollOffset;

        // 更新上一次的滑动偏移量
        lastScrollOffset = currentOffset;

        // 将偏移量传递给Activity处理
        ((GoodsDetailActivityV2) requireActivity()).horizontalScroll(deltaY);
    }


    /**
     * Stores the three values as arguments for onCreateView to read. The schedule data itself must
     * be supplied separately through setGroupProductList.
     */
    public static GoodsDetailScheduleFragment newInstance(int groupId, int goodsId, String courseName) {
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        args.putInt("goodsId", goodsId);
        args.putString("courseName", courseName);
        GoodsDetailScheduleFragment fragment = new GoodsDetailScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onPreListenClick(@NonNull View v, ListItem item, int position) {
        // The cast assumes every item that raises this callback is a lesson item.
        ScheduleLessonItem lessonItem = (ScheduleLessonItem) item;

        if (lessonItem.getLesson() != null && lessonItem.getLesson().isSupportPreListen()) {
            // Subtracting the lesson's offset must land on a ScheduleStageItem, since the result
            // is cast to one. For example, position 7 with offset 3 reads index 4 of the adapter
            // data.
            int targetPos = position - lessonItem.getOffset();
            ScheduleStageItem stageItem = (ScheduleStageItem) getScheduleAdapter().getData().get(targetPos);

            // The setters are used as they stand. Type takes the fragment's groupId, duration
            // takes goodsId, title takes the course name, price takes the stage id, position takes
            // the lesson id cast to int, and status takes the scheduleId that loadScheduleLessons
            // fills in.
            PreListenPlayDetailParams params = new PreListenPlayDetailParams();
            params.setType(groupId);
            params.setDuration(goodsId);
            params.setTitle(courseName);
            params.setPrice(stageItem.getStageInfo().getStageId());   // 阶段id
            params.setPosition((int) lessonItem.getLesson().getId()); // 课id

            params.setStatus(lessonItem.getLesson().getScheduleId());

            // Opens the pre-listen player through the router, with the params stored under
            // extra_params.
            Request request = DRouter.build("/preListenPlayDetail");
            request.getExtra().putParcelable("extra_params", params);
            request.start(requireActivity());
        }

        // Returns false whether or not a player was opened.
        return false;
    }

    @Override
    public void onStageExpand(ScheduleStageItem stage, int position) {
        // Stored before any load begins, because every loader's callbacks and
        // updateScheduleAdapter read adapter.
        adapter = stage;

        int type = stage.productBean.type;
        // This local groupId is the stage product's group and shadows the fragment's groupId
        // field.
        int groupId = stage.productBean.groupId;
        int objId = stage.productBean.objId;

        // Schedule-backed stages take priority over the type switch, so their type value is never
        // consulted.
        if (stage.productBean.isSchedule) {
            loadScheduleLessons(groupId, objId);
        } else {
            // Type 0 and any unmatched type both go to loadNewLessons.
            switch (type) {
                case TYPE_NORMAL:
                    loadNewLessons(objId, groupId);
                    break;

                case TYPE_LIVE:
                    loadLiveSchedules(objId);
                    break;

                case TYPE_COMBINE:
                    loadCombineLessons(objId, groupId);
                    break;

                default:
                    // 默认按照普通套餐处理逻辑处理
                    loadNewLessons(objId, groupId);
                    break;
            }
        }

    }

    /**
     * Assumes the list view's adapter is a ScheduleAdapter; any other adapter makes the cast
     * throw.
     */
    protected ScheduleAdapter getScheduleAdapter() {
        return (ScheduleAdapter) scheduleListView.getAdapter();
    }

    /**
     * Builds one lesson row with a 1-based index, so position 4 of 5 gives index 5 and sets
     * isLast. Only the first row can be marked limited, and only when its lesson's limit number is
     * -1. Stage id and name come from adapter once a stage has been expanded, otherwise from the
     * stage argument, and otherwise stay unset.
     */
    protected ScheduleLessonItem createScheduleItem(ScheduleLesson lesson, int position,
                                                    int count, int categoryId, StageDetailInfo stage) {
        ScheduleLessonItem item = new ScheduleLessonItem(lesson);
        item.setCategoryId(categoryId);

        item.setIndex(position + 1);

        if (position == count - 1) {
            item.isLast = true;
        } else {
            item.isLast = false;
        }
        if (position == 0) {
            if (lesson.getLimitNum() == -1) {
                item.limited = true;
            }
        }

        item.setListener(this);

        if (adapter != null) {
            item.stageId = adapter.getStageInfo().getStageId();
            item.stageName = adapter.getStageInfo().getName();
        } else {
            if (stage != null) {
                item.stageId = stage.getStageId();
                item.stageName = stage.getName();
            }
        }

        return item;
    }

    /**
     * Turns groupProductList into the list's top-level items. It requires that list to be
     * non-null, as onCreateView checks first, and it also requires each group's goodsProductBean
     * to be non-null.
     */
    protected List<ListItem> buildScheduleData() {
        List<ListItem> data = new ArrayList<>();

        for (int i = 0; i < groupProductList.size(); ++i) {
            GoodsGroupProductList groupInfo = groupProductList.get(i);
            StageGroupInfo info = new StageGroupInfo();
            info.setIsGroup(1);
            info.setName(groupInfo.categoryName);
            info.setId(groupInfo.categoryId);
            List<ListItem> stages = new ArrayList<>();
            for (int j = 0; j < groupInfo.goodsProductBean.size(); ++j) {
                GoodsGroupProductList.GoodsGroupProductBean bean = groupInfo.goodsProductBean.get(j);
                StageDetailInfo stage = new StageDetailInfo();
                stage.setAlias(bean.productName);
                stage.setName(bean.productName);
                stage.setStageId(bean.objId);
                stage.setFreeStudyFlag(bean.isPrelisten);
                List<ListItem> lessons = new ArrayList<>();
                // A product that arrives with lessons is built expanded with its lesson rows. One
                // without lessons starts collapsed with an empty lesson list.
                boolean isExpanded = false;

                if (!CollectionUtils2.isEmpty(bean.lessons)) {
                    int lessonCount = bean.lessons.size();
                    ScheduleLesson lesson;
                    ScheduleLessonItem item;
                    for (int k = 0; k < lessonCount; ++k) {
                        lesson = bean.lessons.get(k);
                        // Passing the stage built above matters only while adapter is null; after
                        // any expansion, adapter's stage id and name take precedence.
                        item = createScheduleItem(lesson, k, lessonCount, groupInfo.categoryId, stage);
                        lessons.add(item);
                    }
                    isExpanded = true;
                }

                ScheduleStageItem stageItem = new ScheduleStageItem(lessons, stage);
                stageItem.productBean = bean;
                stageItem.setListener(this);
                stageItem.setExpanded(isExpanded);
                stages.add(stageItem);
            }

            // A group gets its own expanded header only when it has a name or a non-zero id. A
            // group with an empty name and id 0 adds only its stage rows at the top level.
            if (!TextUtils.isEmpty(info.getName()) || info.getId() != 0) {
                ScheduleGroupItem groupItem = new ScheduleGroupItem(stages, info);
                groupItem.setExpanded(true);
                data.add(groupItem);
            } else {
                data.addAll(stages);
            }

        }

        return data;
    }

    /**
     * Replaces the lessons of the stage held in adapter. Within this class it is called only from
     * the loaders' success paths.
     */
    protected void updateScheduleAdapter(List<ScheduleLessonItem> items) {
        getScheduleAdapter().setStageLessons(adapter, items);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied and the view
        // is not attached here.
        View view = inflater.inflate(ResourceIds.layout.goods_detail_schedule_fragment, null);
        // Missing arguments leave groupId and goodsId at 0 and courseName null.
        if (getArguments() != null) {
            groupId = getArguments().getInt("groupId", 0);
            goodsId = getArguments().getInt("goodsId", 0);
            courseName = getArguments().getString("courseName");
        }

        scheduleListView = view.findViewById(ResourceIds.id.schedule_list_view);
        loadingView = view.findViewById(ResourceIds.id.loading_status_view);
        loadingView.setVisibility(View.GONE);
        // The empty message appears only inside GoodsDetailActivityV2. In any other host an empty
        // schedule leaves the list blank, since no data is set and the loading view stays hidden.
        if (groupProductList == null || groupProductList.isEmpty()) {
            if (getActivity() instanceof GoodsDetailActivityV2) {
                loadingView.showEmptyView("当前无课程表信息");
                loadingView.setVisibility(View.VISIBLE);
            }
        } else
            scheduleListView.setData(buildScheduleData());
        // 设置嵌套滑动
        scheduleListView.setNestedScrollingEnabled(true);
        // Every scroll change this observer reports runs onScrolled, which forwards the delta to
        // the host activity.
        scheduleListView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The list is already detached here, so the listener is removed from the window's observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    /**
     * Must be called before the view is created, because onCreateView reads the list only once.
     * Later calls do not rebuild the rows already shown.
     */
    public void setGroupProductList(List<GoodsGroupProductList> infos) {
        this.groupProductList = infos;
    }
}
