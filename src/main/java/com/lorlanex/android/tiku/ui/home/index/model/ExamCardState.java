/*
 * Mutable holder for the exam card list and a count, both nullable and unset until a setter runs;
 * HomePageModel keeps one as homeView and HomeView.showExamCardState takes one.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.tiku.ui.home.index.response.HomeExamCardBean;

import java.util.List;

import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class ExamCardState {
    public static final int STABLE_BITS = 8;
    /**
     * Null means no list has been set, and the getter returns the stored reference, so callers
     * must test for null before iterating.
     */
    @Nullable
    private List<HomeExamCardBean> examCards;
    @Nullable
    private Integer count;

    @Nullable
    public final List<HomeExamCardBean> getExamCards() {
        return this.examCards;
    }

    public final void setExamCards(@Nullable List<HomeExamCardBean> examCards) {
        this.examCards = examCards;
    }

    @Nullable
    public final Integer getCount() {
        return this.count;
    }

    public final void setCount(@Nullable Integer count) {
        this.count = count;
    }

}
