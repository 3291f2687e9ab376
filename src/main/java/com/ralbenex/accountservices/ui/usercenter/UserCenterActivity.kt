/*
 * Shows the user center from a view-bound layout. initUi builds a UserInfoViewController over this
 * activity and its AccountViewModel. It hands the controller a PanelViews adapter that maps each
 * panel slot to a view in the binding. It also wires the settings icon to open SettingActivity.
 */
package com.ralbenex.accountservices.ui.usercenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import unnamed.PanelViews

class UserCenterActivity :
    BaseVBActivity<BgasActivityUseRcenterBinding>() {


    /**
     * Activity-scoped, so the controller and any fragment here using activityViewModels see the
     * same instance.
     */
    private val accountViewModel: AccountViewModel by viewModels()


    /**
     * The clicked view is ignored; only the class is passed to the base activity's startActivity
     * helper.
     */
    private fun openSettings(view: View?) {
        startActivity(SettingActivity::class.java)
    }

    override fun initUi() {


        val userinfoCtl = UserInfoViewController(this, accountViewModel)

        // Panel slots map onto layout views: the title slot is the user name text and the subtitle
        // slot is the open-membership button. This pairing matches UserCenterFragment's adapter,
        // which uses the same binding type.
        userinfoCtl.setUserInfoView(object : PanelViews {
            override fun getDivider(): ConstraintLayout {
                return binding.bgasClLogin
            }

            // This panel supplies no icon view, which the nullable return type allows.
            override fun getIcon(): ImageView? {
                return null
            }

            override fun getTitle(): TextView {
                return binding.bgasTvUserName
            }

            override fun getSubtitle(): TextView {
                return binding.bgasBtnOpenMem
            }

            // Keeps the interface's default value.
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

        }
        )


        // 设置图标点击事件
        binding.bgasIvSetting.setOnClickListener { v: View? ->
            this@UserCenterActivity.openSettings(v)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }


}
