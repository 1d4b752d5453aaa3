package com.sybebex.projects.bembos

import android.os.StrictMode
import androidx.multidex.MultiDexApplication
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import com.sybebex.projects.bembos.data.retrofit.IApiService
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class KodeinApplication : MultiDexApplication(), KodeinAware {

    /**
     * Bindings are built on the first access of kodein, not at app start, so the StrictMode VM
     * policy reset at the end of this block also runs only then.
     */
    override val kodein = Kodein.lazy {

        // AndroidX
        import(androidXModule(this@KodeinApplication))

        // Network
        bind<NetworkConnectionInterceptor>() with singleton { NetworkConnectionInterceptor(instance()) }
        // instance() resolves each argument by its parameter type, so each requested type needs
        // exactly one binding here, or lookup fails at runtime.
        bind<IApiService>() with singleton { ApiService(instance()) }
        bind<BrandService>() with singleton { BrandService(instance()) }

        // Database
        bind<AppRoomDatabase>() with singleton { AppRoomDatabase(instance()) }
        // Every DAO comes from the one AppRoomDatabase singleton, so all of them share a single
        // database instance.
        bind<RestaurantDAO>() with singleton { instance<AppRoomDatabase>().restaurantDAO() }
        bind<SubRegionDAO>() with singleton { instance<AppRoomDatabase>().subRegionDAO() }
        bind<InterestDAO>() with singleton { instance<AppRoomDatabase>().interestDAO() }
        bind<LikeDAO>() with singleton { instance<AppRoomDatabase>().likeDAO() }

        // DataSources
        bind<RegionDataSource>() with singleton {
            RegionDataSourceImpl(
                    instance(),
                    instance()
            )
        }
        bind<RestaurantDataSource>() with singleton {
            RestaurantDataSourceImpl(
                    instance(),
                    instance(),
                    instance(),
                    instance()
            )
        }
        bind<BrandDataSource>() with singleton { BrandDataSourceImpl(instance()) }

        // Repositories
        bind<RegionRepository>() with singleton { RegionRepository(instance(), instance()) }
        // provider builds a new RestaurantRepository on every injection, unlike the singleton
        // RegionRepository; BrandRepository does the same.
        bind<RestaurantRepository>() with provider {
            RestaurantRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance()
            )
        }
        bind<BrandRepository>() with provider { BrandRepository(instance()) }

        // ViewModelFactories
        bind<SplashViewModelFactory>() with provider {
            SplashViewModelFactory(
                    instance(),
                    instance()
            )
        }
        bind<RegionListViewModelFactory>() with provider { RegionListViewModelFactory(instance()) }
        // Factories are providers, so each request gets a fresh factory, while the data sources
        // and DAOs behind them stay shared.
        bind<RestaurantListViewModelFactory>() with provider {
            RestaurantListViewModelFactory(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
            )
        }
        bind<RestaurantDetailViewModelFactory>() with provider {
            RestaurantDetailViewModelFactory(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
            )
        }
        bind<AboutViewModelFactory>() with provider { AboutViewModelFactory(instance()) }
        bind<AboutDetailViewModelFactory>() with provider { AboutDetailViewModelFactory(instance()) }

        // Reset the VM policy to a default one without penalties
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }
}
