/*
 * Binds one chat record row. The question text comes from the record held by a ChatMessageModel,
 * and the bot icon and button colour come from a ChatBotSinkDetailBean. setHandler and setDetail
 * each set their own dirty bit. executeBindings then refreshes only the views that depend on the
 * changed object, and the first pass, started by invalidateAll, refreshes all of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord;
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean;
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailColorBean;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.common.weight.RoundImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.image.ImageBindingAdapters;
import app.model.ChatMessageModel;

public final class ChatRecordBinding extends ChatBotSinkDetailBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 1 marks a new handler, bit 2 a new detail and bit 8 a full refresh.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();

    // cl_content and txt_question are found by id into slots 4 and 5. Slot 5 is passed to the
    // superclass; slot 4 is not kept.
    sViewsWithIds.put(R.id.cl_content, 4);

    sViewsWithIds.put(R.id.txt_question, 5);
  }

  public ChatRecordBinding(@NonNull View view,
                           @Nullable DataBindingComponent component) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
  }

  private ChatRecordBinding(@Nullable DataBindingComponent component, @NonNull View root,
                            Object[] objects) {
    // The superclass receives the button from slot 3, the portrait from slot 1, the question view
    // from slot 5 and txtCount from slot 2.
    super(component, root,
          (MaterialButton) objects[3],
          (RoundImageView) objects[1],
          (MaterialTextView) objects[5],
          (MaterialTextView) objects[2]);
    mDirtyFlags = -1L;

    btnOperate.setTag(null);

    ivPortrait.setTag(null);

    ((ConstraintLayout) objects[0]).setTag(null);

    txtCount.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean setVariable = false;
    // Each id matches the one the corresponding setter passes to notifyPropertyChanged; an unknown
    // id returns false.
    if (14 == variableId) {
      setHandler((ChatMessageModel) variable);
      setVariable = true;
    } else if (15 == variableId) {
      setDetail((ChatBotSinkDetailBean) variable);
      setVariable = true;
    } else if (108 == variableId) {
      UserInfo user = (UserInfo) variable;
      setVariable = true;
    }

    return setVariable;
  }

  @Override
  public final void setHandler(@Nullable ChatMessageModel Handler) {
    super.mHandler = Handler;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }

    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public final void setDetail(@Nullable ChatBotSinkDetailBean Detail) {
    super.mDetail = Detail;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }

    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final void setUser(@Nullable UserInfo User) {}

  @Override
  public final void executeBindings() {
    ChatBotSinkDetailColorBean detailColorBean;
    ChatMessageModel handler;
    long dirtyFlags;
    // Reading and clearing under one lock keeps any bit set meanwhile by a setter for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ChatMessageModel handler1 = mHandler;
    ChatBotSinkDetailBean detail = mDetail;

    // Stays 0 when the detail or its colour bean is missing, so the button tint is then built from
    // colour value 0.
    int detailColorBeanCpBtnBgColorParse = 0;

    String detailChatBotIcon = null;

    ChatRecord handlerChatRecord = null;

    String handlerChatRecordQuestion = null;

    // 9 is bit 1 (handler) plus bit 8 (full refresh). For example, after setHandler alone the
    // flags are 1: 1 & 9 is nonzero, so the question is re-read, while 1 & 10 is zero, so the icon
    // and colour are left alone.
    if (((dirtyFlags & 9L) != 0L)) {

      if (handler1 != null) {
        handler = handler1;
      } else {
        handler = null;
      }

      if (handler != null) {
        handlerChatRecord = handler.getChatRecord();
      }

      if (handlerChatRecord != null) {
        handlerChatRecordQuestion = handlerChatRecord.getQuestion();
      }
    }
    // 10 is bit 2 (detail) plus bit 8, so a new detail re-reads only the icon and the colour.
    if ((dirtyFlags & 10L) != 0L) {

      if (detail != null) {
        detailChatBotIcon = detail.getChatBotIcon();
        detailColorBean = detail.getChatBotSinkDetailColorBean();
      } else {
        detailColorBean = null;
      }
      if (detailColorBean != null) {
        detailColorBeanCpBtnBgColorParse = detailColorBean.getCpBtnBgColorParse();
      }
    }
    if ((dirtyFlags & 10L) != 0L) {
      // Background tint lists need API 21; on older builds the button keeps its layout background.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.btnOperate.setBackgroundTintList(Converters.convertColorToColorStateList(detailColorBeanCpBtnBgColorParse));
      }
      // The user photo drawable is passed to the loader alongside the icon string, which is null
      // when no detail is set.
      ImageBindingAdapters.loadImage(this.ivPortrait, detailChatBotIcon, AppCompatResources.getDrawable(this.ivPortrait.getContext(), R.drawable.ic_user_photo), null);
    }
    if ((dirtyFlags & 9L) != 0L) {
      // A missing handler or record passes null here, which clears txtCount.
      TextViewBindingAdapter.setText(this.txtCount, handlerChatRecordQuestion);
    }
  }

  /**
   * Returns true while any dirty bit remains, that is, between a setter or invalidateAll and the
   * next executeBindings.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
    }

    requestRebind();
  }

  /**
   * No observable is registered, so the views change only through setHandler and setDetail.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
