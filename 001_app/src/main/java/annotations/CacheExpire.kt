package annotations

/**
 * On a Retrofit service method: CacheInterceptor serves its answer from the disk cache for
 * [expiredTime] milliseconds after it was fetched.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheExpire(val expiredTime: Long)
