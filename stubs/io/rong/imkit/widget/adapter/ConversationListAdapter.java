// Stand-in for the RongCloud SDK (IMKit), which is not served: the conversation list adapter.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in this stub ever fills the list, so getCount is always 0; the SDK's adapter holds the
 * app's conversations.
 */
public abstract class ConversationListAdapter extends BaseAdapter {
    private final List<UIConversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    /** The item at the position, or null when there is none. */
    @Override
    public UIConversation getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected abstract View newView(Context context, int position, ViewGroup group);

    protected abstract void bindView(View v, int position, UIConversation data);

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }
}
