package com.ralbenex.analytics.buriedpoint

/**
 * The per-owner event tracker a [unnamed.BuriedPointService] hands out. No caller in the tree
 * uses a member of it yet, so it declares none.
 */
interface BuriedPointTracker
