/*
 * Full-screen dialog that shows a store's name and address and lets the user choose one shipping
 * method type from a grid before continuing. The init block preselects the type whose code matches
 * the saved customer preference, falling back to the first entry, and seeds typeCode and typeName;
 * the adapter's clickHandler then overwrites them on each tap. Continue closes the dialog and
 * passes the chosen code, name and store to the handler set by setContinueHandler. Touches outside
 * the content view close it without calling the handler.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.TypeShippingMethod
import com.sybebex.projects.bembos.data.models.StoreAroundData
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.TypeShippingMethodAdapter
import java.util.Locale
import timber.log.Timber

class ConfirmStoreorderDialog(val store: StoreAroundData, var types:List<TypeShippingMethod> = listOf()) : DialogFragment() {
    /**
     * Framework re-creation uses this constructor, which gives an empty store and no types;
     * onCreate then closes such a restored dialog.
     */
    constructor() : this(StoreAroundData())

    private val tag:String = "GuestDialog"
    private var mContext: Context? = null
    private var recyclerView: RecyclerView? = null
    private var closeCV: CardView? = null
    internal var inflatedView: View? = null
    private var continueBTN: Button? = null
    private var continueHandler: ((String,String, StoreAroundData) -> Unit)? = null
    private var content: View? = null
    private var nameStoreTV: TextView? = null
    private var addressStoreTV: TextView? = null

    private var typeCode: String = ""
    private var typeName: String = ""


    init {
        if (types.isNotEmpty()) {
            // indexOfFirst returns -1 when no type has the saved code, which selects the first
            // type instead.
            val indexSelected = types.indexOfFirst { it.code == PreferencesUtil.customerTypeShippingMethodCode }
            if (indexSelected > -1) {
                val type = types[indexSelected]
                // The flag is set on the element object; the adapter later receives a copied list
                // holding the same elements, so it sees the preselection.
                types[indexSelected].isChecked = true
                typeCode = type.code ?: ""
                typeName = type.title ?: ""
                Timber.tag(tag).v("checked ")
            }else {
                types[0].isChecked = true
                typeCode = types[0].code ?: ""
                typeName = types[0].title ?: ""
                Timber.tag(tag).v("checked no")
            }
        }
    }

    /**
     * The store and the continue handler are not kept in the saved state, so a dialog re-created
     * after a rotation or a process restore closes, and Continue on the sheet opens a new one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity()).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflatedView = inflater.inflate(R.layout.dialog_confirm_storeorder, container, false)
        initParams()
        dialog?.setCancelable(false);
        touchListener(inflatedView!!)
        return inflatedView
    }

    private fun initParams() {
        content = inflatedView?.findViewById(R.id.content)
        closeCV = inflatedView?.findViewById(R.id.closeCV)
        continueBTN = inflatedView?.findViewById(R.id.continueBTN)
        recyclerView = inflatedView?.findViewById(R.id.recyclerView)
        nameStoreTV = inflatedView?.findViewById(R.id.nameStoreTV)
        addressStoreTV = inflatedView?.findViewById(R.id.addressStoreTV)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continueBTN?.setOnClickListener { onContinueclick() }
        closeCV?.setOnClickListener { doClose() }
        nameStoreTV?.text = store.storeName?.uppercase(Locale.getDefault()) ?: ""
        addressStoreTV?.text = store.address
        // One column per type keeps all types in one row; with none the span is 1, since
        // GridLayoutManager needs at least one. Three types give three columns.
        val cantColumn = if (types.size > 1) types.size else 1
        val layoutManager = GridLayoutManager(requireContext(), cantColumn)
        val adapter = TypeShippingMethodAdapter(requireContext(), types.toMutableList())
        recyclerView?.layoutManager = layoutManager
        recyclerView?.setHasFixedSize(false)
        recyclerView?.adapter = adapter
        // Each tap replaces the code and name that Continue will report.
        adapter.clickHandler = { code, name ->
            typeCode = code
            typeName = name
            Timber.tag("Storeorder").v("clickHandler adapter code: $code")
        }
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background, so touches beside the content
        // card land on the root view and reach the outside-touch check.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun doClose() {
        dismissAllowingStateLoss()
    }

    private fun onContinueclick() {
        // Dismisses first, then reports the current choice; with no handler set only the dismissal
        // happens.
        dismissAllowingStateLoss()
        continueHandler?.invoke(typeCode, typeName, store)
    }

    fun setContinueHandler(clickHandler: ((String, String, StoreAroundData) -> Unit)?) {
        continueHandler = clickHandler
    }

    /**
     * Commits with state loss allowed, so showing after the host saved its state does not throw;
     * the tag parameter is not passed on, this.tag is used instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, this.tag)
        transaction.commitAllowingStateLoss()
    }

    // Closes the dialog when the touch falls outside the visible content area
    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        // Content bounds are taken in screen coordinates to match rawX and rawY; when content is
        // null the rectangle stays empty and any touch closes.
        if (dialog != null) {
            val rect = Rect()
            content?.getGlobalVisibleRect(rect)
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                doClose()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun touchListener(view: View) {
        view.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    setCanceledOnTouchOutsideEvent(motionEvent)
                }
                else -> {

                }
            }
            // Returning true consumes every touch on the root view, including moves and ups that
            // are otherwise ignored.
            true
        }
    }
}
