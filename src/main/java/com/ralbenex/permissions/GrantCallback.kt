package com.ralbenex.permissions

/** Permission grant result callback: true when every permission asked for is held. */
typealias GrantCallback = (granted: Boolean) -> Unit
