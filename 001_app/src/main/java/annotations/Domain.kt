package annotations

/**
 * On a Retrofit service method: DomainRewriteInterceptor sends the call to [domain]'s scheme, host
 * and port instead of the base URL's.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Domain(val domain: String)
