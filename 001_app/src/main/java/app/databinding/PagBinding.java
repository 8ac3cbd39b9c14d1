/*
 * Abstract binding base for a dialog layout with a recycler list, a surface view and a PAG
 * animation view, plus one bindable listener slot for clicks.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

import app.ui.dialog.MagicVideoDialog;

public abstract class PagBinding extends ViewDataBinding {

  @Bindable
  @Nullable public MagicVideoDialog.Listener clickHandler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final PAGView videoLoading;

  public PagBinding(
      Object bindingComponent,
      View root,
      RecyclerView recyclerView,
      SurfaceView surfaceView,
      PAGView pagView) {
    // Zero observable fields; the listener is a plain reference.
    super(bindingComponent, root, 0);

    this.recyclerView = recyclerView;
    this.surfaceView = surfaceView;
    // The PAG view passed in is published under the videoLoading name, which is how callers reach
    // it.
    this.videoLoading = pagView;
  }

  public abstract void setClickHandler(@Nullable MagicVideoDialog.Listener clickHandler);
}
