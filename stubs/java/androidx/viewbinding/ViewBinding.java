// Stand-in for androidx.viewbinding:viewbinding (only on Google's repository): the one interface that view
// bindings and data bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
