/*
 * Holds a question screen's inputs as mutable fields, each null or zero until set, and
 * applyCSProParams fills the course's ids and names from a CSProParams in one step.
 */
package com.zaltenex.newclass.cspro.activity.question.model

import com.zaltenex.newclass.cspro.entity.CSProParams

/** What a study-center question screen is opened with: the questions, the course and where the practice comes from. */
class CSProBaseQuestionParams {
    var questionIds: ArrayList<Long>? = null
    var openType = 0
    var sourceType = 0
    var parentResource: String? = null
    var categoryId = 0
    var secondCategoryId = 0
    var productId = 0L
    var knowledgeId = 0L
    var knowledgeName: String? = null
    var goodsId = 0
    var pathId = 0L
    var pathSource = 0
    var userAnswerId: String? = null
    var planDate: String? = null
    var errorType: Int? = null
    var chapterId: Long? = null
    var goodsName: String? = null
    var secondCategoryName: String? = null
    var categoryName: String? = null
    var reviewId = 0L
    var homeworkId = 0L
    var taskId = 0L
    var groupId = 0L
    var enhanceExercise: Boolean? = null

    /**
     * Copies six of CSProParams' fields; its orderId has no field here, and secondCategoryName is
     * left as it was.
     */
    fun applyCSProParams(params: CSProParams) {
        goodsId = params.goodsId
        productId = params.productId
        categoryId = params.categoryId
        secondCategoryId = params.secondCategoryId
        categoryName = params.categoryName
        goodsName = params.goodsName
    }
}
