package app.binding;

import android.widget.CompoundButton;

/**
 * The checked-change callback of the data-binding classes: a toggle of the bound button is handed
 * to the binding with the button's source id.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedHandler mListener;
    final int mSourceId;

    public CheckedListener(CheckedHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    /**
     * The binding that receives the toggles. The bindings name their handler differently; each
     * name passes the toggle on to the next, so a binding overrides the one it declares.
     */
    public interface CheckedHandler {
        default void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean isChecked) {
            onCheckedChanged(isChecked);
        }

        default void onCheckedChanged(boolean isChecked) {
            onAutoRenewChanged(isChecked);
        }

        default void onAutoRenewChanged(boolean isChecked) {
        }
    }
}
