/*
 * Keeps the QR code screen's state. The QR result starts as EmptyQrCode and the status as
 * IdleStatus, both typed as read-only StateFlow, plus plain fields for items, text and a running
 * job.
 */
package com.ralbenex.accountservices.logic.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.EmptyQrCode
import unnamed.IdleStatus
import unnamed.QrCodeResult
import unnamed.QrCodeStatus

class QrViewModel(application: Application) : AndroidViewModel(application) {

    private val _qrCode = MutableStateFlow<QrCodeResult>(EmptyQrCode)
    val qrCode: StateFlow<QrCodeResult> = _qrCode
    private val _status = MutableStateFlow<QrCodeStatus>(IdleStatus)
    val status: StateFlow<QrCodeStatus> = _status

    var items: List<Any> = mutableListOf()
    var text: String = ""
    var qrJob: Job? = null

    /**
     * Cancels whatever job is stored in qrJob when the view model is cleared, so that work stops
     * with the screen.
     */
    override fun onCleared() {
        super.onCleared()
        qrJob?.cancel()
    }
}
