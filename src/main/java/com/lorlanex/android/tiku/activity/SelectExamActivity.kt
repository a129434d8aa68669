/*
 * Lets the user pick an exam from an expandable list and then opens the subject editor for it. A
 * presenter loads the categories. onCategoriesLoaded splits them into level-1 groups and, for each
 * group, the level-2 exams whose parent_id is that group's id. exams runs parallel to the
 * adapter's groups, and the child-click handler indexes it by the list's group and child
 * positions. It is always replaced in the same call that installs the matching adapter. A failed
 * or empty load shows the error view, and tapping it reloads.
 */
package com.lorlanex.android.tiku.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.SimpleExpandableListAdapter
import android.widget.TextView
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.kt.subscribeWithLoadingView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.bean.Categories
import io.reactivex.Observable
import tiku.category.MockExamPresenter
import tiku.category.SelectExamPresenter

/**
 * Choosing the exam to study (route /selectExam): the exams (level-2 categories) under their groups;
 * choosing one goes on to picking its subjects.
 */
class SelectExamActivity : BaseActivity(), MockExamPresenter {

    /**
     * The anonymous presenter only overrides how the category stream is subscribed. It ties the
     * stream to compositeSubscription with a loading view and sends results to mvpView, the view
     * given through onAttach.
     */
    private val presenter = object : SelectExamPresenter<MockExamPresenter>(
        ApiFactory.getInstance().jApi, ApiFactory.getInstance().tikuApi) {
        override fun subscribeCategories(observable: Observable<List<Categories>>) {
            observable.subscribeWithLoadingView(compositeSubscription, mvpView,
                { mvpView.onCategoriesLoaded(it) }, { mvpView.onCategoriesError(it) })
        }
    }
    private lateinit var listView: ExpandableListView
    private lateinit var errorView: TextView
    /**
     * This stays empty until a load succeeds. No child can be clicked before then, because the
     * adapter is set only after exams is filled.
     */
    private var exams: List<List<Categories>> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_exam)
        listView = findViewById(R.id.expandable_list_view)
        errorView = findViewById(R.id.err_page)
        errorView.setOnClickListener { load() }
        // group and child are positions in the adapter, which was built from these same lists, so
        // exams[group][child] is the row that was tapped.
        listView.setOnChildClickListener { _, _, group, child, _ ->
            val exam = exams[group][child]
            // EditSubjectActivity.start(this, exam.id, exam.name, true), by name until that screen builds
            startActivity(Intent().setClassName(this, EDIT_SUBJECT)
                .putExtra("extra_second_category", exam.id).putExtra("extra_second_category_name", exam.name))
            // Finishing means pressing back in the subject editor does not return to this list.
            finish()
            // Returning true marks the click as handled.
            true
        }
        // The presenter is attached before the first load, so its results have a view to reach.
        presenter.onAttach(this)
        load()
    }

    private fun load() {
        // The error view is hidden before each attempt. It comes back only through
        // onCategoriesError.
        errorView.visibility = View.GONE
        presenter.loadCategories(packageName)
    }

    override fun onCategoriesLoaded(categories: List<Categories>) {
        val groups = categories.filter { it.level == 1 }
        // Example: A(level 1, id 1), B(level 1, id 2), x(level 2, parent 1) gives groups [A, B]
        // and exams [[x], []]. B stays as an empty group. Level-2 items whose parent is not a
        // level-1 entry in the list are dropped.
        exams = groups.map { g -> categories.filter { it.level == 2 && it.parent_id == g.id } }
        // all() is also true for an empty list, so a reply with no groups takes the error path
        // too.
        if (exams.all { it.isEmpty() }) {
            onCategoriesError(IllegalStateException("no exam"))
            return
        }
        // Both levels map the "name" key to text1 of the platform's simple row layouts.
        listView.setAdapter(SimpleExpandableListAdapter(this,
            groups.map { mapOf("name" to it.name) }, android.R.layout.simple_expandable_list_item_1,
            arrayOf("name"), intArrayOf(android.R.id.text1),
            exams.map { list -> list.map { mapOf("name" to it.name) } }, android.R.layout.simple_list_item_1,
            arrayOf("name"), intArrayOf(android.R.id.text1)))
        // Every group is expanded so the exams are visible without tapping the headers.
        for (i in groups.indices) listView.expandGroup(i)
    }

    override fun onCategoriesError(throwable: Throwable) {
        // The throwable is not inspected; every failure shows the same text.
        errorView.setText(R.string.select_exam_failed)
        errorView.visibility = View.VISIBLE
    }

    private companion object {
        const val EDIT_SUBJECT = "com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity"
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
