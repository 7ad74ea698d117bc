/*
 * Sends a save-report mutation built from the given id, remark and report type, and publishes a
 * boolean outcome to reportLiveData from a coroutine.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.SaveReportRecordMutation
import com.galvitec.hmly.type.InSaveReportInput
import com.evverio.component.comm.LiveResult
import com.orhanobut.logger.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun UserViewModel.saveReportRecord(mtId: String, remark: String, reportType: String) {
    launch {
        Logger.e("http saveReportRecord mtId $mtId remark $remark reportType $reportType")
        try {
            val mutation = SaveReportRecordMutation.builder()
                .saveReport(
                    InSaveReportInput.builder()
                        .mtId(mtId)
                        .remark(remark)
                        .reportType(reportType)
                        .build()
                )
                .build()
            // If the mutation throws, the catch posts false; a failed status posts false too.
            val status = apolloMutate(mutation).saveReportRecord()?.fragments()?.fragResultT_ReportRecord()?.status() == true
            // The same flag fills both the success field and the data payload, so observers may
            // read either one.
            async(Dispatchers.Default) { reportLiveData.postValue(LiveResult(status, data = status)) }
        } catch (e: Exception) {
            reportLiveData.postValue(LiveResult(false, data = false))
        }
    }
}
