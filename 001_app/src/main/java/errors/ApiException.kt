package errors

import java.io.IOException

/**
 * A request that could not be made (no usable network); an IOException, so OkHttp and Retrofit
 * hand it to the caller as a failed call.
 */
class ApiException(message: String?) : IOException(message)
