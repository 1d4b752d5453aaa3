package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentOrderDetailBinding
import java.util.Locale
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * The key is shared by newInstance, which writes it, and onCreate, which reads it back.
 */
private const val ARG_ORDER_ID = "orderId"

/**
 * A simple [Fragment] subclass.
 * Use the [OrderDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderDetailFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private var orderId: String? = null
    private var listener: OnFragmentInteractionListener? = null

    /** -------------------------------------------------------------------------------------------
     * Declarar variables.
     * * mContext (obligatorio)
     * -------------------------------------------------------------------------------------------
     */
    private var mContext: Context? = null

    /** -------------------------------------------------------------------------------------------
     * Declarar View Binding.
     * -------------------------------------------------------------------------------------------
     */
    private var _binding: FragmentOrderDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that span, _binding is null and
     * this throws.
     */
    private val binding get() = _binding!!

    /** -------------------------------------------------------------------------------------------
     * Heredar lógica de los padres.
     * -------------------------------------------------------------------------------------------
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // orderId stays null when the fragment has no arguments or the key is absent.
        arguments?.let {
            orderId = it.getString(ARG_ORDER_ID)
        }

        /** ---------------------------------------------------------------------------------------
         * Funciones iniciales.
         * ---------------------------------------------------------------------------------------
         */
        mContext = activity
    }

    /** -------------------------------------------------------------------------------------------
     * Heredar lógica de los padres.
     * -------------------------------------------------------------------------------------------
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentOrderDetailBinding.inflate(inflater, container, false)
        val view: View = binding.root

        // The status bar colour below only takes effect while the window draws its own system bar
        // backgrounds. These changes apply to the whole activity window, so they remain after this
        // fragment is gone.
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity!!.window.statusBarColor = ContextCompat.getColor(mContext!!, R.color.colorPrimary)
        // Assigning replaces every previous visibility flag, leaving only the light navigation bar
        // flag set.
        activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        return view
    }

    /** -------------------------------------------------------------------------------------------
     * Heredar lógica de los padres.
     * -------------------------------------------------------------------------------------------
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both calls below use binding, which is set by this point.
        super.onViewCreated(view, savedInstanceState)

        /** ---------------------------------------------------------------------------------------
         * Funciones principales.
         * ---------------------------------------------------------------------------------------
         */
        this.setupToolbar()

        /** ---------------------------------------------------------------------------------------
         * Funciones para asignar parámetros y listeners.
         * ---------------------------------------------------------------------------------------
         */
        this.setParams()

    }

    private fun setParams() {

        this.fillTableOrder()


    }

    private fun fillTableOrder() {
        // Each call appends rows. A recreated view gets a fresh binding and an empty table, so
        // rows are not duplicated.
        for( x in 1 .. 3){

            // With no parent, the row's root layout attributes are not applied. The table supplies
            // its own params when addView runs.
            var row = layoutInflater.inflate(R.layout.row_detail_order, null) as TableRow

            val nameTV = row.findViewById<TextView>(R.id.iNameTV)
            val priceTV = row.findViewById<TextView>(R.id.iPriceTV)
            val quantityTV = row.findViewById<TextView>(R.id.iQuantityTV)
            val subtotalTV = row.findViewById<TextView>(R.id.iSubtotalTV)

            var price = 13.00

            // Formatting follows the device locale, so the decimal separator may be a comma, as in
            // "13,00".
            priceTV.text =
                "S/ ${String.format(Locale.getDefault(), "%.2f", price)}"
            quantityTV.text = x.toString()
            // Subtotal is price times quantity, e.g. 13.00 × 3 gives "S/ 39.00".
            subtotalTV.text = "S/ ${String.format(Locale.getDefault(), "%.2f", (price * x))}"



            binding.orderTL.addView(row)
        }
    }

    /** -------------------------------------------------------------------------------------------
     * Funciones para inicializar tooolbar.
     * -------------------------------------------------------------------------------------------
     */
    private fun setupToolbar() {
        /** ---------------------------------------------------------------------------------------
         * Definir título del toolbar.
         * ---------------------------------------------------------------------------------------
         */
        val title = resources.getString(R.string.title_fragment_recent_order)
        binding.toolbar.txtToolbar.text = title

        /** ---------------------------------------------------------------------------------------
         * Definir navigation icon y listener.
         * ---------------------------------------------------------------------------------------
         */
        (binding.toolbar.root as Toolbar).setNavigationIcon(R.drawable.ic_return_white)
        (binding.toolbar.root as Toolbar).setNavigationOnClickListener {activity!!.onBackPressed()}

        /** ---------------------------------------------------------------------------------------
         * Ocultar icono del menu profile
         * ---------------------------------------------------------------------------------------
         */
        binding.toolbar.imgMenuProfile.visibility = View.GONE


    }

    // TODO: Rename method, update argument and hook method into UI event
    fun onButtonPressed(uri: Uri) {
        // This does nothing when the host does not implement the listener.
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, so interactions are
        // dropped.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment no longer refers to the activity.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to release the inflated
        // views.
        _binding = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment OrderDetailFragment.
         */
        @JvmStatic
        fun newInstance(orderId: String) =

            OrderDetailFragment().apply {
                // Arguments survive fragment recreation, which is why the id is read back from
                // them in onCreate rather than kept in a field.
                arguments = Bundle().apply {
                    putString(ARG_ORDER_ID, orderId)
                }
            }
    }
}
