/*
 * Reports one job's duration and outcome as a single event_health_report signal, sent through the
 * repository.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson

class EventHealthReportJob(
    val repo: RemoteEventRepository,
    val jobId: String,
    val duration: Long,
    val result: JobResult
) : NextEventSource {
    /**
     * The fixed string is passed as sendEvents' appKey, so the returned JobResult carries it
     * rather than jobId; any result other than JobResultSuccess is reported as failure.
     */
    override suspend fun fetchNext() = repo.sendEvents(
        "event_health_report_job",
        CollectBatchRequest(
            jobId,
            Gson().toJson(
                listOf(
                    HoneycombSignal(
                        "event_health_report", "", mapOf(
                            "duration" to duration.toString(),
                            "result" to if (result is JobResult.JobResultSuccess) "success" else "failure"
                        )
                    )
                )
            )
        )
    )
}
