package net.ixvito

import net.build.DefaultRetrofitStrategy
import net.strategy.RetrofitStrategy
import th.a_2
import th.b0_2
import th.c0_2
import th.c_2
import th.e_2
import th.f_2
import th.h_2
import th.t_2
import th.x_2
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects

class ApiServiceFactory(retrofitBuildStrategy: DefaultRetrofitStrategy): ServiceFactory {

        private val baseUrl = "https://api.example/"

        private val strategy: RetrofitStrategy = retrofitBuildStrategy

        /**
         * Built on the first create() call and reused by every later call.
         */
        private val retrofit by lazy {
            val platform = x_2.c
            val converterFactories = ArrayList<f_2.a_2>()
            val callAdapterFactories = ArrayList<c_2.a_2>()
            Objects.requireNonNull(baseUrl, "baseUrl == null")
            val urlBuilder = xg.x_2.a_2()
            urlBuilder.g(null, baseUrl)
            val url = urlBuilder.c()
            val pathSegments = url.f
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $url")
            }
            // callFactory is lazy, so strategy.createCallFactory() runs here, at most once.
            val client = callFactory
            Objects.requireNonNull(client, "client == null")
            val factories = strategy.factories()
            if (factories != null) {
                for (factory in factories) {
                    Objects.requireNonNull(factory, "factory == null")
                    converterFactories.add(factory)
                }
            }
            strategy.validate()
            val executor = platform.a()
            val adapterFactories = ArrayList<c_2.a_2>(callAdapterFactories)
            val defaultAdapterFactory = h_2(executor)
            // One extra factory of each kind when the platform flag is set.
            val extraFactoryCount = if (platform.a) 1 else 0
            // The default adapter factory always comes last. e_2.a is placed before it only when
            // platform.a is set.
            adapterFactories.addAll(
                if (extraFactoryCount != 0) Arrays.asList<c_2.a_2>(e_2.a, defaultAdapterFactory)
                else Collections.singletonList<c_2.a_2>(defaultAdapterFactory)
            )
            // The capacity is the strategy factories plus a_2 plus t_2 when the flag is set. For
            // example, 2 strategy factories with the flag set gives 4.
            val converters = ArrayList<f_2.a_2>(converterFactories.size + 1 + extraFactoryCount)
            // The order is kept: a_2 first, then the strategy factories, then t_2.
            converters.add(a_2())
            converters.addAll(converterFactories)
            converters.addAll(
                if (extraFactoryCount != 0) Collections.singletonList<f_2.a_2>(t_2.a)
                else Collections.emptyList<f_2.a_2>()
            )
            c0_2(
                client,
                url,
                Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories),
                executor
            )
        }

        private val callFactory by lazy {
            strategy.createCallFactory()
        }

        override fun <T> create(service: Class<T>): T {
            val retrofit = this.retrofit
            if (!service.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Checks the service and all its superinterfaces breadth first. Any generic interface
            // is rejected, and the message names the service when the generic interface is
            // inherited.
            val check = ArrayDeque<Class<*>>(1)
            check.add(service)
            while (!check.isEmpty()) {
                val candidate = check.removeFirst()
                if (candidate.typeParameters.size != 0) {
                    val message = StringBuilder("Type parameters are unsupported on ")
                    message.append(candidate.name)
                    if (candidate != service) {
                        message.append(" which is an interface of ")
                        message.append(service.name)
                    }
                    throw IllegalArgumentException(message.toString())
                }
                Collections.addAll(check, *candidate.interfaces)
            }
            // When retrofit.g is set, methods are passed to b eagerly. Static methods are always
            // skipped. Default methods are skipped only when platform.a is set.
            if (retrofit.g) {
                val platform = x_2.c
                for (method in service.declaredMethods) {
                    if ((!platform.a || !method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                        retrofit.b(method)
                    }
                }
            }
            // The proxy implements only the service interface and routes every call to b0_2, so
            // the unchecked cast holds.
            @Suppress("UNCHECKED_CAST")
            return Proxy.newProxyInstance(
                service.classLoader,
                arrayOf<Class<*>>(service),
                b0_2(retrofit, service)
            ) as T
        }
}
