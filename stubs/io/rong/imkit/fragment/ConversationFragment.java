// Stand-in for the RongCloud SDK (IMKit), which is not served: the chat screen fragment (message list + input bar).
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {

    /**
     * Inflates the layout "rc_fr_conversation" of the app (the SDK lets the app supply it) and hands the
     * input bar (id rc_extension) the conversation of this screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String pkg = requireContext().getPackageName();
        View view = inflater.inflate(getResources().getIdentifier("rc_fr_conversation", "layout", pkg), container, false);
        // Only the input bar is set up here: the SDK also loads and shows the message list, so in
        // this stub the list stays empty and onResolveAdapter is never called.
        RongExtension extension = view.findViewById(getResources().getIdentifier("rc_extension", "id", pkg));
        extension.setConversation(getConversationType(), getTargetId());
        return view;
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    /** The conversation URI the screen was opened with: rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=.. */
    public Uri getUri() {
        return requireActivity().getIntent().getData();
    }

    public String getTargetId() {
        return getUri().getQueryParameter("targetId");
    }

    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.valueOf(getUri().getLastPathSegment().toUpperCase(Locale.ROOT));
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public void onReadReceiptStateClick(Message message) {
    }

    /** Shows the server's warning about a sent message (for example a sensitive word). */
    public void onWarningDialog(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public boolean showMoreClickItem() {
        return false;
    }

    public void onShowAnnounceView(String content, String url) {
    }

    /** Entries of the multi-select menu; the SDK adds none of its own here. */
    public List<IClickActions> getMoreClickActions() {
        return new ArrayList<>();
    }

    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    public void onExtensionExpanded(int h) {
    }

    public void onExtensionCollapsed() {
    }

    public void onShowStarAndTabletDialog(String s) {
    }

    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    public void onSendToggleClick(View v, String text) {
    }
}
