/*
 * Shows the signed-in user's menu as a top sheet, with a greeting, loyalty level, and cards that
 * open each account section in the activity's nav_host_fragment. onViewCreated calls setupParams,
 * which reads PreferencesUtil once to fill text and visibility and to attach every card's click
 * listener. Most section cards follow the same order: log the tap, remove the other section
 * fragments by tag, add the chosen one, then dismiss the sheet. Logout is delegated to the
 * actionLogout callback the host sets, and the phone card hands off to ContactTopSheet.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import butterknife.ButterKnife
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.repositories.LoyaltyRoomRepository
import com.sybebex.projects.bembos.databinding.LayoutTopSheetUserBinding
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.AddressFragment
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.claims.view.fragment.ClaimsFragment
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.fragments.LoyaltyFragment
import com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderFragment
import com.sybebex.projects.bembos.ui.presentation.profile.view.fragment.FAQFragment
import com.sybebex.projects.bembos.ui.presentation.profile.view.fragment.ProfileFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.LoyaltyHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.TopSheetDialogFragmentResultable
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import java.util.Locale
import timber.log.Timber

class ProfileTopSheet: TopSheetDialogFragmentResultable() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: LayoutTopSheetUserBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onAttach, so onResume and every click handler can rely on it once the sheet is
     * attached.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Supplied by whoever shows the sheet; if it is left null, the logout card only logs the tap
     * and dismisses.
     */
    var actionLogout: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("SuperBottomSheetFragRes").v("onResume: ${javaClass.simpleName}")
        AnalyticsHelper.logScreenView(firebaseAnalytics, javaClass.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutTopSheetUserBinding.inflate(inflater, container, false)
        val view: View = binding.root
        // ButterKnife binds against the same root view that the view binding inflated, so both
        // point at one layout.
        ButterKnife.bind(this, view)
        setStatusColorBar(R.color.colorPrimary)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupParams()
    }

    private fun setupParams() {
        val name = PreferencesUtil.getCustomerName()
        // An empty stored name yields "¡Hola!", and a name X yields "¡Hola X!".
        binding.welcomeTV.text = "¡Hola${if (name == "") "!" else " $name!"}"

        if(PreferencesUtil.isLogged()){
            val groupId = PreferencesUtil.getCustomerGroupId()
            // Default level label: the FRIENDZONE enum name uppercased with the device locale; it
            // is kept when the repository has no row or no name for the group.
            var nameLevel = LoyaltyHelper.LEVEL_NAME.FRIENDZONE.name.uppercase(Locale.getDefault())
            LoyaltyRoomRepository(BembosApp.getInstance()).get(groupId)?.name?.let {
                nameLevel = it
            }
            binding.nameLoyaltyTV.text = nameLevel
            // The icon comes straight from the group id, independent of whether the stored level
            // name was found.
            binding.iconLoyaltyIV.setImageResource(LoyaltyHelper.getIconResource(groupId))
        }

        if (PreferencesUtil.isCyberWow()) {
            // The FAQ card becomes visible only when both flags are on; otherwise it keeps the
            // layout's own visibility, though its title and listener are still set.
            if (PreferencesUtil.isCyberWowFaqActive()) {
                binding.faqMCV.visibility = View.VISIBLE
            }
            binding.faqTitleTV.text = getString(R.string.faq_title_cyber_buenazo)
            binding.faqMCV.setOnClickListener {
                sendMenuAnalytic(binding.faqTitleTV.text.toString())
                removeFragment(ProfileFragment.TAG)
                removeFragment(AddressFragment.TAG)
                removeFragment(NewOrderFragment.TAG)
                removeFragment(ClaimsFragment.TAG)
                removeFragment(LoyaltyFragment.TAG)
                val cyberWowFragment = FAQFragment()
                replaceFragment(cyberWowFragment, FAQFragment.TAG)
                dismiss()
            }
        }
        if (PreferencesUtil.getExtraLinkStatus()) {
            binding.legalsMCV.visibility = View.VISIBLE
            // An empty configured title falls back to the fixed "Términos y condiciones" label.
            binding.legalsTV.text = if (PreferencesUtil.getExtraLinkTitle() == "") "Términos y condiciones" else PreferencesUtil.getExtraLinkTitle()
        } else {
            binding.legalsMCV.visibility = View.GONE
        }
        // The listener is attached even when the card is GONE; it has no effect until the card is
        // shown.
        binding.legalsMCV.setOnClickListener {
            sendMenuAnalytic(binding.legalsTV.text.toString())
            // Without an attached activity the tap does nothing, not even dismiss; otherwise the
            // sheet closes before BlockActivity starts with the configured identifier.
            activity?.let {
                dismiss()
                val intent = Intent(it, BlockActivity::class.java)
                intent.putExtra("identifier", PreferencesUtil.getExtraLinkIdentifier())
                it.startActivity(intent)
            }
        }
        // Unlike the other cards, this one logs no analytics event, and when the user is not
        // logged in the tap is ignored and the sheet stays open.
        binding.loyaltyMCV.setOnClickListener {
            if(PreferencesUtil.isLogged()){
                removeFragment(ProfileFragment.TAG)
                removeFragment(AddressFragment.TAG)
                removeFragment(NewOrderFragment.TAG)
                removeFragment(ClaimsFragment.TAG)
                removeFragment(FAQFragment.TAG)
                replaceFragment(LoyaltyFragment(), LoyaltyFragment.TAG)
                dismiss()
            }
        }
        binding.personalDataMCV.setOnClickListener {
            sendMenuAnalytic(binding.personalDataTV.text.toString())
            removeFragment(LoyaltyFragment.TAG)
            removeFragment(AddressFragment.TAG)
            removeFragment(NewOrderFragment.TAG)
            removeFragment(ClaimsFragment.TAG)
            removeFragment(FAQFragment.TAG)
            replaceFragment(ProfileFragment(), ProfileFragment.TAG)
            dismiss()
        }
        binding.addressMCV.setOnClickListener {
            sendMenuAnalytic(binding.txtMyAddress.text.toString())
            removeFragment(LoyaltyFragment.TAG)
            removeFragment(ProfileFragment.TAG)
            removeFragment(NewOrderFragment.TAG)
            removeFragment(ClaimsFragment.TAG)
            removeFragment(FAQFragment.TAG)
            replaceFragment(AddressFragment(), AddressFragment.TAG)
            dismiss()
        }
        binding.recentOrdersMCV.setOnClickListener {
            sendMenuAnalytic(binding.txtRecentOrders.text.toString())
            removeFragment(LoyaltyFragment.TAG)
            removeFragment(ProfileFragment.TAG)
            removeFragment(AddressFragment.TAG)
            removeFragment(ClaimsFragment.TAG)
            removeFragment(FAQFragment.TAG)
            replaceFragment(NewOrderFragment.newInstance(), NewOrderFragment.TAG)
            dismiss()
        }
        binding.claimsMCV.setOnClickListener {
            sendMenuAnalytic(binding.txtBooks.text.toString())
            removeFragment(LoyaltyFragment.TAG)
            removeFragment(ProfileFragment.TAG)
            removeFragment(AddressFragment.TAG)
            removeFragment(NewOrderFragment.TAG)
            removeFragment(FAQFragment.TAG)
            replaceFragment(ClaimsFragment(), ClaimsFragment.TAG)
            dismiss()
        }
        binding.logoutMCV.setOnClickListener {
            sendMenuAnalytic(binding.txtlogout.text.toString())
            // The callback runs before dismiss, so it executes while this sheet is still attached.
            actionLogout?.invoke()
            dismiss()
        }
        binding.callUsLL.setOnClickListener {
            sendMenuAnalytic(binding.txtPhones.text.toString())
            val phoneFragment = ContactTopSheet()
            // The contact sheet is shown on the activity's manager before this sheet dismisses, so
            // it is not tied to this fragment's lifecycle.
            phoneFragment.show(requireActivity().supportFragmentManager, ContactTopSheet.TAG)
            dismiss()
        }
    }

    private fun sendMenuAnalytic(title: String) {
        // Every menu tap is logged with the same sub-section and action, with the card's visible
        // title as the value.
        AnalyticsHelper.logMenu(firebaseAnalytics, subSection = "-", action = "click_button", value = title)
    }

    /**
     * When a fragment with the tag is found, one back-stack entry is popped; when none exists,
     * nothing happens, so a card can list every other section without checking which one is on
     * screen.
     */
    private fun removeFragment(tag: String) {
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(tag)?.let {
            fragmentTransaction.remove(it)
            fragmentManager.popBackStack()
        }
    }

    /**
     * Adds rather than replaces, and only when no fragment with this tag exists; tapping the
     * section already on screen adds nothing, though the caller still dismisses the sheet.
     */
    private fun replaceFragment(f: Fragment, tag: String) {
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(R.id.nav_host_fragment, f, tag)
            // A null name gives each section its own unnamed back-stack entry, which
            // removeFragment's popBackStack calls then unwind.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    /**
     * Public entry point to stack any fragment on nav_host_fragment with the shrink/zoom
     * animations and its own back-stack entry.
     */
    fun show(fragment: Fragment, tag: String?) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.shrink_enter, R.anim.zoom_exit
        )
        transaction.add(R.id.nav_host_fragment, fragment, tag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {
        @JvmStatic
        val TAG: String = "PROFILE_TOP"
    }
}
