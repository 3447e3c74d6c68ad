// Stand-in for the flow-layout library's TagAdapter (com.zhy.view.flowlayout): holds the tag
// data, makes one view per tag and tells its TagFlowLayout when the data changed.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * The library's TagAdapter also tracks selected tags (setSelectedList, onSelected, unSelected),
 * which this stub leaves out.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
