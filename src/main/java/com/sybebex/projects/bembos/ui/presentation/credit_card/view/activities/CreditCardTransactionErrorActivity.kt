/*
 * Shows a CreditCardFragment set up for the transaction-error view. onCreate inflates the layout,
 * then setParams puts a new fragment into the creditCardListView container. onActivityResult calls
 * super and then only writes a log line.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ActivityCreditCardTransactionErrorBinding
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardViewType

class CreditCardTransactionErrorActivity : BaseActivity() {

    private var fragment: CreditCardFragment? = null

    /**
     * Created on first access, which is the setContentView call in onCreate; NONE means no
     * locking, so it relies on main-thread access.
     */
    private val binding: ActivityCreditCardTransactionErrorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCreditCardTransactionErrorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView so the creditCardListView container is in the layout when the
        // transaction executes.
        setParams()
    }

    private fun setParams() {
        fragment = CreditCardFragment.newInstance(
            CreditCardViewType.transaction_error
        )

        // replace removes any fragment already in the container, so a fragment restored on
        // recreation is swapped for the new one.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.creditCardListView,
            fragment!!,
            CreditCardFragment.javaClass.name
        )
        transaction.commit()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("CreditCardFrag", "onActivityResult inside requestCode error transaction")
    }
}
