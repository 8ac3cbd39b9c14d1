package app.binding;

import android.view.View;

/**
 * The click callback of the data-binding classes: each clickable view of a layout gets one, with the
 * view's source id, and a click is handed to the binding with that id.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * The binding that receives the clicks. The bindings name their handler differently; each
     * name passes the click on to the next, so a binding overrides the one it declares.
     */
    public interface ClickHandler {
        default void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            onClick(sourceId, callbackArg_0);
        }

        default void onClick(int sourceId, View callbackArg_0) {
            handleClick(sourceId, callbackArg_0);
        }

        default void handleClick(int sourceId, View callbackArg_0) {
            handleCallback(sourceId, callbackArg_0);
        }

        default void handleCallback(int sourceId, View callbackArg_0) {
            onViewClick(sourceId, callbackArg_0);
        }

        default void onViewClick(int sourceId, View callbackArg_0) {
            onActionClick(sourceId, callbackArg_0);
        }

        default void onActionClick(int sourceId, View callbackArg_0) {
        }
    }

    /** The same handler under the name some bindings use. */
    public interface Listener extends ClickHandler {
    }
}
