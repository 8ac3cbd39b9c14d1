package net.ixvito

import net.build.DefaultRetrofitStrategy
import net.strategy.RetrofitStrategy
import retrofit2.Retrofit

class ApiServiceFactory(retrofitBuildStrategy: DefaultRetrofitStrategy): ServiceFactory {

        private val baseUrl = "https://api.example/"

        private val strategy: RetrofitStrategy = retrofitBuildStrategy

        /**
         * Built on the first create() call and reused by every later call.
         */
        private val retrofit by lazy {
            // callFactory is lazy, so strategy.createCallFactory() runs here, at most once.
            // Retrofit.Builder checks that baseUrl ends in / and that the client is not null, puts
            // its built-in converters before the strategy factories and the default call adapter
            // factory last.
            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(callFactory)
            val factories = strategy.factories()
            if (factories != null) {
                for (factory in factories) {
                    builder.addConverterFactory(factory)
                }
            }
            strategy.validate()
            builder.build()
        }

        private val callFactory by lazy {
            strategy.createCallFactory()
        }

        // Retrofit.create rejects non-interfaces and generic interfaces, and returns a proxy that
        // implements the service interface.
        override fun <T> create(service: Class<T>): T = retrofit.create(service)
}
