/*
 * Orders sink list items by their sinkListInfo id, ascending, using compareValues.
 */
package app.viewmodel

import app.model.SinkListItemModel

class SinkIdComparator : Comparator<SinkListItemModel> {
    override fun compare(o1: SinkListItemModel, o2: SinkListItemModel): Int {
        return compareValues(o1.sinkListInfo.id, o2.sinkListInfo.id)
    }
}
