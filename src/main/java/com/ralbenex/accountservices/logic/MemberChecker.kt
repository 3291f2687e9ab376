package com.ralbenex.accountservices.logic

import com.ralbenex.accountservices.netV2.ServerV2API
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiException
import unnamed.SessionTracker
import unnamed.awaitOrThrow

/** Refreshes the VIP flag in the session store from GET /api/vipUser/status. */
object MemberChecker {

    /** A fallback member page is used only when the member config names one. */
    fun isFallbackEnabled(): Boolean = unnamed.ConfigHolder.config.getMemConfig().fallbackMemClass != null

    /** Returns the server's VIP flag; logged out or on any failure the user is not a member. */
    suspend fun checkMember(): Boolean {
        if (SessionTracker.getToken().isNullOrBlank()) {
            SessionTracker.setVip(false, null)
            return false
        }
        return try {
            val model = withContext(Dispatchers.IO) { ServerV2API.getApiService().getMemberStatus().awaitOrThrow() }
            val vip = model?.data?.isVip == true
            SessionTracker.setVip(vip, model?.data?.expireTime)
            vip
        } catch (e: ApiException) {
            SessionTracker.setVip(false, null)
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            SessionTracker.setVip(false, null)
            false
        }
    }

    suspend fun check(): Boolean = checkMember()
}
