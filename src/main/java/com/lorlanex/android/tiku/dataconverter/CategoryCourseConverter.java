/*
 * Static helpers that turn question-box, category and course lists into comma-joined id strings,
 * grouped category lists or flat lists. They keep no state of their own but change the passed-in
 * items as a side effect: selection flags, second-category ids, course ids and the attached box
 * lists.
 */
package com.lorlanex.android.tiku.dataconverter;

import android.text.TextUtils;

import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.bean.Course;
import com.lorlanex.android.tiku.storage.bean.CourseSecond;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CategoryCourseConverter {
    /**
     * Joins every box id in list order and marks a box selected only when its id appears in
     * selectedIds. For example, boxes 3, 5 and 8 with "5,9" give "3,5,8", with box 5 selected and
     * boxes 3 and 8 cleared. It returns null for a null or empty list.
     */
    public static String joinSelectedQuestionBoxIds(List<QuestionBox> questionBoxes, String selectedIds) {
        if (questionBoxes != null && questionBoxes.size() != 0) {
            StringBuilder ids = new StringBuilder();
            for (QuestionBox questionBox : questionBoxes) {
                ids.append(questionBox.getId());
                ids.append(",");
                questionBox.setIsSelected(Boolean.FALSE);
                if (!TextUtils.isEmpty(selectedIds)) {
                    for (String id : selectedIds.split(",")) {
                        if (id.equals(String.valueOf(questionBox.getId()))) {
                            questionBox.setIsSelected(Boolean.TRUE);
                            break;
                        }
                    }
                }
            }
            if (ids.length() == 0) {
                return null;
            }
            // Drops the trailing comma left by the loop.
            return ids.substring(0, ids.length() - 1);
        }
        return null;
    }

    /**
     * Same joining as above, but unconditionally clears every box's selection flag.
     */
    public static String joinQuestionBoxIds(List<QuestionBox> questionBoxes) {
        if (questionBoxes != null && questionBoxes.size() != 0) {
            StringBuilder ids = new StringBuilder();
            for (QuestionBox questionBox : questionBoxes) {
                ids.append(questionBox.getId());
                ids.append(",");
                questionBox.setIsSelected(Boolean.FALSE);
            }
            if (ids.length() == 0) {
                return null;
            }
            return ids.substring(0, ids.length() - 1);
        }
        return null;
    }

    /**
     * Sorts questionBoxes in place, then groups them by second category, keeping the sorted order
     * within each group. It returns, in input order, only the level-2 categories that have at
     * least one box, each with its box list attached. A null category id, second category or level
     * throws when unboxed.
     */
    public static List<Categories> groupQuestionBoxesBySecondCategory(List<Categories> categories, List<QuestionBox> questionBoxes) {
        List<Categories> groupList = new ArrayList();
        HashMap<Integer, List<QuestionBox>> groupMap = new HashMap();
        Collections.sort(questionBoxes, new Comparator<QuestionBox>() {
            @Override
            public int compare(QuestionBox o1, QuestionBox o2) {
                // The subtraction comparator sorts by category id in descending order; for
                // example, category 7 comes before category 3.
                return o2.getCategory_id().intValue() - o1.getCategory_id().intValue();
            }
        });
        for (QuestionBox questionBox : questionBoxes) {
            List<QuestionBox> boxes;
            Integer secondCategoryId = questionBox.getSecond_category();
            questionBox.setCourseSecondId(secondCategoryId.intValue());
            if (groupMap.containsKey(secondCategoryId)) {
                boxes = (List) groupMap.get(secondCategoryId);
            } else {
                boxes = new ArrayList();
                groupMap.put(secondCategoryId, boxes);
            }
            boxes.add(questionBox);
        }
        for (Categories second : categories) {
            if (second.getLevel().intValue() == 2) {
                // The Long id is narrowed to int so it matches the Integer keys built from
                // getSecond_category.
                int categoryId = (int) second.getId().longValue();
                if (groupMap.containsKey(Integer.valueOf(categoryId))) {
                    second.setQBoxes((List) groupMap.get(Integer.valueOf(categoryId)));
                    groupList.add(second);
                }
            }
        }
        return groupList;
    }

    /**
     * Collects only the ids of level-3 categories, comma-joined. It returns null for a null or
     * empty list, or when no category is level 3.
     */
    public static String joinLevel3CategoryIds(List<Categories> categories) {
        if (categories == null || categories.size() == 0) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (Categories category : categories) {
            if (category.getLevel().intValue() == 3) {
                ids.append(category.getId());
                ids.append(",");
            }
        }
        if (ids.length() == 0) {
            return null;
        }
        return ids.substring(0, ids.length() - 1);
    }

    /**
     * Always returns a list, empty rather than null when there is no input. Before adding each
     * child, it copies the parent course id into it, and it skips null courses and courses without
     * children.
     */
    public static List<CourseSecond> flattenCourseChildren(List<Course> courses) {
        List<CourseSecond> courseSecondList = new ArrayList();
        if (courses == null || courses.size() <= 0) {
            return courseSecondList;
        }
        for (Course course : courses) {
            if (!(course == null || course.getChildren() == null || course.getChildren().size() <= 0)) {
                for (CourseSecond courseSecond : course.getChildren()) {
                    courseSecond.setCourseId(course.getId());
                    courseSecondList.add(courseSecond);
                }
            }
        }
        return courseSecondList;
    }
}
