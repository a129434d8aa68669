/*
 * Fetches the knowledge points for one question id and pushes them to every SolutionAnalysisLayout
 * registered through addView. The first addView starts a single network request. The response is
 * mapped to KnowledgePoint objects on an io thread and delivered on the main thread, where render
 * hands the list to each layout that is still reachable. A failed request renders an empty list,
 * so the layouts still receive a call.
 */
package com.lorlanex.android.tiku.model;

import app.rx.functions.ThrowingFunction;

import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.common.ui.question.SolutionAnalysisLayout;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.KnowledgeGraphRes;
import com.lorlanex.android.tiku.net.request.base.BottomShowAnswerListener;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class KnowledgesProxy implements BottomShowAnswerListener, Serializable {

    /**
     * Weak references keep the proxy from holding layouts in memory. Because the field is
     * transient, Java serialization skips it, which leaves it null after deserialization; render
     * and addView both check for that.
     */
    private transient List<WeakReference<SolutionAnalysisLayout>> views;
    private long qId;

    /**
     * Set by the first addView and never cleared in this class, so each instance issues at most
     * one request.
     */
    private boolean requesting;

    public KnowledgesProxy(long qId){
        this.qId=qId;
        views=new ArrayList<>();
    }

    private void render(List<KnowledgePoint> knowledgePoints) {
        if(views == null || views.size() == 0){
            return;
        }
        for (int i=0;i<views.size();i++){
            // A layout that has been garbage-collected yields null and is skipped.
            SolutionAnalysisLayout layout=views.get(i).get();
            if(layout!=null){
                layout.showKnowledges(knowledgePoints);
            }
        }

    }

    private void requestKnowledgePoints() {
        // The stored category id must be a numeric string. Integer.parseInt runs while the request
        // arguments are built, so a non-numeric value throws out of addView instead of reaching
        // onError.
        String currentQuestionCategoryId = AppPrefs.getInstance().getCurrentQuestionCategoryId(TikuApp.getInstance());
        ApiFactory.getInstance().getJApi().getKnowledgeGraphByQuestionIds(String.valueOf(qId),Integer.parseInt(currentQuestionCategoryId))
                .map(new ThrowingFunction<KnowledgeGraphRes, List<KnowledgePoint>>() {
                    @Override
                    public List<KnowledgePoint> apply(KnowledgeGraphRes knowledgeGraphRes) {
                        // The response data is a map keyed by the question id as a string; for
                        // example, qId 42 is looked up under "42". An unsuccessful response, null
                        // data or a missing key all produce an empty list rather than an error.
                        List<KnowledgePoint> knowledgePoints = new ArrayList<>();
                        if (knowledgeGraphRes.isSuccessful()) {
                            if (knowledgeGraphRes.data != null && knowledgeGraphRes.data.containsKey(String.valueOf(qId))) {
                                for (KnowledgeGraphRes.KnowledgePropertiesDTO knowledge : knowledgeGraphRes.data.get(String.valueOf(qId))) {
                                    KnowledgePoint knowledgePoint = new KnowledgePoint();
                                    knowledgePoint.knowledge_id = knowledge.id;
                                    knowledgePoint.name = knowledge.name;
                                    knowledgePoints.add(knowledgePoint);
                                }
                            }
                        }
                        return knowledgePoints;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<KnowledgePoint>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Rendering an empty list on failure still notifies the layouts, with
                        // nothing to show.
                        render(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<KnowledgePoint> knowledgePoints) {
                        render(knowledgePoints);
                    }
                });
    }

    /**
     * Appends the view unless views is null after deserialization. The request starts only on the
     * first call, and later views share the same single request.
     */
    public void addView(SolutionAnalysisLayout view) {
        if (views != null) {
            views.add(new WeakReference<>(view));
        }
        if (!requesting) {
            requesting = true;
            requestKnowledgePoints();
        }
    }

    @Override
    public String getEnvironmentTag() {
        return KnowledgesProxy.class.getSimpleName();
    }
}
