/*
 * Keeps one lazily created PayRepository and a PayApi service that is built once, on first access.
 */
package com.zaltenex.newclass.pay.data.repository

import com.velrono.data.AppConfigHolder
import com.velrono.data.courseschedule.ApiServiceFactory

class PayRepository private constructor() {

    companion object {
        private val singleton by lazy {
            SingletonHolder.holder
        }

        @JvmStatic
        fun getInstance(): PayRepository {
            return singleton
        }
    }

    private object SingletonHolder {
        val holder: PayRepository = PayRepository()
    }

    val api: PayApi by lazy {
        // Reads the JAPI domain only at this first access, and the service keeps that domain
        // afterwards.
        ApiServiceFactory.create(AppConfigHolder.getInstance().getJAPIDomain(), PayApi::class.java)
    }
}
