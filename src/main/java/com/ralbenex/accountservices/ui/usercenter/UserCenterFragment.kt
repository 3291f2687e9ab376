/*
 * Fragment version of the user center. It builds the same PanelViews mapping over the shared
 * layout binding. It creates the UserInfoViewController with the host activity and takes
 * AccountViewModel from that activity, so it shares that view model with the host and its other
 * fragments.
 */
package com.ralbenex.accountservices.ui.usercenter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBinding
import com.ralbenex.commonbase.base.frg.BaseVBFragment
import unnamed.PanelViews

class UserCenterFragment : BaseVBFragment<BgasActivityUseRcenterBinding>() {

    /**
     * Resolved from the host activity's store; a new instance is created only if the activity has
     * none yet.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    private fun openSettings(view: View?) {
        // Builds an explicit Intent from the host activity; requireActivity throws
        // IllegalStateException if the fragment is not attached when the click arrives.
        requireActivity().startActivity(Intent(requireActivity(), SettingActivity::class.java))
    }

    override fun initUi() {

        val userinfoCtl = UserInfoViewController(requireActivity(), accountViewModel)
        // Same slot-to-view mapping as UserCenterActivity: the icon slot is null and isExpanded
        // keeps the interface default.
        userinfoCtl.setUserInfoView(object : PanelViews {
            override fun getDivider(): ConstraintLayout {
                return binding.bgasClLogin
            }

            override fun getIcon(): ImageView? {
                return null
            }

            override fun getTitle(): TextView {
                return binding.bgasTvUserName
            }

            override fun getSubtitle(): TextView {
                return binding.bgasBtnOpenMem
            }

            override fun isExpanded(): Boolean {
                return super.isExpanded()
            }

            override fun getDescription(): TextView {
                return binding.bgasTvUserMemLevel
            }

            override fun getAction(): TextView {
                return binding.bgasTvUserTip
            }

            override fun getContainer(): View {
                return binding.bgasVUserBg
            }

            override fun getBadge(): TextView {
                return binding.bgasTvMemTip
            }
        })

        // The clicked view is passed along but ignored.
        binding.bgasIvSetting.setOnClickListener { v: View? -> this.openSettings(v) }
    }
}
