package response

/**
 * What every server answer carries: a code, a message and the data (absent on failure).
 */
open class BaseResponse<T>(
    open val errorCode: Int,
    open val errorMessage: String,
    open val data: T?,
)
