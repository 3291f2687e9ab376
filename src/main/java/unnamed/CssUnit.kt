/*
 * Groups four unit suffix strings as compile-time constants for shared use.
 */
package unnamed

/**
 * 用于表示CSS中的单位
 */
object CssUnit {
    const val UNIT_SP = "sp"
    const val UNIT_PX = "px"
    const val UNIT_EM = "em"
    const val UNIT_DP = "dp"
}
