package com.alvarel.caterpillar.analytics

/**
 * The keys job_id and payload are set by the annotations, so renaming the properties does not
 * change them.
 */
internal data class AppendBatchRequestV0(@F5.c_2("job_id") val jobId: String, @F5.c_2("payload") val payload: String)
