/*
 * Binds a work-detail screen: the author's header image, nickname and VIP marks, a reply-to
 * banner, and a comment input whose text is kept in the commentText variable in both directions.
 * Three variables, the UI state, the comment text and a click handler, are stored by their
 * setters. The setters set bits in dirtyFlags and request a rebind, and executeBindings then
 * updates only the views whose bits are set. Text typed into the input flows back through
 * commentTextWatcher into setCommentText. Six ClickListener objects carry ids 1 to 6 into
 * handleClick, which reads the current variables at click time to finish the activity, report an
 * author click, submit a comment or load comments.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClickListener;
import app.image.ImageBindingAdapters;
import app.lifecycle2.ViewUtils;
import app.model.CommentItem;
import app.ui.model.CommentUiAction;
import app.ui.model.WorkDetailUiState;
import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.Artwork;
import com.pelnoren.bkfire.club.app.entity.ImageAuthor;
import com.pelnoren.bkfire.club.app.entity.SimpleUserWithVipInfo;
import com.pelnoren.bkfire.club.app.entity.WorkComment;
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class WorkDetailBinding2 extends WorkDetailBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdIndices;

    /**
     * The click listeners are created once in the constructor and attached only on a full rebind;
     * each listener's id selects its branch in handleClick.
     */
    @Nullable
    public final ClickListener clickCallback4;

    @Nullable
    public final ClickListener clickCallback5;

    @Nullable
    public final ClickListener clickCallback2;

    @Nullable
    public final ClickListener clickCallback3;

    /**
     * The reverse side of the two-way comment binding. On each text change it reads the input's
     * text and stores it through setCommentText, which sets bit 0x2. The rebind that follows
     * writes the same text back through TextViewBindingAdapter.setText, which skips text that has
     * not changed, so the edit does not loop.
     */
    public final InverseBindingListener commentTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // commentText
            String commentText = mCommentText;
            // binding != null
            boolean bindingJavaLangObjectNull = (WorkDetailBinding2.this) != (null);
            if (bindingJavaLangObjectNull) {
                setCommentText(callbackArg_0);
            }
        }
    };
    @Nullable
    public final ClickListener clickCallback6;

    @Nullable
    public final ClickListener clickCallback1;

    /**
     * Bits: 0x1 is the UI state, 0x2 the comment text, 0x4 the click handler, and 0x8 a full
     * rebind. The higher bits 0x10 to 0x200 are only ever set on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray views = new SparseIntArray();
        viewIdIndices = views;
        // Views with no binding expressions get fixed slots 11 to 16; views with bindings are
        // found by their tags and fill slots 0 to 10.
        views.put(R.id.space_toolbar, 11);
        views.put(R.id.rv_content, 12);
        views.put(R.id.space_content_bottom, 13);
        views.put(R.id.view_soft_keyboard, 14);
        views.put(R.id.cl_input_comment, 15);
        views.put(R.id.tv_replay_comment_prefix, 16);
    }


    public WorkDetailBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 17 slots cover indices 0 to 16.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdIndices));
    }

    // Maps the bound views once and hands them to the superclass.
    private WorkDetailBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[15], (AppCompatEditText) bindings[6], (Group) bindings[10], (ShapeableImageView) bindings[2], (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[9], (ShapeableImageView) bindings[7], (ShapeableImageView) bindings[4], (RecyclerView) bindings[12], (MaterialTextView) bindings[5], (MaterialTextView) bindings[8], (View) bindings[14]
            );
        // Clears the tags used during mapping, since every view is now held in a field.
        this.searchInput.setTag(null);
        this.emptyGroup.setTag(null);
        this.coverOne.setTag(null);
        this.coverTwo.setTag(null);
        this.coverThree.setTag(null);
        this.coverFour.setTag(null);
        this.coverFive.setTag(null);
        this.coverSix.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback4 = new ClickListener(this, 4);
        // executeBindings wires the views to these ids: coverThree 1, coverTwo 2, coverSix 3,
        // titleText 4, coverFive 5, coverFour 6.
        clickCallback5 = new ClickListener(this, 5);
        clickCallback2 = new ClickListener(this, 2);
        clickCallback3 = new ClickListener(this, 3);
        clickCallback6 = new ClickListener(this, 6);
        clickCallback1 = new ClickListener(this, 1);
        // Leaves only bit 0x8 set, so the first pass installs the text watcher and click listeners
        // and also runs the 0x9 and 0xa blocks.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which passes the 0x8, 0x9 and 0xa tests, so every
                // view is rebound.
                dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // This binding registers no observable through updateRegistration, so a field change
            // can never mark it dirty.
            return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id so callers can tell the variable is not part of this
        // layout.
        if (106 == variableId) {
            setWorkModel((WorkDetailUiState) variable);
        }
        else if (49 == variableId) {
            setCommentText((String) variable);
        }
        else if (19 == variableId) {
            setListener((WorkDetailActivity.AuthorClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setWorkModel(@Nullable WorkDetailUiState WorkModel) {
        this.mWorkModel = WorkModel;
        synchronized(this) {
            // Bit 0x1 drives every artwork and reply view through the 0x9 mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    public final void setCommentText(@Nullable String CommentText) {
        this.mCommentText = CommentText;
        synchronized(this) {
            // Bit 0x2 drives the input text and the submit view's state through the 0xa mask.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public final void setListener(@Nullable WorkDetailActivity.AuthorClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is tested by no block in executeBindings, because handleClick reads
            // mListener at click time, so swapping the listener needs no view update.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive during binding
            // set new bits and cause another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WorkDetailUiState workModel = mWorkModel;
        String commentText = mCommentText;

        String workModelArtworkHeader = null;
        boolean workModelArtworkVip = false;
        String titleTextString = null;
        int vipVisibility = 0;
        int replyGroupVisibility = 0;
        int workModelArtworkImageAuthorVipLevel = 0;
        String descTextString = null;

        // Runs on a UI-state change or a full rebind. A null state, artwork or image author leaves
        // the header and nickname null, vip false and the VIP level 0.
        if ((dirtyFlags & 0x9L) != 0) {

                Artwork workModelArtwork = null;
                CommentItem workModelReplayWorkCommentModel = null;
                if (workModel != null) {
                    // read workModel.artwork
                    workModelArtwork = workModel.getArtwork();
                    // read workModel.replayWorkCommentModel
                    workModelReplayWorkCommentModel = workModel.getReplayWorkCommentModel();
                }

                String workModelArtworkNickname = null;
                ImageAuthor workModelArtworkImageAuthor = null;
                if (workModelArtwork != null) {
                    // read workModel.artwork.header
                    workModelArtworkHeader = workModelArtwork.getHeader();
                    // read workModel.artwork.nickname
                    workModelArtworkNickname = workModelArtwork.getNickname();
                    // read workModel.artwork.vip
                    workModelArtworkVip = workModelArtwork.getVip();
                    // read workModel.artwork.imageAuthor
                    workModelArtworkImageAuthor = workModelArtwork.getImageAuthor();
                }
            if((dirtyFlags & 0x9L) != 0) {
                // Records on the local flag copy which branch of the VIP test was taken.
                if(workModelArtworkVip) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read workModel.replayWorkCommentModel == null
                boolean workModelReplayWorkCommentModelEmptyView = (workModelReplayWorkCommentModel) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(workModelReplayWorkCommentModelEmptyView) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                WorkComment workModelReplayWorkComment = null;
                if (workModelReplayWorkCommentModel != null) {
                    // read workModel.replayWorkCommentModel.comment
                    workModelReplayWorkComment = workModelReplayWorkCommentModel.comment;
                }

                // The nickname is passed as the format argument of a string resource, and it is
                // passed as null when there is no artwork.
                titleTextString = this.titleText.getResources().getString(R.string.image_author, workModelArtworkNickname);
                // Uses GONE rather than INVISIBLE, so a non-VIP author's mark on coverSix takes up
                // no space.
                vipVisibility = (workModelArtworkVip) ? (View.VISIBLE) : (View.GONE);
                // Example: when the reply model is null, this is INVISIBLE, so the group hides but
                // keeps its space; any reply model makes it VISIBLE.
                replyGroupVisibility = (workModelReplayWorkCommentModelEmptyView) ? (View.INVISIBLE) : (View.VISIBLE);

                if (workModelArtworkImageAuthor != null) {
                    // read workModel.artwork.imageAuthor.vipLevel
                    workModelArtworkImageAuthorVipLevel = workModelArtworkImageAuthor.getVipLevel();
                }

                String workModelReplayWorkCommentContent = null;
                SimpleUserWithVipInfo workModelReplayWorkCommentUserInfo = null;
                if (workModelReplayWorkComment != null) {
                    workModelReplayWorkCommentContent = workModelReplayWorkComment.getContent();
                    workModelReplayWorkCommentUserInfo = workModelReplayWorkComment.getUserInfo();
                }

                String workModelReplayWorkCommentUserInfoNickname = workModelReplayWorkCommentUserInfo != null ? workModelReplayWorkCommentUserInfo.getNickname() : null;
                // The replied-to nickname and the content are both null when there is no reply
                // comment, and the nickname is also null when the comment has no user info; both
                // are passed to the format as they are.
                descTextString = this.descText.getResources().getString(R.string.work_comment_replying_to_content, workModelReplayWorkCommentUserInfoNickname, workModelReplayWorkCommentContent);
        }

        boolean commentTextNotEmpty = false;
        int submitTintColor = 0;
        // Runs on a comment-text change or a full rebind. Example: "hi" has length 2, so
        // commentTextNotEmpty is true, coverFive becomes clickable and takes the first color; null
        // or "" makes it unclickable with the second color.
        if ((dirtyFlags & 0xaL) != 0) {

                // read commentText != null && commentText.length() > 0
                commentTextNotEmpty = commentText != null && commentText.length() > 0;
            if((dirtyFlags & 0xaL) != 0) {
                if(commentTextNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                submitTintColor = commentTextNotEmpty ? getColorFromResource(this.coverFive, R.color.color_ffd13a)
                        : getColorFromResource(this.coverFive, R.color.color_73737C);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, commentText);
            this.coverFive.setClickable(commentTextNotEmpty);
            // setImageTintList only exists from API 21, so older builds keep the view's existing
            // tint.
            if (getBuildSdkInt() >= 21) {
                this.coverFive.setImageTintList(Converters.convertColorToColorStateList(submitTintColor));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher and the click listeners never change, so they are installed only on a
            // full rebind.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentTextWatcher);
            ViewUtils.setOnClick(this.coverTwo, null, clickCallback2);
            ViewUtils.setOnClick(this.coverThree, null, clickCallback1);
            ViewUtils.setOnClick(this.coverFour, null, clickCallback6);
            ViewUtils.setOnClick(this.coverFive, null, clickCallback5);
            ViewUtils.setOnClick(this.coverSix, null, clickCallback3);
            ViewUtils.setOnClick(this.titleText, null, clickCallback4);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Setting the reply banner's visibility on the whole group shows or hides all its
            // member views together.
            this.emptyGroup.setVisibility(replyGroupVisibility);
            // Loads the author header into coverOne and passes the default photo drawable along; a
            // null header still reaches the adapter.
            ImageBindingAdapters.loadImage(this.coverOne, workModelArtworkHeader, AppCompatResources.getDrawable(this.coverOne.getContext(), R.drawable.ic_default_photo), null);
            // The VIP frame uses the image author's level, which is 0 when there is no image
            // author.
            ViewBindingAdapters.applyVipFrame(this.coverTwo, workModelArtworkImageAuthorVipLevel);
            this.coverSix.setVisibility(vipVisibility);
            ViewBindingAdapters.applyNicknameStyle(this.titleText, workModelArtworkVip);
            TextViewBindingAdapter.setText(this.titleText, titleTextString);
            TextViewBindingAdapter.setText(this.descText, descTextString);
        }
    }
    @Override
    public final void handleClick(int handlerId, View callbackArg_0) {
        switch(handlerId) {
            case 1 : {
                // Id 1 finishes the listener's activity; nothing happens when no listener is set.
                WorkDetailActivity.AuthorClickHandler listener = mListener;
                if (listener != null) {
                    listener.activity.finish();
                }
                break;
            }
            case 2 : {
                // Ids 2, 3 and 4 behave the same way. When the listener, the state and its artwork
                // are all present, they pass the artwork's image author, which may itself be null,
                // to onAuthorClick.
                WorkDetailUiState workModel = mWorkModel;
                WorkDetailActivity.AuthorClickHandler listener = mListener;
                if (listener != null && workModel != null) {
                    // workModel.artwork
                    Artwork workModelArtwork = workModel.getArtwork();
                    if (workModelArtwork != null) {
                        listener.onAuthorClick(workModelArtwork.getImageAuthor());
                    }
                }
                break;
            }
            case 3 : {
                WorkDetailUiState workModel = mWorkModel;
                WorkDetailActivity.AuthorClickHandler listener = mListener;
                if (listener != null && workModel != null) {
                    // workModel.artwork
                    Artwork workModelArtwork = workModel.getArtwork();
                    if (workModelArtwork != null) {
                        listener.onAuthorClick(workModelArtwork.getImageAuthor());
                    }
                }
                break;
            }
            case 4 : {
                WorkDetailUiState workModel = mWorkModel;
                WorkDetailActivity.AuthorClickHandler listener = mListener;
                if (listener != null && workModel != null) {
                    // workModel.artwork
                    Artwork workModelArtwork = workModel.getArtwork();
                    if (workModelArtwork != null) {
                        listener.onAuthorClick(workModelArtwork.getImageAuthor());
                    }
                }
                break;
            }
            case 5 : {
                // Sends the text current at click time, which may be null, as a submit action to
                // the view model's intents.
                String commentText = mCommentText;
                WorkDetailActivity.AuthorClickHandler listener = mListener;
                if (listener != null) {
                    listener.activity.getViewModel().getIntents().handle(new CommentUiAction.SubmitCommentAction(commentText));
                }
                break;
            }
            case 6 : {
                WorkDetailActivity.AuthorClickHandler listener = mListener;
                if (listener != null) {
                    // Sends the single shared LoadCommentsAction instance; nothing is sent when
                    // the listener is null.
                    listener.activity.getViewModel().getIntents().handle(CommentUiAction.LoadCommentsAction.INSTANCE);
                }
                break;
            }
            default:
                break;
        }
    }
}
