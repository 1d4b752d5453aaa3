/*
 * Keeps the user's saved payment cards in step between the backend and a local Room table. Each
 * network method sends the language and device, and adds the session token when one is stored. It
 * saves any non-empty new token from the response, and turns failure responses and exceptions into
 * a Resource error with a localized message. The in-memory creditCards LiveData is the hub: the
 * forever-observer set up in init writes every posted list back to the table, so methods that
 * change rows re-read the table and post the result. Most local writes after a successful call are
 * launched without waiting, so the returned Resource can arrive before the table reflects the
 * change.
 */
package com.sybebex.projects.bembos.data.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.models.TokenizationCard
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.MapperHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CreditCardRepository(
    private val api: IApiService,
    private val db: AppRoomDatabase
) : SafeApiRequest() {

    /**
     * On the JVM, the setter of an is-prefixed property is named setDeleteTempCardsOnList, which
     * would clash with the function below; renaming it avoids that duplicate signature. When true,
     * saveCreditCards wipes every row, temporary cards included, before inserting; when false, it
     * replaces only the non-temporary rows.
     */
    @set:JvmName("deleteTempCardsOnList")
    var isDeleteTempCardsOnList: Boolean = true
    fun setDeleteTempCardsOnList(delete: Boolean) { isDeleteTempCardsOnList = delete }

    /**
     * Holds no value until the first post, so value is null before then. Every list posted here is
     * the one the observer writes to the database.
     */
    private val creditCards = MutableLiveData<List<CreditCardEntity>>()

    init {
        // observeForever may only be called on the main thread, so the repository must be built
        // there. The observer is never removed, and a LiveData with no value does not dispatch, so
        // nothing is saved until the first post.
        creditCards.observeForever { saveCreditCards(it) }
    }

    /**
     * Fetches the server's card list, maps it to entities and posts it, which makes
     * saveCreditCards replace the stored cards. It returns the mapped list directly, without
     * reading it back from the table.
     */
    suspend fun creditCards(): Resource<List<CreditCardEntity>> {
        try {
            val response = apiRequest {
                val params: HashMap<String, Any> = hashMapOf<String, Any>()
                params.put("language", ConfigApp.getInstance().language)
                params.put("device", ConfigApp.getInstance().so)
                if (PreferencesUtil.sessionToken != "") {
                    params.put("session_token", PreferencesUtil.sessionToken)
                }
                api.creditCardList(ConfigApp.getInstance().environment.api_key, params)
            }

            // Only an explicit false counts as logged out, and only while the app believes a user
            // is logged in; a null flag falls through to the success check.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) return Resource.tokenExpired("", null )

            // A null success counts as failure and takes the else branch.
            if (response.success == true){
                val newSessionToken = response.newSessionToken
                // A missing or empty token leaves the stored one untouched, so a response without
                // a token keeps the current session.
                if (newSessionToken != null && newSessionToken != "") {
                    PreferencesUtil.sessionToken = newSessionToken
                }

                // Null data becomes an empty list; posting it then clears the saved cards: all
                // rows, or only non-temporary ones, depending on the flag.
                val data = response.data ?: listOf()
                val creditCardEntities: List<CreditCardEntity> = MapperHelper.CreditCardMapper.mapper(data)

                // postValue hands the list to the main thread, where the observer rewrites the
                // table; the return below does not wait for that.
                creditCards.postValue(creditCardEntities)
                Log.v("CreditCard", "list : ${data.count()}")
                // May still print the previous size, because postValue applies the new value
                // later.
                Log.v("CreditCard", "notifications.value?.size : ${creditCards.value?.size}")
                Log.v("CreditCard", "list : ${data.count()}")

                return Resource.success(creditCardEntities)
            } else {
                val message = response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                return Resource.error(message, null )
            }
        } catch (a: ApiException) {
            // Specific exceptions are caught before Exception, so each gets its own message;
            // anything else, including mapper errors, ends as the generic unexpected message.
            Log.v("Notifications", "ApiException : ${a.message}" )
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        } catch (s: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null )
        } catch (n: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null )
        } catch (e: Exception) {
            Log.v("Notifications", "exception : ${e.message}" )
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        }
    }

    /**
     * Marks a card as default on the server, then sets its flag locally. The local update is not
     * awaited, so success can be returned before the row changes.
     */
    suspend fun creditCardSaveAsDefault(
        id: Int
    ): Resource<Boolean> {
        try {
            val response = apiRequest {
                val params: HashMap<String, Any> = hashMapOf<String, Any>()
                params.put("language", ConfigApp.getInstance().language)
                params.put("card_id", id)
                params.put("device", ConfigApp.getInstance().so)
                if (PreferencesUtil.sessionToken != "") {
                    params.put("session_token", PreferencesUtil.sessionToken)
                }

                api.creditCardSaveAsDefault(ConfigApp.getInstance().environment.api_key, params)

            }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) return Resource.tokenExpired("", null )

            if (response.success == true){
                val newSessionToken = response.newSessionToken
                if (newSessionToken != null && newSessionToken != "") {
                    PreferencesUtil.sessionToken = newSessionToken
                }

                // Sets only this card's flag to 1 and does not repost the list, so creditCards
                // keeps its old default flags.
                updateDefaultById(id, true)
                return Resource.success(true)
            } else {
                val message = response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                return Resource.error(message, null )
            }
        } catch (a: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        } catch (s: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null )
        } catch (n: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null )
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        }
    }

    /**
     * Deletes a card on the server, then removes its row in the background and reposts the
     * remaining rows. Success is returned without waiting for either step.
     */
    suspend fun creditCardDelete(
        id: Int
    ): Resource<Boolean> {
        try {
            val response = apiRequest {
                val params: HashMap<String, Any> = hashMapOf<String, Any>()
                params.put("language", ConfigApp.getInstance().language)
                params.put("card_id", id)
                params.put("device", ConfigApp.getInstance().so)
                if (PreferencesUtil.sessionToken != "") {
                    params.put("session_token", PreferencesUtil.sessionToken)
                }

                api.creditCardDelete(ConfigApp.getInstance().environment.api_key, params)

            }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) return Resource.tokenExpired("", null )

            if (response.success == true){
                val newSessionToken = response.newSessionToken
                if (newSessionToken != null && newSessionToken != "") {
                    PreferencesUtil.sessionToken = newSessionToken
                }
                removeCreditCard(id)
                return Resource.success(true)
            } else {
                val message = response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                return Resource.error(message, null )
            }
        } catch (a: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        } catch (s: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null )
        } catch (n: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null )
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        }
    }

    /**
     * Asks the server for details of a freshly tokenized card and stores the result as a temporary
     * row. The row combines the token, brand and number from card with the server's mask,
     * installments and credit flag.
     */
    suspend fun getCreditCardInfo(
        card: TokenizationCard,
        deleteTemp: Boolean
    ): Resource<CreditCardEntity> {
        try {
            val response = apiRequest {
                val params: HashMap<String, Any> = hashMapOf<String, Any>()
                params.put("language", ConfigApp.getInstance().language)
                params.put("mask", card.cardNumber ?: "")
                params.put("brand", card.brand ?: "")
                params.put("device", ConfigApp.getInstance().so)
                if (PreferencesUtil.sessionToken != "") {
                    params.put("session_token", PreferencesUtil.sessionToken)
                }

                api.getCreditCardInfo(ConfigApp.getInstance().environment.api_key, params)

            }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) return Resource.tokenExpired("", null )

            if (response.success == true){
                val newSessionToken = response.newSessionToken
                if (newSessionToken != null && newSessionToken != "") {
                    PreferencesUtil.sessionToken = newSessionToken
                }
                val data = response.data

                if (data != null) {
                    val cardEntity = CreditCardEntity()
                    cardEntity.niubizToken = card.tokenId ?: ""
                    cardEntity.brand = card.brand ?: ""
                    cardEntity.cardTextMask = data.cardTextMask
                    cardEntity.cardNumberMask = card.cardNumber
                    // Null installments stays null; otherwise the server value's string form is
                    // stored and later sent back by creditCardCreate.
                    cardEntity.installments = data.installments?.toString()
                    // Only 1 means credit; 0, null or any other number means not credit.
                    cardEntity.isCredit = (data.isCredit ?: 0) == 1
                    // Example: with 3 cards in the LiveData the new card gets position 4; if
                    // nothing has been posted yet it gets 0, not 1.
                    cardEntity.position = creditCards.value?.let { it.count() + 1 } ?: 0
                    // Marked temporary, so the row survives a save while isDeleteTempCardsOnList
                    // is false, until creditCardCreate clears the flag.
                    cardEntity.isTemp = true
                    // Drops earlier temporary rows before the insert, so unsaved cards from
                    // previous attempts are not kept.
                    if (deleteTemp) {
                        db.creditCardDAO().deleteByTemp(1)
                    }

                    db.creditCardDAO().insert(cardEntity)
                    // Make a fresh call to the DB
                    val creditCardEntity: List<CreditCardEntity> = db.creditCardDAO().getAll2()
                    // Posting the re-read list makes saveCreditCards rewrite the table with the
                    // same rows. If no row carries the token, last throws, and the generic catch
                    // returns the unexpected message.
                    creditCards.postValue(creditCardEntity)

                    // The row inserted just above, found by its token: a new card's id is 0, so it
                    // is not always the last row.
                    return Resource.success(creditCardEntity.last { it.niubizToken == cardEntity.niubizToken })
                }
            }

            // Reached when success is not true, and also when success is true but data is null.
            val message = response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
            return Resource.error(message, null )

        } catch (a: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        } catch (s: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null )
        } catch (n: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null )
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        }
    }

    /**
     * Registers a stored card with the server using its token and mask. On success, the local row
     * stops being temporary.
     */
    suspend fun creditCardCreate(
        card: CreditCardEntity
    ): Resource<Boolean> {
        try {
            val response = apiRequest {
                // Example: null or "" installments is sent as "[]"; any other string is sent
                // unchanged.
                var installments = card.installments ?: ""
                installments = if (installments == "") "[]" else installments

                val params: HashMap<String, Any> = hashMapOf<String, Any>()
                params.put("language", ConfigApp.getInstance().language)
                params.put("token", card.niubizToken ?: "")
                params.put("brand", card.brand ?: "")
                params.put("card_number", card.cardNumberMask ?: "")
                params.put("is_credit", card.isCredit)
                params.put("installments", installments)
                params.put("device", ConfigApp.getInstance().so)
                if (PreferencesUtil.sessionToken != "") {
                    params.put("session_token", PreferencesUtil.sessionToken)
                }

                api.creditCardCreate(ConfigApp.getInstance().environment.api_key, params)

            }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) return Resource.tokenExpired("", null )

            if (response.success == true){
                val newSessionToken = response.newSessionToken
                if (newSessionToken != null && newSessionToken != "") {
                    PreferencesUtil.sessionToken = newSessionToken
                }
                // Launched without waiting, and the list is not reposted, so the in-memory
                // creditCards still shows the card as temporary.
                updateTemptById(card.id, false)

                // Read only for the logs below, which may still show the row as temporary because
                // the update above may not have run yet.
                val creditCards = db.creditCardDAO().getAll2()

                Log.v("CardRepository", "card.id: ${card.id}")
                // The loop variable card hides the parameter inside the loop.
                for (card in creditCards)
                    Log.v("CardRepository", "card.id: ${card.id}. temp: ${card.isTemp}")

                return Resource.success(true)
            } else {
                val message = response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                return Resource.error(message, null )
            }
        } catch (a: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        } catch (s: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null )
        } catch (n: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null )
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        }

    }

    /**
     * Runs for each list posted to creditCards and rewrites the table to match it. Which rows it
     * clears depends on isDeleteTempCardsOnList, read when the block runs.
     */
    private fun saveCreditCards(cards: List<CreditCardEntity>) {
        Log.v("CreditCard", "creditCards post value isDeleteTempCardsOnList: $isDeleteTempCardsOnList - cards: ${cards.size}")
        Coroutines.io() {
            if (isDeleteTempCardsOnList) {
                // Awaiting the delete keeps it ahead of the insert, so the delete cannot remove
                // the rows just inserted.
                CoroutineScope(Dispatchers.IO).async {
                    db.creditCardDAO().deleteAll()
                }.await()
            } else {
                CoroutineScope(Dispatchers.IO).async {
                    db.creditCardDAO().deleteByTemp(0)
                }.await()
            }
            // Example: with the flag true and a posted list of 2 cards, the table ends with those
            // 2. With the flag false, existing temporary rows stay beside them.
            db.creditCardDAO().insert(cards)
            Log.v("CreditCard", "creditCards post value: ${creditCards.value?.size}")
        }
    }

    /**
     * Returns the DAO's LiveData rather than the in-memory creditCards, so callers observe the
     * table itself, including the writes made by saveCreditCards.
     */
    suspend fun getCreditCards(): LiveData<List<CreditCardEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext db.creditCardDAO().getAll()
        }
    }

    /**
     * Deletes one row by id in the background, then reposts the remaining rows; the observer then
     * rewrites the table with them.
     */
    fun removeCreditCard(id: Int) {
        Coroutines.io() {
            db.creditCardDAO().delete(id)

            // Make a fresh call to the DB
            val creditCards = db.creditCardDAO().getAll2()
            this@CreditCardRepository.creditCards.postValue(creditCards)
        }
    }

    /**
     * Same flow as removeCreditCard, but it matches the row by its stored token.
     */
    fun removeCreditCardByToken(token: String) {
        Coroutines.io() {
            db.creditCardDAO().deleteByToken(token)

            // Make a fresh call to the DB
            val creditCards = db.creditCardDAO().getAll2()
            this@CreditCardRepository.creditCards.postValue(creditCards)
        }
    }

    /**
     * Unlike the other removals, it does not repost the list, so creditCards keeps the removed
     * rows until the next post. true maps to 1, false to 0.
     */
    fun removeCreditCardByTemp(isTemp: Boolean) {
        Coroutines.io() {
            db.creditCardDAO().deleteByTemp(if (isTemp) 1 else 0)
        }
    }

    /**
     * The insert runs in the caller's coroutine context; the repost then makes the observer
     * rewrite the table with the same rows.
     */
    suspend fun addCreditCard(entity: CreditCardEntity) {
        db.creditCardDAO().insert(entity)

        // Make a fresh call to the DB
        val creditCards = db.creditCardDAO().getAll2()

        this@CreditCardRepository.creditCards.postValue(creditCards)
    }

    /**
     * The Boolean is stored as 1 or 0. The update is launched without waiting, and the list is not
     * reposted.
     */
    fun updateDefaultById(id: Int, isDefault: Boolean) {
        Coroutines.io() {
            db.creditCardDAO().updateDefaultById(id, if (isDefault) 1 else 0)
        }
    }

    /**
     * Same as updateDefaultById, but for the temporary flag; creditCardCreate uses it to keep a
     * card as permanent.
     */
    fun updateTemptById(id: Int, isTemp: Boolean) {
        Coroutines.io() {
            db.creditCardDAO().updateTemptById(id, if (isTemp) 1 else 0)
        }
    }

    /**
     * Queries on the caller's thread; true when a row has this token.
     */
    fun existCreditCard(token: String): Boolean {
        return db.creditCardDAO().getByToken(token) != null
    }

    /**
     * Loads every row only to test whether at least one exists.
     */
    fun existCreditCards(): Boolean {
        return db.creditCardDAO().getAll2().count() > 0
    }
}
