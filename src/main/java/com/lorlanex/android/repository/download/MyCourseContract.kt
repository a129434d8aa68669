package com.lorlanex.android.repository.download

/** The Retrofit service that RetrofitServiceFactory.createApi makes; no call is declared on it. */
interface MyCourseContract
