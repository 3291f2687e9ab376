/*
 * Holds three separate invite-related states as StateFlows. Each starts at InviteState.Idle and is
 * exposed read-only, so only this view model can change it.
 */
package com.ralbenex.accountservices.logic.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.InviteService
import unnamed.InviteServiceImpl

class InviteViewModel(
    private val inviteService: InviteService = InviteServiceImpl
) : ViewModel() {

    /**
     * Only the private mutable flow is written to. asStateFlow gives collectors a read-only
     * wrapper, so they cannot emit into it.
     */
    private val _inviteState = MutableStateFlow<InviteState>(InviteState.Idle)
    val inviteState = _inviteState.asStateFlow()

    private val _shareState = MutableStateFlow<InviteState>(InviteState.Idle)
    val shareState = _shareState.asStateFlow()

    private val _shareRewardsState = MutableStateFlow<InviteState>(InviteState.Idle)
    val shareRewardsState = _shareRewardsState.asStateFlow()

    companion object
}
