/*
 * Returns an instance of the requested service type; ApiServiceFactory backs it with Retrofit.
 */
package net.ixvito

interface ServiceFactory {
    fun <T> create(service: Class<T>) : T
}
