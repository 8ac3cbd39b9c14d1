/*
 * Orders items by ascending sinkListInfo.id. Both arguments are cast to SinkListItemModel, so any
 * other type throws ClassCastException.
 */
package app.viewmodel

import app.model.SinkListItemModel

class SinkIdComparator2<T> : Comparator<Any> {
    override fun compare(m1: Any, m2: Any): Int {
        val model1 = m1 as SinkListItemModel
        val model2 = m2 as SinkListItemModel
        return compareValues(model1.sinkListInfo.id, model2.sinkListInfo.id)
    }
}
