/*
 * Supplies the next unit of work as a suspending call that yields a JobResult.
 */
package com.alvarel.caterpillar.analytics

interface NextEventSource {
    suspend fun fetchNext(): JobResult
}
