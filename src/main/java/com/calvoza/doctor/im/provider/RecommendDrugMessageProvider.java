/*
 * Renders a recommended-drug message as a card set to 70% of the screen width, holding a text line
 * and a RecyclerView that lists the drugs. newView caches the card's views in a ViewHolder stored
 * as the view tag. bindView sets the text and gives the RecyclerView a new adapter built from the
 * message's drug list and its getClick() value. The summary shown in the conversation list is
 * always the fixed label.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.DataUtil;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.adapter.ReccomDurgAdapter;
import com.calvoza.doctor.im.message.RecommendDrugMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = RecommendDrugMessage.class, showProgress = false, showPortrait = true)
public class RecommendDrugMessageProvider extends IContainerItemProvider.MessageProvider<RecommendDrugMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_recommend_drug, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.rv = view.findViewById(R.id.rv);
        holder.tv_content = view.findViewById(R.id.tv_content);
        holder.lay = view.findViewById(R.id.lay);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, RecommendDrugMessage pokeMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        Context context = view.getContext();
        FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams)holder.lay.getLayoutParams();
        // For example, a 720-pixel-wide screen gives (int)(720 × 0.7) = 504 pixels. This assumes
        // that lay's parent is a FrameLayout.
        int screenWidth2 = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        layoutParams.width = screenWidth2;
        holder.lay.setLayoutParams(layoutParams);

        holder.tv_content.setText(pokeMessage.getContent());
        // When DataUtil.idNotNull fails for the drug list, the RecyclerView's adapter is cleared.
        if (DataUtil.idNotNull(pokeMessage.getDrugInfoList())) {
            // A new layout manager and a new adapter are created on every bind, so a recycled row
            // never keeps another message's drugs.
            holder.rv.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives both the drug list and the message's getClick() value.
            holder.rv.setAdapter(new ReccomDurgAdapter(pokeMessage.getDrugInfoList(), pokeMessage.getClick()));
        } else {
            holder.rv.setAdapter(null);
        }
    }

    @Override
    public void onItemClick(View view, int position, RecommendDrugMessage pokeMessage, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(RecommendDrugMessage pokeMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RecommendDrugMessage pokeMessage) {
        return new SpannableString("[推荐药品]");
    }

    /**
     * Caches the card container, the text row and the drug list found in newView.
     */
    private class ViewHolder {
        ConstraintLayout lay;
        TextView tv_content;
        RecyclerView rv;
    }
}
