/*
 * Application class that builds the app's object graph and sets up app-wide services. A Kodein
 * container, built on first access, binds the network services, the Room database, the
 * repositories, a use case and the view model factories. Services, database and repositories are
 * singletons, made once on first lookup and shared by every binding that asks for their type. The
 * use case and the factories are providers, rebuilt on each lookup. onCreate stores the app in the
 * companion, starts the Facebook SDK and plants logging. Any code that reads the companion's
 * instance must run after onCreate has set it.
 */
package com.sybebex.projects.bembos

import android.os.StrictMode
import com.facebook.FacebookSdk
import androidx.multidex.MultiDexApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.config.TypeEnvironment
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ConfigRepository
import com.sybebex.projects.bembos.data.repository.ContactRepository
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetService
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetWithAuthService
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.ThreadExecutor
import com.sybebex.projects.bembos.domain.implementations.MainThreadExecutorImp
import com.sybebex.projects.bembos.domain.use_case.GetSubcategoryProducts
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
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.CategoryHelper
import dagger.hilt.android.HiltAndroidApp
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import timber.log.Timber

/**
 * Hilt_BembosApp is the base Hilt requires for this annotation form, and it extends the
 * MultiDexApplication named in the annotation, so the app keeps multidex support.
 */
@HiltAndroidApp(MultiDexApplication::class)
class BembosApp : Hilt_BembosApp(), KodeinAware {

    /**
     * The JvmName moves the property's JVM getter to instanceRef, because the default getter name
     * would clash with the explicit getInstance() below. Reading either form before onCreate
     * throws, since the lateinit is still unset.
     */
    companion object {
        /** Set in onCreate; the Kotlin property and getInstance() are the two forms callers use. */
        @get:JvmName("instanceRef")
        lateinit var instance: BembosApp

        fun getInstance() = instance
    }

    /** Every environment's resources point at the stand-in server. */
    val KEY_ENV = TypeEnvironment.DEVELOPMENT
    /**
     * Both executors are built when the app object is constructed and are not Kodein bindings, so
     * they exist before kodein is first read.
     */
    val threadExecutor = ThreadExecutor()
    val mainThreadExecutor: MainThreadExecutor = MainThreadExecutorImp()

    /**
     * Bindings are built on the first access of kodein, not at app start, so the StrictMode VM
     * policy reset at the end of this block also runs only then.
     */
    override val kodein = Kodein.lazy {

        // AndroidX
        import(androidXModule(this@BembosApp))

        // Network
        bind<NetworkConnectionInterceptor>() with singleton {
            // Bound as a singleton, so each binding that asks for a NetworkConnectionInterceptor
            // gets the same one.
            NetworkConnectionInterceptor(instance())
        }
        // instance() resolves each argument by its parameter type, so each requested type needs
        // exactly one binding here, or lookup fails at runtime.
        bind<IApiService>() with singleton { IApiService(instance()) }
        // The two VisaNet services are singletons separate from IApiService, each built on its own
        // first lookup.
        bind<IApiVisaNetService>() with singleton { IApiVisaNetService(instance()) }
        bind<IApiVisaNetWithAuthService>() with singleton { IApiVisaNetWithAuthService(instance()) }
        // FirebaseAnalytics.getInstance needs a Context, which instance() takes from the bindings
        // of the androidXModule import. CheckoutViewModelFactory takes this binding as its last
        // argument.
        bind<FirebaseAnalytics>() with singleton { FirebaseAnalytics.getInstance(instance()) }

        // Database
        bind<AppRoomDatabase>() with singleton { AppRoomDatabase(instance()) }

        // Repositories
        // Every repository shares the one IApiService and AppRoomDatabase singletons.
        bind<UserRepository>() with singleton { UserRepository(instance(), instance()) }
        bind<ConfigRepository>() with singleton { ConfigRepository(instance(), instance()) }
        bind<WishlistRepository>() with singleton { WishlistRepository(instance(), instance()) }
        bind<NotificationRepository>() with singleton {
            NotificationRepository(instance(), instance())
        }
        bind<CategoryRepository>() with singleton { CategoryRepository(instance(), instance()) }
        bind<ProductRepository>() with singleton { ProductRepository(instance(), instance()) }
        bind<QuoteRepository>() with singleton { QuoteRepository(instance(), instance()) }
        bind<LoyaltyRepository>() with singleton { LoyaltyRepository(instance(), instance()) }
        bind<ShippingRepository>() with singleton { ShippingRepository(instance(), instance()) }
        bind<CreditCardRepository>() with singleton { CreditCardRepository(instance(), instance()) }
        // BannerRepository and ContactRepository take one dependency, unlike the two-argument
        // repositories around them, and that argument is still resolved by its parameter type.
        bind<BannerRepository>() with singleton { BannerRepository(instance()) }
        bind<ContactRepository>() with singleton { ContactRepository(instance()) }
        bind<VisaNetRepository>() with singleton { VisaNetRepository(instance(), instance()) }

        // Use cases
        bind<CategoryHelper.PromotionSubcategories>() with singleton {
            // The bound value is a Kotlin object, so this singleton binding just hands out that
            // one object.
            CategoryHelper.PromotionSubcategories
        }
        // A provider, so each lookup builds a new GetSubcategoryProducts. Its three arguments are
        // resolved by type and are shared wherever their bindings are singletons.
        bind<GetSubcategoryProducts>() with provider {
            GetSubcategoryProducts(instance(), instance(), instance())
        }

        // ViewModelFactories
        // Factories are providers, so each request gets a fresh factory, while the repositories
        // behind them stay shared.
        bind<SplashViewModelFactory>() with provider {
            SplashViewModelFactory(instance(), instance(), instance(), instance())
        }
        bind<UserViewModelFactory>() with provider {
            UserViewModelFactory(instance(), instance(), instance(), instance())
        }
        bind<WishlistViewModelFactory>() with provider {
            WishlistViewModelFactory(instance(), instance())
        }
        bind<BuyingMethodViewModelFactory>() with provider {
            // Two arguments, matching the UserRepository and ShippingRepository this factory
            // takes, in that order.
            BuyingMethodViewModelFactory(instance(), instance())
        }
        bind<CartViewModelFactory>() with provider {
            // The six arguments resolve to the six repository singletons CartViewModelFactory
            // takes. Each instance() call is resolved by its own parameter type, so the count must
            // match the constructor.
            CartViewModelFactory(instance(), instance(), instance(), instance(), instance(), instance())
        }
        bind<CategoryViewModelFactory>() with provider {
            // Three arguments: the user, category and product repository singletons
            // CategoryViewModelFactory takes.
            CategoryViewModelFactory(instance(), instance(), instance())
        }
        bind<CheckoutViewModelFactory>() with provider {
            // The seventh argument resolves to the FirebaseAnalytics singleton bound under
            // Network, the one non-repository dependency of CheckoutViewModelFactory.
            CheckoutViewModelFactory(instance(), instance(), instance(), instance(), instance(), instance(), instance())
        }
        bind<ContactViewModelFactory>() with provider { ContactViewModelFactory(instance()) }
        bind<CreditCardViewModelFactory>() with provider {
            CreditCardViewModelFactory(instance(), instance(), instance(), instance())
        }
        bind<HomeViewModelFactory>() with provider {
            HomeViewModelFactory(instance(), instance(), instance(), instance(), instance(), instance())
        }
        bind<LoyaltyViewModelFactory>() with provider {
            LoyaltyViewModelFactory(instance(), instance(), instance())
        }
        bind<MenuViewModelFactory>() with provider { MenuViewModelFactory(instance(), instance()) }
        bind<NotificationViewModelFactory>() with provider {
            NotificationViewModelFactory(instance(), instance())
        }
        bind<OrderViewModelFactory>() with provider {
            OrderViewModelFactory(instance(), instance())
        }
        bind<PaymentMethodViewModelFactory>() with provider {
            PaymentMethodViewModelFactory(instance())
        }
        bind<ProductViewModelFactory>() with provider {
            ProductViewModelFactory(instance(), instance(), instance(), instance(), instance(), instance())
        }
        bind<PromotionViewModelFactory>() with provider {
            PromotionViewModelFactory(instance(), instance(), instance(), instance(), instance(), instance(), instance())
        }

        // Reset the VM policy to a default one without penalties
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * instance is set before super.onCreate() so that code running from the Hilt base class's
     * onCreate onward can already read it. Since KEY_ENV is fixed to DEVELOPMENT, the Timber debug
     * tree is always planted.
     */
    override fun onCreate() {
        instance = this
        super.onCreate()
        FacebookSdk.sdkInitialize(this)
        if (KEY_ENV == TypeEnvironment.DEVELOPMENT) Timber.plant(Timber.DebugTree())
    }
}
