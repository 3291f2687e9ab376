package com.ralbenex.analytics.buriedpoint

import androidx.lifecycle.LifecycleOwner

/** The events a BuriedPointService tracks for one lifecycle owner. */
class BuriedPointTracker(val owner: LifecycleOwner) {
    val points = mutableListOf<BuriedPoint>()
}
