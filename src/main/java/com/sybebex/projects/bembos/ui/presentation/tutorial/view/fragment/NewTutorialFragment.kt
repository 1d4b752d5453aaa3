/*
 * Shows one tutorial page with a title, message, background image and an action button.
 * newInstance puts the texts, image id and last-page flag into the arguments Bundle, onCreate
 * reads them back into fields, and onViewCreated copies those fields into the views. The button
 * callback is kept in a field rather than in the Bundle.
 */
package com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment

import android.os.Bundle
import android.view.View
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentNewTutorialBinding
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding

private const val ARG_TITLE = "ARG_TITLE"
private const val ARG_MESSAGE = "ARG_MESSAGE"
private const val ARG_IMAGE = "ARG_IMAGE"
private const val ARG_IS_LAST_ITEM = "ARG_IS_LAST_ITEM"

class NewTutorialFragment : BaseFragment(R.layout.fragment_new_tutorial) {
    private val binding by viewBinding(FragmentNewTutorialBinding::bind)

    /**
     * Run on each tap of the action button; when null, the tap does nothing.
     */
    private var handlerButton: (() -> Unit)? = null
    private var image: Int? = null
    private var title: String? = null
    private var message: String? = null
    private var isLastItem: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance (title: String, message: String, image: Int, isLastItem: Boolean = false, handlerButton:(()->Unit)? = null) = NewTutorialFragment().apply {
            this.handlerButton = handlerButton
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putInt(ARG_IMAGE, image)
                putBoolean(ARG_IS_LAST_ITEM, isLastItem)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
            // getInt yields 0 for a missing key, so image is non-null whenever arguments exist,
            // and the let in onViewCreated is skipped only when arguments were null.
            image = it.getInt(ARG_IMAGE)
            isLastItem = it.getBoolean(ARG_IS_LAST_ITEM, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTV.text = title
        binding.messageTV.text = message
        image?.let {
            binding.backgroundIV.setImageResource(it)
        }
        // For example, isLastItem true shows the start_tutorial text, while the default false
        // shows next_tutorial.
        binding.actionTextTV.text = if (isLastItem) resources.getString(R.string.start_tutorial) else resources.getString(R.string.next_tutorial)
        binding.actionMCV.setOnClickListener {
            handlerButton?.invoke()
        }
    }

}
