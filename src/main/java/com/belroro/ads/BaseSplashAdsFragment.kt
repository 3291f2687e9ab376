package com.belroro.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.belroro.ads.AdsManager.AdsListener
import com.belroro.ads.R
import unnamed.AdsConfig

abstract class BaseSplashAdsFragment : Fragment() {
    var codeId: String? = null
    lateinit var mSplashContainer: ViewGroup
    var mForceGoMain = false
    var listener: AdsListener? = null
        set(value) {
            // The getter returns the SplashListener wrapper, not the object that was assigned;
            // assigning null clears it.
            field = value?.let { SplashListener(it, this) }
        }
    lateinit var adsConfig: AdsConfig
    lateinit var logoArea: View
    lateinit var llLogoArea: View
    lateinit var closeText: TextView

    /**
     * Passes every callback unchanged to delegate; subclasses override a callback and call super
     * to add behaviour.
     */
    abstract class ForwardingAdsListener(val delegate: AdsListener) : AdsListener {
        override fun onAdShow() {
            delegate.onAdShow()
        }

        override fun onSkip() {
            delegate.onSkip()
        }

        override fun onAdLoaded() {
            delegate.onAdLoaded()
        }

        override fun onAdError(vararg error: Any?) {
            delegate.onAdError(*error)
        }

        override fun onAdEnd() {
            delegate.onAdEnd()
        }
    }

    /**
     * Its callbacks touch the fragment's lateinit views, so a call before onCreateView has
     * assigned them throws.
     */
    class SplashListener(listener: AdsListener, private val fragment: BaseSplashAdsFragment) :
        ForwardingAdsListener(listener) {
        override fun onAdShow() {
            fragment.closeText.visibility = if (fragment.adsConfig.splash().isShowClose) View.VISIBLE else View.GONE
            super.onAdShow()
        }

        override fun onAdLoaded() {
            fragment.logoArea.visibility = View.VISIBLE
            super.onAdLoaded()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootLayout = inflater.inflate(R.layout.fragment_splash_ads, container, false)
        try {
            logoArea = rootLayout.findViewById(R.id.logo_area)

            if (adsConfig.splash().isHideLogo) {
                rootLayout.findViewById<View>(R.id.guideLine).apply {
                    (this as Guideline).setGuidelinePercent(1f)
                    visibility = View.GONE
                }
                logoArea.visibility = View.GONE
            }
            rootLayout.findViewById<ImageView>(R.id.iv_app_icon).setImageResource(adsConfig.appIcon)
            rootLayout.findViewById<TextView>(R.id.tv_app_name).text = adsConfig.appName
            rootLayout.findViewById<TextView>(R.id.tv_app_copyright).text = adsConfig.copyright
            mSplashContainer = rootLayout.findViewById(R.id.splash_container)


            logoArea = rootLayout.findViewById(R.id.logo_area)
            llLogoArea = rootLayout.findViewById(R.id.ll_logo_area)
            closeText = rootLayout.findViewById(R.id.closeText)
            closeText.setOnClickListener { listener?.onSkip() }

            startAds(rootLayout)
        } catch (e: Exception) {
            listener?.onAdError("e init " + (e.message ?: ""))
            AdsManager.log("showOSAd onCreateView error: " + (e.message ?: ""))
            e.printStackTrace()
        }
        return rootLayout
    }

    abstract fun startAds(rootLayout: View)

    override fun onResume() {
        super.onResume()
        // onStop sets mForceGoMain, so only a resume that follows a stop triggers onSkip.
        if (mForceGoMain) {
            listener?.onSkip()
        }
    }

    override fun onStop() {
        super.onStop()
        mForceGoMain = true
    }
}
