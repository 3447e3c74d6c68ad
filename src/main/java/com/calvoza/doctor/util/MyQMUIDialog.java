/*
 * Builds a QMUI dialog that can be closed with the back key or by a touch outside it, plus a
 * nested builder whose content is a text input with an optional right-hand icon. The builder's
 * setters only store values in fields. QMUI's builder callbacks read those fields when the dialog
 * is created, so every setter must be called before then. onCreateContentLayoutParams and
 * onCreateContent build the view and keep the EditText and icon in fields, which onAfterCreate and
 * the getters then use. onAfterCreate shows the keyboard after a short delay and hides it when the
 * dialog is dismissed.
 */
package com.calvoza.doctor.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoza.doctor.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUILangHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public  class MyQMUIDialog extends QMUIBaseDialog {

  private Context mBaseContext;
  /**
   * Uses the R.style.QMUI_Dialog theme. It chains to the two-argument constructor, so both
   * constructors run init.
   */
  public MyQMUIDialog(Context context) {
    this(context, R.style.QMUI_Dialog);
  }

  public MyQMUIDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.mBaseContext = context;
    init();
  }

  /**
   * Both flags are set on every instance, so the dialog always closes on back or on a touch
   * outside it.
   */
  private void init(){
    setCancelable(true);
    setCanceledOnTouchOutside(true);
  }

  public static class EditTextDialogBuilder extends QMUIDialog.EditTextDialogBuilder {
    protected EditText mEditText;
    /**
     * Defaults to plain text. onCreateContent applies it only when no transformation method has
     * been set.
     */
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    protected TransformationMethod mTransformationMethod;
    /**
     * If this is null or empty, the field starts blank.
     */
    private CharSequence mDefaultText = null;
    protected AppCompatImageView mRightImageView;
    private TextWatcher mTextWatcher;
    protected String mPlaceholder;

    public EditTextDialogBuilder(Context context) {
      super(context);
    }

    /**
     * Stores the value only; onCreateContent reads it later as the input's hint.
     */
    public QMUIDialog.EditTextDialogBuilder setPlaceholder(String holder) {
      mPlaceholder = holder;
      return this;
    }

    /**
     * Resolves the resource through getBaseContext() and then goes through the String overload, so
     * both overloads end in mPlaceholder.
     */
    public QMUIDialog.EditTextDialogBuilder setPlaceholder(@StringRes int stringRes) {
      return this.setPlaceholder(getBaseContext().getResources().getString(stringRes));
    }

    public QMUIDialog.EditTextDialogBuilder setDefaultText(CharSequence text) {
      mDefaultText = text;
      return this;
    }

    public QMUIDialog.EditTextDialogBuilder setTransformationMethod(TransformationMethod method) {
      mTransformationMethod = method;
      return this;
    }

    public QMUIDialog.EditTextDialogBuilder setInputType(int type) {
      mInputType = type;
      return this;
    }

    public QMUIDialog.EditTextDialogBuilder setTextWatcher(TextWatcher watcher) {
      mTextWatcher = watcher;
      return this;
    }

    @Override
    protected ConstraintLayout.LayoutParams onCreateContentLayoutParams(Context context) {
      ConstraintLayout.LayoutParams params = super.onCreateContentLayoutParams(context);
      // The same horizontal padding attribute sets both side margins. The vertical margins come
      // from the edit-specific top and bottom attributes.
      int offset = QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_padding_horizontal);
      params.leftMargin = params.rightMargin = offset;
      params.topMargin = QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_edit_margin_top);
      params.bottomMargin = QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_edit_margin_bottom);
      return params;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
      // The container draws only a bottom divider, which replaces the input's own underline.
      // Registering the skin value lets the divider colour follow skin changes.
      QMUIConstraintLayout container = new QMUIConstraintLayout(context);
      container.onlyShowBottomDivider(0, 0,
          QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_edit_bottom_line_height),
          QMUIResHelper.getAttrColor(context, R.attr.qmui_skin_support_dialog_edit_bottom_line_color));

      // The pooled builder is used for the container, cleared, used again for the EditText, and
      // then released at the end. It must not be touched after the release.
      QMUISkinValueBuilder skinValueBuilder = QMUISkinValueBuilder.acquire();
      skinValueBuilder.bottomSeparator(R.attr.qmui_skin_support_dialog_edit_bottom_line_color);
      QMUISkinHelper.setSkinValue(container, skinValueBuilder);

      mEditText = new AppCompatEditText(context);
      // Clears the EditText's own background, so the container's divider is the only line under
      // the text.
      mEditText.setBackgroundResource(0);
      QMUIDialog.MessageDialogBuilder.assignMessageTvWithAttr(mEditText,
          hasTitle(), R.attr.qmui_dialog_edit_content_style);
      mEditText.setFocusable(true);
      mEditText.setFocusableInTouchMode(true);
      mEditText.setImeOptions(EditorInfo.IME_ACTION_GO);

      // This id must be set because the icon's bottomToBottom constraint and the edit's layout
      // refer to it.
      mEditText.setId(R.id.qmui_dialog_edit_input);

      mEditText.setTextSize(14);
      mEditText.setHintTextColor(Color.parseColor("#787878"));
      if (!QMUILangHelper.isNullOrEmpty(mDefaultText)) {
        // setText runs before the watcher is attached, so the watcher never sees this initial
        // text.
        mEditText.setText(mDefaultText);
      }
      if (mTextWatcher != null) {
        mEditText.addTextChangedListener(mTextWatcher);
      }
      skinValueBuilder.clear();
      skinValueBuilder.textColor(R.attr.qmui_skin_support_dialog_edit_text_color);
      skinValueBuilder.hintColor(R.attr.qmui_skin_support_dialog_edit_text_hint_color);
      QMUISkinHelper.setSkinValue(mEditText, skinValueBuilder);
      QMUISkinValueBuilder.release(skinValueBuilder);

      // These calls come after the earlier size and hint colour calls, so their values are the
      // ones that remain.
      mEditText.setTextSize(12);
      mEditText.setHintTextColor(Color.parseColor("#787878"));
      mRightImageView = new AppCompatImageView(context);
      mRightImageView.setId(R.id.qmui_dialog_edit_right_icon);
      // The icon starts GONE, and configRightImageView is empty here, so it stays hidden unless a
      // subclass overrides that method.
      mRightImageView.setVisibility(View.GONE);
      configRightImageView(mRightImageView, mEditText);

      if (mTransformationMethod != null) {
        // A transformation method and mInputType are mutually exclusive here. When a method is
        // set, mInputType is ignored and the EditText keeps its default input type.
        mEditText.setTransformationMethod(mTransformationMethod);
      } else {
        mEditText.setInputType(mInputType);
      }
      if (mPlaceholder != null) {
        mEditText.setHint(mPlaceholder);
      }

      container.addView(mEditText, createEditTextLayoutParams(context));
      container.addView(mRightImageView, createRightIconLayoutParams(context));
      return container;
    }

    @Override
    protected ConstraintLayout.LayoutParams createEditTextLayoutParams(Context context) {
      // A width of 0 lets the constraints size the input: it stretches from the parent's left edge
      // to the icon's left edge.
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
      params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      params.rightToLeft = R.id.qmui_dialog_edit_right_icon;
      params.rightToRight = QMUIDisplayHelper.dp2px(context, 5);
      // When the icon is GONE, the input keeps no right margin for it.
      params.goneRightMargin = 0;
      return params;
    }

    @Override
    protected void configRightImageView(AppCompatImageView rightImageView, EditText editText){
    }

    @Override
    protected ConstraintLayout.LayoutParams createRightIconLayoutParams(Context context) {
      // The icon is pinned to the parent's right edge, with its bottom aligned to the input's
      // bottom.
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
      params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      params.bottomToBottom = R.id.qmui_dialog_edit_input;
      return params;
    }

    @Override
    protected void onAfterCreate(QMUIDialog dialog, QMUIDialogRootLayout rootLayout, Context context) {
      // One InputMethodManager is fetched here and shared by the dismiss listener and the delayed
      // focus task.
      final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Android dialogs hold one dismiss listener, so this replaces any listener set on the dialog
      // earlier.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
      });
      // Focus and the keyboard request are delayed 300 ms, so they run after creation rather than
      // inside it.
      mEditText.postDelayed(new Runnable() {
        @Override
        public void run() {
          mEditText.requestFocus();
          inputMethodManager.showSoftInput(mEditText, 0);
        }
      }, 300);
    }

    /**
     * Returns null until onCreateContent has run.
     */
    @Deprecated
    public EditText getEditText() {
      return mEditText;
    }

    @Override
    public ImageView getRightImageView(){
      return mRightImageView;
    }


  }
}
