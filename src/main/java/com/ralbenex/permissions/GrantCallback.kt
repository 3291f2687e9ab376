package com.ralbenex.permissions

/**
 * In this package the name is a grant result callback (true = every permission asked for is held);
 * unnamed.ColorSelectCallback elsewhere is another role.
 */
typealias ColorSelectCallback = (granted: Boolean) -> Unit
