package com.ralbenex.accountservices.logic.viewmodel

/** State of an invite, share or share-reward request of InviteViewModel; every flow starts Idle. */
sealed interface InviteState {
    object Idle : InviteState
}
