/*
 * Loads the payment methods from the quote repository on the IO dispatcher, so the read stays off
 * the caller's thread.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.data.repository.QuoteRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentMethodViewModel(
    private val repository: QuoteRepository
) : ViewModel() {

    suspend fun paymentMethods(): List<PaymentMethodEntity> = withContext(Dispatchers.IO) {
        repository.getPaymentMethods()
    }

}
