package com.alvarel.caterpillar.analytics

import android.content.Context

/**
 * Created with the application context, which it does not keep.
 *
 * @param applicationContext The application context.
 */
internal class EventContextHolder(
    applicationContext: Context
)
