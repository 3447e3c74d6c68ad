/*
 * Wraps a root view, either given or inflated from a layout, and applies common settings to its
 * child views by id. Every per-id method goes through getView, which finds the child with
 * findViewById once and caches it in a SparseArray for later calls. Most setters do nothing when
 * the id finds no view. The getters and a few actions use the view directly, so they need the id
 * to resolve to a view of the expected type. Margin positions are bit flags that can be combined
 * with OR.
 */
package com.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentTransaction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View 的代理
 */

public class ViewHelper {
    /**
     * Margin 的位置
     */
    public static final int MARGIN_ALL = 0;
    /**
     * Left and right are single bits so they can be OR-ed together; MARGIN_HORIZONTAL is 3.
     */
    public static final int MARGIN_LEFT = 1;
    public static final int MARGIN_RIGHT = 2;
    public static final int MARGIN_HORIZONTAL = MARGIN_LEFT | MARGIN_RIGHT;

    /**
     * Top and bottom continue the bit sequence, so MARGIN_VERTICAL is 12. MARGIN_ALL is 0 and
     * carries no bits, which is why setMargin expands it.
     */
    public static final int MARGIN_TOP = 4;
    public static final int MARGIN_BOTTOM = 8;
    public static final int MARGIN_VERTICAL = MARGIN_TOP | MARGIN_BOTTOM;

    /**
     * A source-only annotation that lets lint restrict setMargin's position argument to these
     * constants.
     */
    @IntDef(value = {MARGIN_ALL, MARGIN_LEFT, MARGIN_RIGHT, MARGIN_HORIZONTAL,
            MARGIN_TOP, MARGIN_BOTTOM, MARGIN_VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarginPosition {
    }


    /**
     * The tree that every lookup searches. It is fixed for the life of this helper.
     */
    private View mRootView;
    /**
     * Cache from view id to the found view, emptied only by clear().
     */
    private SparseArray<View> mViewArray;

    public ViewHelper(View view) {
        mRootView = view;
        mViewArray = new SparseArray<>();
    }

    public ViewHelper(Context context, @LayoutRes int layoutId) {
        // Inflated with no parent, so the root has no layout params until it is added to a
        // container.
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        mViewArray = new SparseArray<>();
    }

    public static void setViewOutlineProvider(View view, ViewOutlineProvider provider) {
        // View.setOutlineProvider needs API 21; on lower levels the call is skipped and nothing
        // happens.
        if (VersionUtil.hasLollipop()) {
            view.setOutlineProvider(provider);
        }
    }

    /**
     * 通过id设置text.
     *
     * @param viewId
     * @param text
     */
    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
            // For an EditText, the cursor is placed after the new text instead of at the start.
            if (view instanceof EditText) {
                ((EditText) view).setSelection(view.getText().length());
            }
        }
    }

    /**
     * 设置hint
     *
     * @param viewId
     * @param hint
     */
    public void setHint(int viewId, CharSequence hint) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setHint(hint);
        }
    }

    /**
     * 设置hint颜色
     *
     * @param viewId
     * @param color
     */
    public void setHintColor(int viewId, int color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setHintTextColor(color);
        }
    }

    /**
     * 通过id设置text, 从String.xml 里面取
     *
     * @param viewId
     * @param textId
     */
    public void setText(int viewId, int textId) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(textId);
        }
    }

    public void setTextSize(int viewId, float textSize) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so this overload treats textSize as raw pixels.
        setTextSize(viewId, textSize, 0);
    }

    /**
     * 设置字体大小
     *
     * @param viewId
     * @param textSize 字体大小
     * @param unit     TypedValue.COMPLEX_UNIT_PX = 0;
     */
    public void setTextSize(int viewId, float textSize, int unit) {
        TextView view = getView(viewId);
        if (view != null) {
            // Note the argument order: TextView.setTextSize takes the unit first, then the size.
            view.setTextSize(unit, textSize);
        }
    }

    /**
     * 设置字体颜色 int 类型
     *
     * @param viewId
     * @param color
     */
    public void setTextColorInt(int viewId, int color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /**
     * @param viewId
     * @param gravity
     */
    public void setTextGravity(int viewId, int gravity) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setGravity(gravity);
        }
    }

    /**
     * 光标移动到最后
     *
     * @param viewId
     */
    public void moveCursor2End(int viewId) {
        EditText view = getView(viewId);
        if (view != null) {
            // Setting the selection at the text length puts the cursor after the last character.
            view.setSelection(view.getText().length());
        }
    }

    /**
     * 设置字体颜色 color 资源
     *
     * @param viewId
     * @param color
     */
    public void setTextColorRes(int viewId, int color) {
        TextView view = getView(viewId);
        if (view != null) {
            // The colour resource is resolved against the root view's context.
            view.setTextColor(ContextCompat.getColor(mRootView.getContext(), color));
        }
    }

    /**
     * 设置TextView圖片 优先左边
     *
     * @param res
     */
    public void setCompoundDrawable(int viewId, int res) {
        TextView view = getView(viewId);
        if (view != null) {
            // Relative placement puts the drawable on the start side, which is the left in
            // left-to-right layouts. The zero ids leave the other sides empty.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, res,0,0,0);
        }
    }

    /**
     * 设置TextView圖片 右边
     *
     * @param res
     */
    public void setCompoundDrawableRight(int viewId, int res) {
        TextView view = getView(viewId);
        if (view != null) {
            // The third slot is the end side, which is the right in left-to-right layouts.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, 0,0,res,0);
        }
    }

    public void setProgress(int viewId, int progress) {
        ProgressBar progressBar = getView(viewId);
        // The animated setProgress overload exists from API 24; on earlier levels the bar jumps
        // straight to the value. There is no null check here, so the id must resolve to a
        // ProgressBar.
        if (VersionUtil.hasNougat()) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }

    }

    /**
     * 获取文本view的文本信息
     *
     * @param viewId
     */
    public String getText(int viewId) {
        TextView view = getView(viewId);
        // EditText content is trimmed of surrounding whitespace, while other TextViews return
        // their text unchanged. The view must exist.
        if (view instanceof EditText) {
            return view.getText().toString().trim();
        } else {
            return view.getText().toString();
        }
    }

    /**
     * 获取文本view的字体大小
     *
     * @param viewId
     */
    public float getTextSize(int viewId) {
        // Returns the text size in pixels. As with the other getters, the view must exist.
        return ((TextView) getView(viewId)).getTextSize();
    }

    /**
     * 设置选中状态
     *
     * @param viewId
     * @param checked
     */
    public void setChecked(int viewId, boolean checked) {
        Checkable view = this.getView(viewId);
        if (view != null) {
            view.setChecked(checked);
        }
    }

    /**
     * 设置选中状态变化监听
     *
     * @param viewId
     * @param listener
     */
    public void setCheckedListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = this.getView(viewId);
        if (view != null) {
            view.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * 获取选中状态
     *
     * @param viewId
     * @return
     */
    public boolean isChecked(int viewId) {
        // The view must exist and implement Checkable, such as a CheckBox.
        return ((Checkable) getView(viewId)).isChecked();
    }

    /**
     * 设置被选中还是没有
     *
     * @param viewId
     * @param selected
     */
    public void setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /**
     * 是否选中
     *
     * @param viewId
     * @return
     */
    public boolean isSelected(int viewId) {
        return getView(viewId).isSelected();
    }

    /**
     * 设置图片
     * <p>
     * {@link ImageView#setImageResource(int)}
     *
     * @param viewId
     * @param resId
     */
    public void setImage(int viewId, int resId) {
        ImageView view = this.getView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * 设置背景
     * <p>
     * {@link View#setBackgroundResource(int)}
     *
     * @param viewId
     * @param resId
     */
    public void setBackground(int viewId, int resId) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * 设置背景
     * <p>
     * {@link View#setBackground(Drawable)}
     *
     * @param viewId
     * @param drawable
     */
    public void setBackground(int viewId, Drawable drawable) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * 设置背景色
     * <p>
     * {@link View#setBackgroundColor(int)}
     *
     * @param viewId
     * @param color
     */
    public void setBackgroundColor(int viewId, int color) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * 设置背景色
     * <p>
     * {@link View#setBackgroundColor(int)}
     *
     * @param viewId
     * @param color     color 格式为只要后6位
     * @param alphaFrom 从0到1.0，通过百分比来设置alpha
     */
    public void setBackgroundColor(int viewId, int color, float alphaFrom) {
        View view = this.getView(viewId);
        if (view != null) {
            // Keeps the low 24 RGB bits and rebuilds the alpha byte from the fraction. With color
            // 0x336699 and 0.5, 0.5*255 truncates to 127 (0x7F), giving 0x7F336699, and 1.0 gives
            // full opacity. Values outside 0 to 1 are not clamped.
            view.setBackgroundColor((color & 0xffffff) | ((int) (alphaFrom * 0xff) << 24));
        }
    }

    /**
     * 设置enable属性
     *
     * @param viewId
     * @param enable
     */
    public void setEnable(int viewId, boolean enable) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setEnabled(enable);
        }
    }

    /**
     * 设置焦点
     *
     * @param viewId
     * @param focusable
     */
    public void setFocusable(int viewId, boolean focusable) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setFocusable(focusable);
        }
    }

    /**
     * 设置可见状态
     *
     * @param viewId
     * @param visibility
     */
    public void setVisibility(int viewId, int visibility) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置可见状态
     *
     * @param viewId
     * @param isVisible
     */
    public void setVisibility(int viewId, boolean isVisible) {
        View view = this.getView(viewId);
        if (view != null) {
            // false uses GONE, so the view also gives up its layout space, unlike INVISIBLE.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否可见
     *
     * @param viewId
     * @return
     */
    public boolean isVisible(int viewId) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false. The view must exist.
        return getView(viewId).getVisibility() == View.VISIBLE;
    }

    /**
     * 设置Z轴
     *
     * @param viewId
     * @param elevation
     */
    public void setElevation(int viewId, float elevation) {
        View view = this.getView(viewId);
        if (view != null) {
            // ViewCompat makes this a no-op on API levels without elevation.
            ViewCompat.setElevation(view, elevation);
        }
    }

    /**
     * 设置透明度
     *
     * @param viewId
     * @param alpha
     */
    public void setAlpha(int viewId, float alpha) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * 设置 x 轴的平移
     *
     * @param viewId
     * @param x
     */
    public void setTranslationX(int viewId, float x) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setTranslationX(x);
        }
    }

    /**
     * 设置 y 轴的平移
     *
     * @param viewId
     * @param y
     */
    public void setTranslationY(int viewId, float y) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setTranslationY(y);
        }
    }

    /**
     * 设置点击监听
     *
     * @param viewId
     * @param listener
     */
    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置顶部padding
     *
     * @param viewId
     * @param top
     */
    public void setTopPadding(int viewId, int top) {
        View view = this.getView(viewId);
        if (view != null) {
            // The other three paddings are read back and kept.
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 设置水平的padding
     *
     * @param viewId
     * @param padding
     */
    public void setHorizontalPadding(int viewId, int padding) {
        View view = this.getView(viewId);
        if (view != null) {
            // Only left and right change; top and bottom are kept.
            view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
        }
    }

    /**
     * view 启动动画
     *
     * @param viewId
     * @param animation
     */
    public void startAnimation(int viewId, Animation animation) {
        View view = this.getView(viewId);
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * view 启动动画，通过动画资源文件id
     *
     * @param viewId
     * @param resId
     */
    public void startAnimation(int viewId, @AnimRes int resId) {
        // The animation is loaded against the root view's context, then started through the
        // Animation overload.
        Animation animation = AnimationUtils.loadAnimation(mRootView.getContext(), resId);
        startAnimation(viewId, animation);
    }

    /**
     * 清除动画
     *
     * @param viewId
     */
    public void clearAnimation(int viewId) {
        View view = this.getView(viewId);
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * 设置边距
     * {@link #MARGIN_ALL} 全部
     * {@link #MARGIN_LEFT} 左边
     * {@link #MARGIN_RIGHT} 右边
     * {@link #MARGIN_HORIZONTAL}水平方向
     * {@link #MARGIN_TOP} 顶部
     * {@link #MARGIN_BOTTOM} 底边
     * {@link #MARGIN_VERTICAL} 垂直方向
     *
     * @param margin
     * @param marginPos
     */
    public void setMargin(int viewId, int margin, @MarginPosition int marginPos) {
        View view = this.getView(viewId);
        // The view must exist and have MarginLayoutParams, meaning it sits in a container whose
        // layout params support margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // MARGIN_ALL 为 0，没有位标志，需展开为四个方向
        if (marginPos == MARGIN_ALL) {
            marginPos = MARGIN_HORIZONTAL | MARGIN_VERTICAL;
        }
        // haveBits requires every requested bit, so each side is set independently.
        // MARGIN_HORIZONTAL (3) sets left and right, and MARGIN_ALL, once expanded to 15, sets all
        // four sides.
        if (haveBits(marginPos, MARGIN_LEFT)) {
            params.leftMargin = margin;
        }
        if (haveBits(marginPos, MARGIN_RIGHT)) {
            params.rightMargin = margin;
        }
        if (haveBits(marginPos, MARGIN_TOP)) {
            params.topMargin = margin;
        }
        if (haveBits(marginPos, MARGIN_BOTTOM)) {
            params.bottomMargin = margin;
        }
        // Setting the params again makes the view request a new layout so the changed margins take
        // effect.
        view.setLayoutParams(params);
    }

    /**
     * 添加共享元素node
     *
     * @param trans
     * @param viewId
     */
    public void addSharedElement(FragmentTransaction trans, int viewId) {
        View view = this.getView(viewId);
        // The transition name already set on the view becomes the shared element name, and the
        // view must exist.
        trans.addSharedElement(view, ViewCompat.getTransitionName(view));
    }

    /**
     * 将密码隐藏变明文或明文变隐藏
     *
     * @param viewId EditText 的id
     * @return true 表示现在密码为明文显示
     */

    public boolean changePasswordVisibility(@IdRes int viewId) {
        EditText et = getView(viewId);
        boolean isVisible;

        // The cursor position is saved before the input type changes and restored afterwards, so
        // toggling keeps the cursor where it was.
        int pos = et.getSelectionStart();
        int ret = et.getInputType();
        // The input type is split into class, flags and variation using the masks; only the
        // variation is swapped, while class and flags are kept.
        int inputType = ret & InputType.TYPE_MASK_CLASS;
        int flags = ret & InputType.TYPE_MASK_FLAGS;
        int v = ret & InputType.TYPE_MASK_VARIATION;

        if (inputType == InputType.TYPE_CLASS_TEXT) {
            // For text fields: if the password variation bit is missing, the variation becomes
            // password, so the text is masked and the method returns false. Otherwise the
            // variation is cleared, the text shows in plain form and the method returns true. For
            // example, 0x81 (text class with password variation) becomes 0x01. Any other
            // variation, such as email, is dropped when masking.
            if ((v & InputType.TYPE_TEXT_VARIATION_PASSWORD) != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                ret = inputType | flags | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                isVisible = false;
            } else {
                ret = inputType | flags;
                isVisible = true;

            }
        } else if (inputType == InputType.TYPE_CLASS_NUMBER) {
            // Number fields follow the same toggle, using the number password variation.
            if ((v & InputType.TYPE_NUMBER_VARIATION_PASSWORD) != InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                ret = inputType | flags | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                isVisible = false;
            } else {
                ret = inputType | flags;
                isVisible = true;
            }
        } else {
            // Any other class is left unchanged and reported as visible, and -1 marks that no
            // input type should be set.
            isVisible = true;
            ret = -1;
        }
        if (ret != -1) {
            et.setInputType(ret);
        }
        et.setSelection(pos);
        return isVisible;
    }


    public View getRootView() {
        return mRootView;
    }

    /**
     * 添加子view
     *
     * @param viewId
     * @param childView
     */
    public void addView(int viewId, View childView, ViewGroup.LayoutParams params) {
        ViewGroup parent = getView(viewId);
        if (params != null) {
            // A null params argument adds the child with the parent's default layout params. The
            // parent id must resolve to a ViewGroup.
            parent.addView(childView, params);
        } else {
            parent.addView(childView);
        }
    }

    /**
     * 添加子view
     *
     * @param viewId
     * @param childView
     */
    public void addView(int viewId, View childView) {
        addView(viewId, childView, null);
    }

    /**
     * 获取View
     * 通过idview会被缓存起来，下次使用可以更快
     *
     * @param viewId
     * @param <T>
     * @return
     */
    @SuppressWarnings({"unchecked"})
    public <T extends View> T getView(@IdRes int viewId) {
        // Cached lookups skip the tree walk. A missing id caches null, which reads back as null,
        // so the search is repeated the next time.
        View view = mViewArray.get(viewId);
        if (view == null) {
            view = mRootView.findViewById(viewId);
            mViewArray.put(viewId, view);
        }
        // The cast is unchecked, so the caller's target type decides; a mismatched type throws
        // ClassCastException at the call site.
        return (T) view;
    }


    public void clear() {
        // Needed when children under the root are replaced, since the cache would otherwise keep
        // returning the old views.
        mViewArray.clear();
    }

    private boolean haveBits(int val, int bits) {
        // True only if every bit in bits is set in val.
        return (val & bits) == bits;
    }
}
