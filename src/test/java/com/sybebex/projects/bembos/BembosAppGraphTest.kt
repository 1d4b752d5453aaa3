/*
 * Builds the real application under Robolectric with BembosApp as the application class. It then
 * asks the app's Kodein container, through the direct API, for each view-model factory, the Room
 * database and two repositories. A missing binding or a failing constructor makes instance()
 * throw, which fails the test. The last two checks show that repeated requests for either
 * repository return the same object.
 */
package com.sybebex.projects.bembos

import androidx.test.core.app.ApplicationProvider
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import com.sybebex.projects.bembos.ui.factory.CartViewModelFactory
import com.sybebex.projects.bembos.ui.factory.CategoryViewModelFactory
import com.sybebex.projects.bembos.ui.factory.CheckoutViewModelFactory
import com.sybebex.projects.bembos.ui.factory.ContactViewModelFactory
import com.sybebex.projects.bembos.ui.factory.CreditCardViewModelFactory
import com.sybebex.projects.bembos.ui.factory.HomeViewModelFactory
import com.sybebex.projects.bembos.ui.factory.LoyaltyViewModelFactory
import com.sybebex.projects.bembos.ui.factory.MenuViewModelFactory
import com.sybebex.projects.bembos.ui.factory.NotificationViewModelFactory
import com.sybebex.projects.bembos.ui.factory.OrderViewModelFactory
import com.sybebex.projects.bembos.ui.factory.PaymentMethodViewModelFactory
import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import com.sybebex.projects.bembos.ui.factory.PromotionViewModelFactory
import com.sybebex.projects.bembos.ui.factory.SplashViewModelFactory
import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import com.sybebex.projects.bembos.ui.factory.WishlistViewModelFactory
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every type the app asks Kodein for (by instance()) is built from BembosApp's module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BembosApp::class)
class BembosAppGraphTest {
    @Test
    fun kodeinBuildsEveryRequestedType() {
        // The runner creates this application from @Config, so assertSame shows that
        // BembosApp.instance refers to that same object.
        val app = ApplicationProvider.getApplicationContext<BembosApp>()
        assertSame(app, BembosApp.instance)
        // The direct API resolves synchronously, so each instance() call below builds its whole
        // dependency chain on the spot.
        val kodein = app.kodein.direct
        // The results are discarded: each line only checks that resolving does not throw.
        kodein.instance<SplashViewModelFactory>()
        kodein.instance<UserViewModelFactory>()
        kodein.instance<WishlistViewModelFactory>()
        kodein.instance<BuyingMethodViewModelFactory>()
        kodein.instance<CartViewModelFactory>()
        kodein.instance<CategoryViewModelFactory>()
        kodein.instance<CheckoutViewModelFactory>()
        kodein.instance<ContactViewModelFactory>()
        kodein.instance<CreditCardViewModelFactory>()
        kodein.instance<HomeViewModelFactory>()
        kodein.instance<LoyaltyViewModelFactory>()
        kodein.instance<MenuViewModelFactory>()
        kodein.instance<NotificationViewModelFactory>()
        kodein.instance<OrderViewModelFactory>()
        kodein.instance<PaymentMethodViewModelFactory>()
        kodein.instance<ProductViewModelFactory>()
        kodein.instance<PromotionViewModelFactory>()
        // Resolving the database runs its Room setup against Robolectric's application context.
        kodein.instance<AppRoomDatabase>()
        // Repositories are singletons: a second request gets the same object.
        assertSame(kodein.instance<QuoteRepository>(), kodein.instance<QuoteRepository>())
        assertSame(kodein.instance<CreditCardRepository>(), kodein.instance<CreditCardRepository>())
    }
}
