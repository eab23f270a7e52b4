/*
 * Shows a full-screen onboarding dialog that cannot be cancelled. Its get-started button calls
 * getStarted on the SplashViewModel it shares with the host activity. The style is set in onCreate
 * and the binding is inflated in onCreateView, so onViewCreated can attach the listener. onStart
 * sizes the window after the dialog exists.
 */
package com.miretra.mobilesupportcenter.userinterface.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralnovel.efsmobileapp.view.splash.SplashViewModel
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.databinding.FragmentOnboardingBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingFragment : DialogFragment() {
    private lateinit var binding: FragmentOnboardingBinding
    /**
     * sharedViewModel resolves the instance scoped to the host activity, so SplashActivity
     * observes this same model.
     */
    private val splashViewModel by sharedViewModel<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(STYLE_NO_TITLE, R.style.ScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingBinding.inflate(
            layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.getStarted.setOnClickListener {
            splashViewModel.getStarted()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist only from this point in the lifecycle, so sizing happens
        // here.
        dialog?.apply {
            setCancelable(false)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
