/*
 * Forwards credit card, VisaNet and payment-authentication calls from the UI to four repositories.
 * The suspend methods run their repository call inside withContext(Dispatchers.IO) and return its
 * Resource unchanged. The plain methods forward on the caller's thread. The only state held is the
 * injected repositories and the creditCards property.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity
import com.sybebex.projects.bembos.data.models.TokenizationCard
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.OrderAuthenticatePaymentParams
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditCardViewModel(
    private val repository: UserRepository,
    private val repositoryCreditCard: CreditCardRepository,
    private val repositoryVisaNet: VisaNetRepository,
    private val repositoryQuote: QuoteRepository
): ViewModel() {

    /**
     * Goes through lazyDeferred over getCreditCards, a different repository call from the suspend
     * creditCards() below.
     */
    val creditCards by lazyDeferred {
        repositoryCreditCard.getCreditCards()
    }

    fun setDeleteTempCardsOnList(delete:Boolean)
    {
        repositoryCreditCard.setDeleteTempCardsOnList(delete)
    }

    /**
     * withContext returns its block's value, so a success or error held in the Resource passes
     * through without being inspected here.
     */
    suspend fun creditCards() : Resource<List<CreditCardEntity>>
    {
        return withContext(Dispatchers.IO)
        {
            repositoryCreditCard.creditCards()
        }
    }

    suspend fun creditCardsSaveAsDefault(id: Int) : Resource<Boolean>
    {
        return withContext(Dispatchers.IO)
        {
            repositoryCreditCard.creditCardSaveAsDefault(id)
        }
    }

    suspend fun creditCardDelete(id: Int) : Resource<Boolean>
    {
        return withContext(Dispatchers.IO)
        {
            repositoryCreditCard.creditCardDelete(id)
        }
    }

    /**
     * The deleteTemp flag is forwarded as given, and this class keeps no record of it.
     */
    suspend fun getCreditCardInfo(card: TokenizationCard, deleteTemp: Boolean) : Resource<CreditCardEntity>
    {
        return withContext(Dispatchers.IO)
        {
            repositoryCreditCard.getCreditCardInfo(card, deleteTemp)
        }
    }

    suspend fun creditCardCreate(card: CreditCardEntity) : Resource<Boolean>
    {
        return withContext(Dispatchers.IO)
        {
            repositoryCreditCard.creditCardCreate(card)
        }
    }

    /**
     * Unlike creditCardsSaveAsDefault, this runs on the calling thread and returns nothing, so the
     * caller cannot see whether the update took effect.
     */
    fun updateDefaultById(id: Int, isDefault: Boolean)
    {
        repositoryCreditCard.updateDefaultById(id, isDefault)
    }

    suspend fun getSecurityToken() : Resource<String>
    {
        return withContext(Dispatchers.IO)
        {
            repositoryVisaNet.getSecurityToken()
        }
    }

    /**
     * The token is a plain String, so a caller using getSecurityToken unwraps its Resource before
     * calling this.
     */
    suspend fun getPinSha(securityToken: String, merchandId: String) : Resource<String>
    {
        return withContext(Dispatchers.IO)
        {
            repositoryVisaNet.getPinSha(securityToken, merchandId)
        }
    }

    suspend fun orderAuthenticatePayment(params: OrderAuthenticatePaymentParams): Resource<Boolean> {
        return withContext(Dispatchers.IO)
        {
            repositoryQuote.orderAuthenticatePayment(params)
        }
    }

    /**
     * Runs on the calling thread rather than being moved to Dispatchers.IO.
     */
    fun existCreditCard(token: String): Boolean {
        return repositoryCreditCard.existCreditCard(token)
    }

    fun remove(id:Int)
    {
        repositoryCreditCard.removeCreditCard(id)
    }

    fun removeByToken(token:String)
    {
        repositoryCreditCard.removeCreditCardByToken(token)
    }

    /**
     * This is the only use of UserRepository in this class.
     */
    fun logout()
    {
        repository.logoutData()
    }

}
