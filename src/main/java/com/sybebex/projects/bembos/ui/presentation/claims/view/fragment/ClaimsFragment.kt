/*
 * Shows the claims screen. onCreateView sets the status bar color, inflates the layout, looks up
 * the toolbar, the profile button and the claims row, and attaches click handlers. onViewCreated
 * then fills in the toolbar title and back navigation. setupToolbar dereferences toolbar with !!,
 * so it relies on initParams having run first, which the lifecycle provides because onCreateView
 * comes before onViewCreated. The profile icon opens ProfileTopSheet, and the claims row sends a
 * fixed web address to whatever app handles ACTION_VIEW.
 */
package com.sybebex.projects.bembos.ui.presentation.claims.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProfileTopSheet
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment

class ClaimsFragment : BaseFragment() {

    companion object {
        @JvmStatic
        val TAG: String = this::class.java.name
    }

    private var mContext: Context? = null
    internal var root: View? = null

    internal var toolbar: Toolbar? = null
    private var txtToolbar: TextView? = null
    private var actionBar: ActionBar? = null

    private var btn_menu_profile: ImageView? = null
    private var llClaims: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this.activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        statusBarColor(R.color.colorPrimary)
        root = inflater.inflate(R.layout.fragment_claims, container, false)
        // initParams must come before eventsClick, which reads the views it stores; if they were
        // still null, the null checks there would leave the clicks unwired.
        initParams()
        eventsClick()

        return root
    }

    private fun initParams() {
        // The lookups go through the inflated root because the fragment's getView is still null
        // while onCreateView runs.
        toolbar = root!!.findViewById<View>(R.id.toolbarProfile) as Toolbar
        btn_menu_profile = root!!.findViewById(R.id.imgMenuProfile)
        llClaims = root!!.findViewById(R.id.llClaims)
    }

    private fun setupToolbar() {
        txtToolbar = this.toolbar!!.findViewById<View>(R.id.txtToolbar) as TextView
        txtToolbar!!.text = resources.getString(R.string.title_fragment_claims)

        if (toolbar != null) {
            toolbar?.setNavigationIcon(R.drawable.ic_return_white)
        }
        if (toolbar != null) {
            toolbar?.setNavigationOnClickListener {
                // The toolbar arrow uses the activity's back handling, so it behaves like the
                // system back button.
                activity!!.onBackPressed()
            }
        }
    }

    private fun eventsClick() {

        if (btn_menu_profile != null) {
            btn_menu_profile?.setOnClickListener {
                // A new sheet is created on each tap and shown on the activity's fragment manager
                // under ProfileTopSheet.TAG.
                val sheetProfile = ProfileTopSheet()
                sheetProfile.show(
                    activity!!.supportFragmentManager,
                    ProfileTopSheet.TAG
                )
            }
        }

        if (llClaims != null) {
            llClaims?.setOnClickListener {
                val uris = Uri.parse("https://www.claims-portal.example/libro-reclamaciones/")
                val intents = Intent(Intent.ACTION_VIEW, uris)
                // If no installed app can handle ACTION_VIEW for this URI, startActivity throws
                // ActivityNotFoundException.
                startActivity(intents);
            }
        }
    }
}
