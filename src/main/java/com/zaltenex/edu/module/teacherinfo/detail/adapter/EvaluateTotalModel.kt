package com.zaltenex.edu.module.teacherinfo.detail.adapter

/**
 * The section title over the evaluations: how many there are.
 */
data class EvaluateTotalModel(val count: Int)
