package com.alvarel.caterpillar.analytics

import o7.A_2

class HoneyCombClient {

    val retrofit: A_2

    init {
        val httpClient = W6.z_2.a_2()
            .b()

        retrofit = A_2.b_2()
            .c("https://collector.example/v1/")
            .a(p7.a_2.f())
            .f(httpClient)
            .d()
    }

    fun getHoneyCombService(): CollectorApi {
        return retrofit.b(CollectorApi::class.java)
    }

}
