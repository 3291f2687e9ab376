package com.ralbenex.accountservices.logic

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 跳转登录并挂起, 直到返回登录结果码 (the raw result code; the caller checks it against 888).
 * A failure while launching resumes the caller with the exception.
 */
suspend fun launchLogin(context: Context, owner: LifecycleOwner?, registry: ActivityResultRegistry): Int =
    suspendCancellableCoroutine { cont ->
        try {
            Login.getInstance().getLoginActivityResultLauncher(context, owner, registry,
                ActivityResultCallback { result -> if (cont.isActive) cont.resume(result.resultCode) })
        } catch (e: Exception) {
            if (cont.isActive) cont.resumeWithException(e)
        }
    }
