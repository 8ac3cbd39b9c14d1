/*
 * Binds one chat answer row. The ChatMessageModel's record sets the answer text, the question text
 * and which of the answer views, the loading animation and the description are visible. The
 * ChatBotSinkDetailBean supplies the bot icon and two tint colors, and the UserInfo supplies the
 * user's avatar URL. Each setter stores its value, sets one bit in dirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. The bits are 1 for the view model, 2 for the sink detail, 4 for the
 * user info and 8 for a full refresh from invalidateAll, so a mask such as 9 means "this input or
 * everything".
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageBindingAdapters;
import app.model.ChatMessageModel;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord;
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean;
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailColorBean;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.common.weight.RoundImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

public final class ChatAnswerItemBinding extends SinkDetailBinding {

    /**
     * Maps the ids of views that carry no binding expression to their slot in the array that
     * mapBindings fills: fl_answer goes to slot 10 and space_bottom to slot 11.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with bit 8, so
     * the first pass refreshes every view. Every read and write of this field happens inside
     * synchronized(this).
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.fl_answer, 10);
        viewIdMap.put(R.id.space_bottom, 11);
    }

    public ChatAnswerItemBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings fills a 12-slot array (slots 0 to 11) with the root and the child views it
        // finds under view.
        this(dataBindingComponent, view, ChatAnswerItemBinding.mapBindings(dataBindingComponent, view, 12, (ViewDataBinding.IncludedLayouts) null, ChatAnswerItemBinding.viewIdMap));
    }

    private ChatAnswerItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objArr) {
        // Slot 0 is the root ConstraintLayout and slots 1 to 9 become the base class's view
        // fields. Slots 10 and 11 are only cast into locals and are not stored.
        super(dataBindingComponent, view, (ConstraintLayout) objArr[4], (ConstraintLayout) objArr[2], (RoundImageView) objArr[9], (RoundImageView) objArr[1], (PAGView) objArr[8], (MaterialTextView) objArr[7], (MaterialTextView) objArr[5], (MaterialTextView) objArr[6], (MaterialTextView) objArr[3]);

        FrameLayout answerContentLayout = (FrameLayout) objArr[10];
        Space bottomSpace = (Space) objArr[11];

        // The tags of the matched views are reset to null once mapBindings has assigned them to
        // slots.
        this.rootLayout.setTag( null);
        this.contentLayout.setTag( null);
        this.avatarImage.setTag( null);
        this.coverImage.setTag( null);
        ((ConstraintLayout) objArr[0]).setTag( null);
        this.pagView.setTag( null);
        this.nameText.setTag( null);
        this.titleText.setTag( null);
        this.descText.setTag( null);
        this.priceText.setTag( null);

        this.setRootTag( view);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ChatMessageModel chatMessageModel) {
        // The views do not change here but only when executeBindings runs. The property id 14 is
        // the same id that setVariable routes to this setter.
        this.viewModel = chatMessageModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged( 14);
        super.requestRebind();
    }

    @Override
    public final void setSinkDetail(@Nullable ChatBotSinkDetailBean chatBotSinkDetailBean) {
        // Sets bit 2, so the next pass redoes the tints and both image loads for the bot icon, but
        // not the text.
        this.sinkDetail = chatBotSinkDetailBean;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged( 15);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Takes the pending bits and clears them in one locked step. A setter that runs during
        // this pass sets fresh bits, which trigger another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChatMessageModel chatMessageModel = this.viewModel;
        ChatBotSinkDetailBean chatBotSinkDetailBean = this.sinkDetail;
        UserInfo userInfo = this.userInfo;

        // Mask 9 is the view model or a full refresh. A null model or record leaves status 0 and
        // null texts, so the answer counts as empty.
        long j2 = j & 9L;
        String answer;
        int status;
        boolean isTask;
        boolean isError;
        boolean isEmpty;
        String question;
        int answerVisibility;
        if (j2 != 0L) {
            ChatRecord chatRecord;
            if (chatMessageModel != null) {
                chatRecord = chatMessageModel.getChatRecord();
            } else {
                chatRecord = null;
            }
            if (chatRecord != null) {
                question = chatRecord.getQuestion();
                status = chatRecord.getStatus();
                answer = chatRecord.getAnswer();
            } else {
                status = 0;
                answer = null;
                question = null;
            }
            // Status 3 marks a task answer and status 1 an error. The bits 0x2000 and 0x1000 added
            // to j only record this choice. Of the branch bits, only 0x1000 is read again later,
            // when the description is decided.
            isTask = status == 3;
            isError = status == 1;
            if (j2 != 0L) {
                if (isTask) {
                    j = j | 0x2000L;
                } else {
                    j = j | 0x1000L;
                }
            }
            if ((j & 9L) != 0L) {
                j |= isError ? 512L : 256L;
            }
            // A null or zero-length answer hides nameText and titleText. For example, an answer of
            // "" gives GONE for both views.
            isEmpty = answer == null || answer.length() == 0;
            if ((j & 9L) != 0L) {
                j |= isEmpty ? 32L : 16L;
            }
            answerVisibility = isEmpty ? View.GONE : View.VISIBLE;
        } else {
            isEmpty = false;
            status = 0;
            isTask = false;
            isError = false;
            answerVisibility = 0;
            answer = null;
            question = null;
        }

        String chatBotIcon;
        int cpBtnBgColorParse;
        int cellBgTopColorParse;
        // Mask 0xa is the sink detail or a full refresh. A missing bean or color bean falls back
        // to color 0 for both tints and a null icon.
        if ((j & 0xaL) != 0L) {
            ChatBotSinkDetailColorBean colorBean;
            if (chatBotSinkDetailBean != null) {
                chatBotIcon = chatBotSinkDetailBean.getChatBotIcon();
                colorBean = chatBotSinkDetailBean.getChatBotSinkDetailColorBean();
            } else {
                colorBean = null;
                chatBotIcon = null;
            }
            if (colorBean != null) {
                cpBtnBgColorParse = colorBean.getCpBtnBgColorParse();
                cellBgTopColorParse = colorBean.getCellBgTopColorParse();
            } else {
                cellBgTopColorParse = 0;
                cpBtnBgColorParse = 0;
            }
        } else {
            cellBgTopColorParse = 0;
            cpBtnBgColorParse = 0;
            chatBotIcon = null;
        }

        // Mask 0xc is the user info or a full refresh. The header string becomes the image URL for
        // coverImage.
        String avatarUrl = (j & 0xcL) != 0L && userInfo != null ? userInfo.getHeader() : null;

        long j4 = j & 9L;
        int pagVisibility;
        int rootVisibility;
        if (j4 != 0L) {
            // only an empty answer in status 1 counts here
            if (!isError) {
                isEmpty = false;
            }
            if (j4 != 0L) {
                j |= isEmpty ? 32896L : 16448L;
            }
            // With status 1 and an answer of "", the PAGView is VISIBLE and rootLayout is GONE.
            // With status 2 and an answer of "", the PAGView stays GONE and rootLayout stays
            // VISIBLE, while the answer views remain hidden.
            pagVisibility = isEmpty ? View.VISIBLE : View.GONE;
            rootVisibility = isEmpty ? View.GONE : View.VISIBLE;
        } else {
            pagVisibility = 0;
            rootVisibility = 0;
        }

        // The description shows for status 4, which is tested only for non-task answers via bit
        // 0x1000, and for status 3 through isTask. Every other status hides it.
        boolean showDesc = (j & 0x1000L) != 0L && status == 4;
        long j5 = j & 9L;
        int descVisibility;
        if (j5 != 0L) {
            if (isTask) {
                showDesc = true;
            }
            if (j5 != 0L) {
                if (showDesc) {
                    j = j | 0x800L;
                } else {
                    j = j | 0x400L;
                }
            }
            if (!showDesc) {
                descVisibility = View.GONE;
            } else {
                descVisibility = View.VISIBLE;
            }
        } else {
            descVisibility = View.VISIBLE;
        }

        // priceText receives the question and titleText the answer. These writes happen only when
        // bit 1 or bit 8 was pending.
        if ((j & 9L) != 0L) {
            this.rootLayout.setVisibility(rootVisibility);
            this.pagView.setVisibility(pagVisibility);
            this.nameText.setVisibility(answerVisibility);
            TextViewBindingAdapter.setText(this.titleText, answer);
            this.titleText.setVisibility(answerVisibility);
            this.descText.setVisibility(descVisibility);
            TextViewBindingAdapter.setText(this.priceText, question);
        }
        if ((j & 0xaL) != 0L) {
            // Tints are applied only when the build SDK is 21 or higher. Below that the colors are
            // computed but never applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.contentLayout.setBackgroundTintList( Converters.convertColorToColorStateList(cellBgTopColorParse));
                this.nameText.setBackgroundTintList( Converters.convertColorToColorStateList(cpBtnBgColorParse));
            }
            RoundImageView avatarImage = this.avatarImage;
            // The bot icon URL goes to avatarImage, with ic_user_photo as the drawable argument
            // and null as the last argument.
            ImageBindingAdapters.loadImage(avatarImage, chatBotIcon, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_user_photo), null);
        }
        if ((j & 0xcL) != 0L) {
            RoundImageView coverImage = this.coverImage;
            // The user's header URL goes to coverImage with the same ic_user_photo drawable.
            // Nothing else in this pass depends on bit 4.
            ImageBindingAdapters.loadImage(coverImage, avatarUrl, AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_user_photo), null);
        }
    }

    @Override
    public final void setUserInfo(@Nullable UserInfo object) {
        this.userInfo = object;

        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }

        // Sets bit 4 and announces property 108, so the next pass reloads only coverImage.
        this.notifyPropertyChanged( 108);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit, including the full-refresh bit, is still waiting for
        // executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the bits instead of OR-ing them. Bit 8 alone matches masks 9, 0xa and 0xc,
            // so the pass recomputes every view.
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object object) {
        // Dispatches by property id: 14 is the view model, 15 the sink detail and 108 the user
        // info. Any other id returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (14 == n) {
            this.setViewModel((ChatMessageModel) object);
        } else if (15 == n) {
            this.setSinkDetail((ChatBotSinkDetailBean) object);
        } else {
            if (108 != n) {
                return false;
            }
            this.setUserInfo((UserInfo) object);
        }
        return true;
    }
}
