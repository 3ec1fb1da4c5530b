/*
 * Shows one tutorial page with a title and an image passed in through fragment arguments.
 * newInstance stores both in a Bundle, onCreateView inflates the binding, and onViewCreated reads
 * the arguments back and loads the image, hiding the progress bar in the load's completion lambda.
 */
package com.fenranex.asiandating.views.user.login.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.fenranex.asiandating.base.BaseFragment
import com.fenranex.asiandating.databinding.FragmentLoginTutorialBinding
import com.fenranex.asiandating.libs.Image

class LoginTutorialFragment: BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginTutorialBinding

    companion object {
        fun newInstance(title: String, @DrawableRes resId: Int): LoginTutorialFragment {
            val fragment = LoginTutorialFragment()
            val args = Bundle()
            // Keys "image" and "title" must match the ones read in onViewCreated.
            args.putInt("image", resId)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = this.arguments
        binding.titleTextView.text = arguments
            ?.getString("title")
        // Bundle.getInt returns 0 for a missing key, so let runs whenever arguments are non-null.
        arguments
            ?.getInt("image")
            ?.let { imageId ->
                Image.load(baseActivity, imageId, binding.previewImageView) {
                    binding.progressBar.visibility = View.GONE
                }
            }
    }
}
