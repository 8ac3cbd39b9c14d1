/*
 * Holds a ContentPadding that starts at ZERO and notifies observers of property 26 on every
 * assignment.
 */
package app.padding

import androidx.databinding.BaseObservable

class ContentPaddingObservable : BaseObservable() {
    var padding: ContentPadding = ContentPadding.ZERO
        set(value) {
            field = value
            notifyPropertyChanged(26)
        }
}
