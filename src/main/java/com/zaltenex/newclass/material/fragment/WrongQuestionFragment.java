/*
 * Lists, in a scrolling column of text rows, the question sets of one category that hold the
 * user's wrong or favourite questions, each with its question count. newInstance packs the goods
 * id, category id, type and product id into the arguments. onViewCreated reads them, picks the
 * favourite-list request for type 2 and the wrong-question request for any other type, and runs it
 * on the io scheduler with results delivered on the main thread. show and showMessage write rows
 * into the column built in onCreateView, and onDestroyView ends the pending request.
 */
package com.zaltenex.newclass.material.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.studycenter.StudyCenterApi;
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * A page of the question sets page: the question sets of one subject that hold the user's wrong
 * questions (type 1) or favourite questions (type 2), each with how many of them it holds.
 */
public class WrongQuestionFragment extends Fragment {

    public static final int TYPE_WRONG = 1;
    public static final int TYPE_COLLECT = 2;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout listView;

    public static WrongQuestionFragment newInstance(long goodsId, int categoryId, int type, long productId) {
        Bundle args = new Bundle();
        args.putLong("goodsId", goodsId);
        args.putInt("categoryId", categoryId);
        args.putInt("type", type);
        args.putLong("productId", productId);
        WrongQuestionFragment fragment = new WrongQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        listView = new LinearLayout(getContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        int type = args.getInt("type");
        int categoryId = args.getInt("categoryId");
        // The arguments carry the goods id as a long, but the request takes an int; the cast keeps
        // only the low 32 bits.
        int goodsId = (int) args.getLong("goodsId");
        String token = UserSession.getInstance().getHqToken();
        StudyCenterApi api = DataApiFactory.getInstance().getStudyCenterApi();
        Observable<SCQuestionSetHomeworkRes> request = type == TYPE_COLLECT
                ? api.getUserStudyCenterCollectHomeworkProdList(token, categoryId, type, goodsId)
                : api.getUserErrorHomeworkProdList(token, categoryId, type, goodsId);
        // A failed request adds one row with a load-failure message in place of the list.
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> showMessage("加载失败，请稍后重试")));
    }

    private void show(SCQuestionSetHomeworkRes res) {
        // Old rows are removed first, so each response replaces the column instead of adding to
        // it.
        listView.removeAllViews();
        if (!res.isSuccessful()) {
            showMessage(res.getMessageWithoutCode());
        } else if (res.data == null || res.data.isEmpty()) {
            showMessage("暂无相关题集信息~");
        } else {
            for (SCQuestionSetHomeworkRes.HomeworkProd prod : res.data) {
                // Each set becomes one row with its name and its count in full-width parentheses;
                // for example, a set with 12 questions ends in （12题）.
                showMessage(prod.productName + "（" + prod.questionNum + "题）");
            }
        }
    }

    private void showMessage(String text) {
        TextView row = new TextView(getContext());
        row.setPadding(40, 30, 40, 30);
        row.setText(text);
        listView.addView(row);
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container reusable, so a request started when the view
        // is created again for the same fragment is still tracked.
        disposables.clear();
        super.onDestroyView();
    }
}
