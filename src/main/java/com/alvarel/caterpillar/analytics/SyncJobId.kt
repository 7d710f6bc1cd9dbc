package com.alvarel.caterpillar.analytics

import java.util.UUID

/** The sync work's id; the same value names its unique work ("483eec74-..."). */
val WORKER_MAN_UNIQUE_SYNC_JOB_UUID: UUID = UUID.fromString("483eec74-29f4-11ee-be56-0242ac120002")
