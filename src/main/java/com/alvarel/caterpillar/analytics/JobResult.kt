/*
 * Success or failure of a job, tagged with whatever id the caller supplies.
 */
package com.alvarel.caterpillar.analytics

sealed class JobResult(val jobId: String) {
    class JobResultFailure(jobId: String) : JobResult(jobId)
    class JobResultSuccess(jobId: String) : JobResult(jobId)
}
