/*
 * Inflates an ad layout and asks AdManager to show the "test_Banner" placement inside the layout's
 * root frame. It logs the banner's lifecycle events. The view comes from data binding, so mBinding
 * must be assigned before the ad call reads rootFrame, and its root is what the fragment returns.
 */
package com.elmerio.ads

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import photoeditor.collage.maker.photo.editor.R
import app.ads.binding.NativeAdViewBinding
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.BannerAdListener
import mobi.elmerio.ads.core.controller.AdManager

class SecondFragment : Fragment() {
    val logTag = "SecondFragment"

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var mBinding: NativeAdViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_second_ad, container, false
        )



        // The fragment itself is passed along with the frame that will hold the banner. The
        // listener only logs: both failure callbacks are empty, so a failed load or display leaves
        // the frame unchanged without any log.
        AdManager.showAdChance(this, "test_Banner", mBinding.rootFrame,object : BannerAdListener{
            override fun onAdClicked(placement: AdPlacement?) {
                Log.d(logTag,"onAdClicked")
            }

            override fun onAdDismissed(placement: AdPlacement?) {
                Log.d(logTag,"onAdClosed")
            }

            override fun onAdDisplayFailed(
                placement: AdPlacement?,
                adErrorCode: AdErrorCode
            ) {

            }

            override fun onAdLoadFailed(placement: AdPlacement?, adErrorCode: AdErrorCode) {

            }

            override fun onAdLoaded(placement: AdPlacement?) {
                Log.d(logTag,"onAdLoaded")
            }

            override fun onAdShown(placement: AdPlacement?) {
                Log.d(logTag,"onAdShown")
            }

            override fun onBannerAdStartLoad(placement: AdPlacement?) {
                Log.d(logTag,"onAdLoadStart")
            }

        })
        return mBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
