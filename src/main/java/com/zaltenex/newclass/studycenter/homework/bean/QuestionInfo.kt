package com.zaltenex.newclass.studycenter.homework.bean

import com.velrono.data.server.entity.Homework

/** A question of a study-center paper as its pages show it, with the paper's exam time (minutes). */
class QuestionInfo(@JvmField val homework: Homework, @JvmField val examTime: Int)
