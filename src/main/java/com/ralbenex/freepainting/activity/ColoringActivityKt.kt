/*
 * Declares the composition local through which screens reach the activity's NavController; reading
 * it unprovided throws.
 */
package com.ralbenex.freepainting.activity

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

val LocalNavController: ProvidableCompositionLocal<NavHostController> =
    staticCompositionLocalOf { error("No NavController provided") }
