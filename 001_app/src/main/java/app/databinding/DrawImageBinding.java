/*
 * Declares the views and bindable state of a drawing screen: a drawing board, undo and redo
 * toggles, erase and colour buttons, a brush-size seek bar, a toolbar and the root layout. The
 * four bindable fields, undoEnabled, redoEnabled, presenter and tool, are set through abstract
 * setters that a concrete subclass must supply. Only redoEnabled also has a getter here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.padding.ContentPaddingObservable;
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchDrawImageActivity;
import com.pelnoren.bkfire.club.app.widget.DrawingBoardView;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DrawImageBinding extends ViewDataBinding {
    @NonNull
    public final DrawingBoardView drawingBoard;
    @NonNull
    public final CheckableImageView undoButton;
    @NonNull
    public final CheckableImageView redoButton;
    @NonNull
    public final ShapeableImageView eraseButton;
    @NonNull
    public final ShapeableImageView colorButton;
    @NonNull
    public final AppCompatSeekBar brushSize;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ConstraintLayout root;
    @Bindable
    public boolean undoEnabled;
    @Bindable
    public boolean redoEnabled;
    @Bindable
    public MagicRetouchDrawImageActivity.DrawImageCallback presenter;
    @Bindable
    public ContentPaddingObservable tool;

    /**
     * The root layout is the first view parameter, although its field is declared last; callers
     * must pass the views in this parameter order.
     */
    public DrawImageBinding(Object _bindingComponent, View _root, ConstraintLayout root,
                            DrawingBoardView drawingBoard, CheckableImageView undoButton,
                            CheckableImageView redoButton, ShapeableImageView eraseButton,
                            ShapeableImageView colorButton, AppCompatSeekBar brushSize,
                            MaterialToolbar toolbar) {
        // Passes 1 as the local-field count, which reserves one slot for an observed field.
        // FrameLayoutBinding2, InviteFriendsBinding3, ServiceImageLoadBinding and
        // WorkDetailBinding3 pass 0.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.drawingBoard = drawingBoard;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.eraseButton = eraseButton;
        this.colorButton = colorButton;
        this.brushSize = brushSize;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable MagicRetouchDrawImageActivity.DrawImageCallback presenter);

    public abstract void setUndoEnabled(boolean undoEnabled);

    public abstract void setRedoEnabled(boolean redoEnabled);

    /**
     * Reads the bindable field directly, without taking a lock or asking for a rebind.
     */
    public boolean isRedoEnabled() {
        return redoEnabled;
    }

    public abstract void setTool(@Nullable ContentPaddingObservable tool);
}
