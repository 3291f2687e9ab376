/*
 * Identifies one Google in-app product by its product ID.
 */
package com.ralbenex.accountservices

data class GoogleInAppProductBean (
    val productId: String,
){

}
