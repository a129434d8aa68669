package com.zaltenex.newclass.integration.entity

/** A tab of the credit goods detail: 1 the goods' detail, 2 the exchange notes, each as HTML. */
class TabModel(
    val id: Int,
    val title: String,
    val type: Int,
    val detailHtmlData: String?,
    val detailHtmlDataStartWithImage: Boolean
)
