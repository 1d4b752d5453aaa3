/*
 * Shows the customer's loyalty screen: current level name, icon, description, benefits message,
 * points, progress toward the next level, and one list fragment per level. After the view is
 * created, the fragment gets a LoyaltyViewModel from the injected factory, fills the toolbar and
 * fixed texts, then fetches the level list in a coroutine and passes it to setLoyaltyData. That
 * method combines the list with the group id and points stored in PreferencesUtil to pick the
 * current level and compute the points still needed. It also unlocks the cards of reached levels
 * and, when at least four levels exist, sets the progress thresholds and attaches four
 * LoyaltyListFragment children. The code treats the list as ordered from lowest to highest level:
 * the next level is the entry after the current one, and indexes 0 to 3 map to fixed frames.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.databinding.FragmentLoyaltyBinding
import com.sybebex.projects.bembos.ui.factory.LoyaltyViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.ILoyaltyProduct
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities.NewTutorialActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.LoyaltyHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.LoyaltyViewModel
import java.util.Locale
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

class LoyaltyFragment : BaseFragment(R.layout.fragment_loyalty),
        KodeinAware,
        ILoyaltyProduct {

    /**
     * Kodein container found through the Android context; the factory below is resolved from it
     * lazily on first access, which happens in onViewCreated.
     */
    override val kodein: Kodein by kodein()
    private val factory: LoyaltyViewModelFactory by instance<LoyaltyViewModelFactory>()

    /**
     * Filled from the arguments bundle in onCreate under the keys "param1" and "param2"; both stay
     * null when the fragment was built with the no-argument newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    internal var toolbar: Toolbar? = null
    /**
     * Assigned in onViewCreated before loadLoyalty starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LoyaltyViewModel
    /**
     * Built with FragmentLoyaltyBinding::bind, which binds to an existing view, so it needs the
     * fragment's view; every use here happens from onViewCreated onward.
     */
    private val binding: FragmentLoyaltyBinding by viewBinding(FragmentLoyaltyBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorWhite)
        // Must come before loadLoyalty, because the coroutine it launches calls this view model.
        viewModel = ViewModelProvider(this, factory).get(LoyaltyViewModel::class.java)
        ButterKnife.bind(this, binding.root)
        setupToolbar()
        setParams()
        loadLoyalty()
    }

    private fun setParams() {
        // The day count from PreferencesUtil is inserted as is into a fixed Spanish sentence.
        binding.expiredPointsTV.text = "Los puntos acumulados por cada compra expiran en ${PreferencesUtil.getLoyaltyExpirationDate()} días."

        // The help card opens NewTutorialActivity on each tap.
        binding.helpMCV.setOnClickListener {
            val intent = Intent(requireContext(), NewTutorialActivity::class.java)
            startActivity(intent)
        }
    }

    private fun loadLoyalty() {
        // Wraps the suspending fetch in the project's launch helper, so this method returns before
        // the data arrives and the views are filled later.
        launch { loadLoyaltyLaunch() }
    }

    private suspend fun loadLoyaltyLaunch() {
        // Waits for the level list from the view model, then fills the screen with it.
        setLoyaltyData(viewModel.loyalties())
    }

    /**
     * With an empty list the header texts are left untouched and the customer category falls back
     * to 0, but the progress bar still gets the stored points. Thresholds and child lists are set
     * up only with four or more entries, and entries past index 3 are not shown.
     */
    private fun setLoyaltyData(objLoyalties: List<LoyaltyEntity>) {
        val groupId = PreferencesUtil.getCustomerGroupId()
        val myPoints = PreferencesUtil.getCustomerPoints()
        val categoryID = if (objLoyalties.isNotEmpty()) loadLoyalty(groupId, myPoints, objLoyalties) else 0

        binding.loyaltyLPV.setProgress(myPoints)

        Timber.tag(TAG).v("myPoints: $myPoints")
        Timber.tag(TAG).v("getCustomerGroupId: $groupId")

        // Entries 1 to 3 supply the three thresholds; each points value goes through toString and
        // toIntOrNull, so a value that does not parse becomes 0. Example: points 100, 300 and 600
        // give setPoints(100, 300, 600).
        if (objLoyalties.size >= 4) {
            binding.loyaltyLPV.setPoints(
                    objLoyalties[1].points.toString().toIntOrNull() ?: 0,
                    objLoyalties[2].points.toString().toIntOrNull() ?: 0,
                    objLoyalties[3].points.toString().toIntOrNull() ?: 0
            )
            addFragments(objLoyalties, categoryID)
        }
    }

    /**
     * Puts one LoyaltyListFragment in each of the four level frames, passing the entry's category
     * id (0 when it does not parse), its name and the customer's category id.
     */
    private fun addFragments(
            objLoyalties: List<LoyaltyEntity>,
            categoryID: Int
    ) {
        val objFriendzone = LoyaltyListFragment.newInstance(
                objLoyalties[0].categoryID.toString().toIntOrNull() ?: 0, objLoyalties[0].name.toString(), categoryID)
        val objGileos =
                LoyaltyListFragment.newInstance(
                        objLoyalties[1].categoryID.toString().toIntOrNull() ?: 0, objLoyalties[1].name.toString(), categoryID)
        val objRelationship =
                LoyaltyListFragment.newInstance(
                        objLoyalties[2].categoryID.toString().toIntOrNull() ?: 0, objLoyalties[2].name.toString(), categoryID)
        val objDestinados =
                LoyaltyListFragment.newInstance(
                        objLoyalties[3].categoryID.toString().toIntOrNull() ?: 0, objLoyalties[3].name.toString(), categoryID)

        // Each frame gets its own transaction; replace with a fixed tag swaps out an earlier child
        // instead of stacking another one in the same frame.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.friendzoneFrame, objFriendzone, "friendzone")
                .commit()
        childFragmentManager
                .beginTransaction()
                .replace(R.id.gileosFrame, objGileos, "gileos")
                .commit()
        childFragmentManager
                .beginTransaction()
                .replace(R.id.relationshipFrame, objRelationship, "relationship")
                .commit()
        childFragmentManager
                .beginTransaction()
                .replace(R.id.destinadosFrame, objDestinados, "destinados")
                .commit()
    }

    /**
     * Fills the header for the customer's level and returns that level's category id, or 0 when it
     * does not parse. The level is the entry whose id equals the stored group id; if none matches,
     * the first entry is used, which exists because the caller checks the list is non-empty.
     */
    private fun loadLoyalty(groupId: Int, myPoints: Int, objLoyalties: List<LoyaltyEntity>): Int {
        binding.myPointsTV.text = myPoints.toString()
        var categoryID = 0
        val myLayolty = objLoyalties.firstOrNull { it.id == groupId } ?: objLoyalties[0]


        Timber.tag(TAG).v("groupId $groupId")
        // Points still missing for the next level; 0 when the current level is the last entry.
        val objLastLoyalty = getLastLoyalty(myLayolty, objLoyalties)
        // Uppercased with the device locale; a null name falls back to the FRIENDZONE constant's
        // name.
        val name = if (myLayolty.name != null) {
            myLayolty.name.toString().toUpperCase(Locale.getDefault())
        } else {
            LoyaltyHelper.LEVEL_NAME.FRIENDZONE.name
        }

        if (myLayolty.description != null) {
            binding.descriptionLoyaltyTV.text = myLayolty.description
        } else {
            // A null description hides the text view.
            binding.descriptionLoyaltyTV.visibility = View.GONE
        }

        binding.nameLoyaltyTV.text = name
        // LoyaltyHelper maps the level id, not the category id, to a drawable.
        binding.iconLoyaltyIV.setImageResource(LoyaltyHelper.getIconResource(myLayolty.id))
        binding.messageLoyaltyTV.text = if (myLayolty.msg_benefits.toString() == "")
            ""
        else
            myLayolty.msg_benefits.toString()

        // Zero or negative means there is no next level or the customer already has at least its
        // points, so the row is hidden but keeps its space (INVISIBLE, not GONE).
        if (objLastLoyalty <= 0) {
            binding.nextLevelLL.visibility = View.INVISIBLE
        } else {
            binding.nextLevelLL.visibility = View.VISIBLE
            binding.pointsNextLevelTV.text = objLastLoyalty.toString()
        }

        activateDescription(myLayolty)
        categoryID = myLayolty.categoryID.toString().toIntOrNull() ?: 0
        return categoryID
    }

    /**
     * Chooses which level cards to unlock by matching the category id as text against four fixed
     * values; the level-1 branch only logs, and any other value leaves the cards unchanged.
     */
    private fun activateDescription(myLayolty: LoyaltyEntity) {
        when (myLayolty.categoryID.toString()) {
            "40" -> { //NIVEL 1
                Timber.tag(TAG).v("NIVEL 1")
            }
            "41" -> { //NIVEL 2
                Timber.tag(TAG).v("NIVEL 2")
                nivelTwo()
            }
            "42" -> { //NIVEL 3
                Timber.tag(TAG).v("NIVEL 3")
                nivelThree()
            }
            "73" -> { //NIVEL 4
                Timber.tag(TAG).v("NIVEL 4")
                nivelFour()
            }
        }
    }

    /**
     * Unlocks the level-2 card: unlocked icon, light gray stroke, white background and
     * primary-colored description texts.
     */
    private fun nivelTwo() {
        val color1 = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        binding.iconNivel2IV.setImageResource(R.drawable.ic_unlocked)
        binding.infoNivel2MC.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorLightGray)
        binding.infoNivel2MC.setCardBackgroundColor(color1)
        binding.descriptionNivel21TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.descriptionNivel22TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun nivelThree() {
        val color1 = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        // Calling the lower level first makes unlocking cumulative: a level-3 customer also gets
        // the level-2 card unlocked.
        nivelTwo()
        binding.iconNivel3IV.setImageResource(R.drawable.ic_unlocked)
        binding.infoNivel3MC.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorLightGray)
        binding.infoNivel3MC.setCardBackgroundColor(color1)
        binding.descriptionNivel31TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.descriptionNivel32TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.descriptionNivel33TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun nivelFour() {
        val color1 = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        // Same cascade one step up, so level 4 restyles cards 2, 3 and 4.
        nivelThree()
        binding.iconNivel4IV.setImageResource(R.drawable.ic_unlocked)
        binding.infoNivel4MC.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorLightGray)
        binding.infoNivel4MC.setCardBackgroundColor(color1)
        binding.descriptionNivel41TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.descriptionNivel42TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.descriptionNivel43TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.descriptionNivel44TV.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    /**
     * Scans in list order for the entry matching objLoyalty's id and returns the next entry's
     * points minus the stored customer points. Example: points 0, 100, 300, 600 with the customer
     * on the second entry and 150 points gives 300 − 150 = 150. If the match is the last entry or
     * nothing matches, points stays 0.
     */
    private fun getLastLoyalty(objLoyalty: LoyaltyEntity, objLoyalties: List<LoyaltyEntity>): Int {
        var next = 0
        var points = 0

        for (obj in objLoyalties) {
            if (next != 0) {
                // Reads the customer points from PreferencesUtil again instead of taking them as a
                // parameter; the !! throws NullPointerException if the next entry has no points.
                points = obj.points!!.toInt() - PreferencesUtil.getCustomerPoints()
                break
            } else if (obj.id == objLoyalty.id) {
                next = 1
            }
        }
        return points
    }

    private fun setupToolbar() {
        binding.toolbar.txtToolbar.text = resources.getString(R.string.title_fragment_loyalty)
        binding.toolbar.root.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.arrow_return)
        binding.toolbar.root.setNavigationIcon(R.drawable.arrow_return)
        // The back arrow hands off to the host activity's back handling; if the fragment has no
        // activity, activity is null and nothing happens.
        binding.toolbar.root.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onLoader(show: Boolean) {
    }

    override fun onError(error: String) {
        // Records a view-error analytics event tagged with this fragment's class name and the
        // error message.
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Timber tag for every log line in this fragment.
         */
        @JvmStatic
        val TAG: String = "LoyaltyFragment"

        /**
         * Stores both values under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                LoyaltyFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }

        /**
         * Creates the fragment without arguments, so param1 and param2 stay null.
         */
        fun newInstance(): LoyaltyFragment = LoyaltyFragment()
    }
}
