/*
 * One coin transaction record; isLast is the only mutable field.
 */
package app.model

data class TransactionModel(
        val id: Int,
        val userId: Int,
        val img: String,
        val coin: Int,
        val cost: Boolean,
        val after: Int,
        val type: String,
        val time: String,
        var isLast: Boolean,
)
