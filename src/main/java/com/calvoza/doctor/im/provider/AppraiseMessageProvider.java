/*
 * Renders an AppraiseMessage as a service-review card with a fixed title, the rating level, the
 * comment text and a three-column grid of tags. newView inflates the layout and keeps its children
 * in a ViewHolder tag, which bindView reads back for each message it shows. The list summary is
 * the fixed text [服务评价].
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.adapter.GridRaiseAdapter;
import com.calvoza.doctor.im.message.AppraiseMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 评价
 */
@ProviderTag(messageContent = AppraiseMessage.class, showPortrait = true, showProgress = false, centerInHorizontal = false)
public class AppraiseMessageProvider extends IContainerItemProvider.MessageProvider<AppraiseMessage> {

    @Override
    public void bindView(View view, int i, AppraiseMessage pokeMessage, UIMessage uiMessage) {
        // Relies on the holder that newView attached.
        ViewHolder holde = (ViewHolder) view.getTag();
        Context mContext = view.getContext();
        // The cast requires the card's parent to be a FrameLayout. The width is 70% of the screen
        // width, truncated, e.g. 720 px gives 504 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holde.lay.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
        holde.lay.setLayoutParams(layoutParams);
        // The title is fixed text set on every bind, not taken from the message.
        holde.tv_title.setText("服务评价:");
        holde.tv_level.setText(pokeMessage.getLevel());
        holde.tv_detail.setText(pokeMessage.getContent());
        // A new grid manager and adapter are set on every bind, so the grid shows only this
        // message's tags.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        holde.rv.setLayoutManager(layoutManager);
        holde.rv.setAdapter(new GridRaiseAdapter(pokeMessage.getTags()));
    }

    @Override
    public Spannable getContentSummary(AppraiseMessage pokeMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, AppraiseMessage pokeMessage) {
        return new SpannableString("[服务评价]");
    }

    /**
     * The view with id v1 is used as the title.
     */
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_appraise, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.tv_title = view.findViewById(R.id.v1);
        holder.tv_level = view.findViewById(R.id.tv_level);
        holder.tv_detail = view.findViewById(R.id.tv_detail);
        holder.rv = view.findViewById(R.id.rv);
        holder.lay = view.findViewById(R.id.lay);
        view.setTag(holder);
        return view;
    }

    /**
     * Tapping the card does nothing.
     */
    @Override
    public void onItemClick(View view, int i, AppraiseMessage pokeMessage, UIMessage uiMessage) {
    }

    private class ViewHolder {
        private TextView tv_title, tv_level, tv_detail;
        private RecyclerView rv;

        private ConstraintLayout lay;
    }
}
