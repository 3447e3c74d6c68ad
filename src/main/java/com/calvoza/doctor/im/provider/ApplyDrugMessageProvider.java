/*
 * Renders an ApplyDrugMessage as a chat card with the patient's name, gender and age, disease,
 * description, an image grid and four health-status lines. newView inflates the layout and stores
 * a ViewHolder as the view's tag. bindView runs for each message shown in that view, reads the
 * holder back and fills every field, so it must reset anything an earlier message set. The list
 * summary is the fixed text [申请用药], and clicks do nothing.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.calvoza.doctor.im.adapter.GridImgAdapter;
import com.calvoza.doctor.im.message.ApplyDrugMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 自定义消息展示
 */
@ProviderTag(messageContent = ApplyDrugMessage.class, showPortrait = true, showProgress = false, centerInHorizontal = false)
public class ApplyDrugMessageProvider extends IContainerItemProvider.MessageProvider<ApplyDrugMessage> {

    @Override
    public void bindView(View view, int i, ApplyDrugMessage pokeMessage, UIMessage uiMessage) {

        // newView attached this holder, so bindView works only on views that newView created.
        ViewHolder holde = (ViewHolder) view.getTag();
        Context mContext = view.getContext();
        // The cast requires the card's parent to be a FrameLayout. The width is 70% of the screen
        // width, truncated: 1080 px gives 756 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holde.lay.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
        holde.lay.setLayoutParams(layoutParams);

        holde.tv_name.setText(pokeMessage.getName());
        holde.tv_name.setTypeface(Typeface.DEFAULT_BOLD);

        // Gender codes "1" and "2" become 男 and 女. Any other value is shown as received.
        String sex = "";
        sex = sex + pokeMessage.getGender();
        if (pokeMessage.getGender().equals("1")) {
            sex = "男";
        } else if (pokeMessage.getGender().equals("2")) {
            sex = "女";
        }
        holde.tv_dis_name.setText("" + pokeMessage.getDiseaseName());

        // For gender "2" and age "30" this reads (女 30).
        holde.tv_sex_age.setText("(" + sex + " " + pokeMessage.getAge() + ")");
        holde.tv_detail.setText(pokeMessage.getContent());

        // A new three-column grid manager and adapter are set on each bind, so the grid shows only
        // this message's images.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        holde.rv.setLayoutManager(layoutManager);
        holde.rv.setAdapter(new GridImgAdapter(pokeMessage.getImages()));

        // Only the literal "false" shows 异常. Any other non-empty value shows 正常. When empty, the
        // view is left blank.
        holde.tv_liver.setText("");
        // All four status views are cleared before the checks. Otherwise a reused view would keep
        // lines from an earlier message when this message's status fields are empty.
        holde.tv_renal.setText("");
        holde.tv_pregnancy.setText("");
        holde.tv_allergy.setText("");
        if (!TextUtils.isEmpty(pokeMessage.getLiverFunctionStatus())) {
            holde.tv_liver.setText("肝功能：" + (pokeMessage.getLiverFunctionStatus().equals("false") ? "异常" : "正常"));
        }
        if (!TextUtils.isEmpty(pokeMessage.getRenalFunctionStatus())) {
            holde.tv_renal.setText("肾功能：" + (pokeMessage.getRenalFunctionStatus().equals("false") ? "异常" : "正常"));
        }
        if (!TextUtils.isEmpty(pokeMessage.getPregnancyStatus())) {
            // unknown codes are shown as received
            String status = pokeMessage.getPregnancyStatus();
            // For example, "3" yields 备孕情况：怀孕中.
            switch (status) {
                case "1":
                    status = "无";
                    break;
                case "2":
                    status = "备孕";
                    break;
                case "3":
                    status = "怀孕中";
                    break;
                case "4":
                    status = "哺乳中";
                    break;
            }
            holde.tv_pregnancy.setText("备孕情况：" + status);
        }

        // "true" shows 有, or the allergy history text instead when that is non-empty. Any other
        // non-empty value shows 无. For example, "true" with history "penicillin" gives
        // 过敏史：penicillin.
        if (!TextUtils.isEmpty(pokeMessage.getAllergyFunctionStatus())) {
            String status = "无";
            if(pokeMessage.getAllergyFunctionStatus().equals("true")) {
                 status = "有";
                if(!TextUtils.isEmpty(pokeMessage.getAllergyHistory())) {
                    status = pokeMessage.getAllergyHistory();
                }
            }
            holde.tv_allergy.setText("过敏史："+status);
        }

    }

    /**
     * Returns null; the summary text comes from the overload that takes a Context.
     */
    @Override
    public Spannable getContentSummary(ApplyDrugMessage pokeMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, ApplyDrugMessage pokeMessage) {
        return new SpannableString("[申请用药]");
    }

    /**
     * Inflates without attaching to the parent and caches each child view in a ViewHolder tag, so
     * bindView needs no lookups. The view with id rv_img becomes the image grid.
     */
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_apply_drug, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.tv_name = view.findViewById(R.id.tv_name);
        holder.tv_sex_age = view.findViewById(R.id.tv_sex_age);
        holder.tv_detail = view.findViewById(R.id.tv_detail);
        holder.tv_dis_name = view.findViewById(R.id.tv_dis_name);
        holder.tv_liver = view.findViewById(R.id.tv_liver);
        holder.tv_renal = view.findViewById(R.id.tv_renal);
        holder.tv_pregnancy = view.findViewById(R.id.tv_pregnancy);
        holder.tv_allergy = view.findViewById(R.id.tv_allergy);
        holder.rv = view.findViewById(R.id.rv_img);
        holder.lay = view.findViewById(R.id.lay);
        view.setTag(holder);
        return view;
    }
    /**
     * Tapping the card has no effect.
     */
    @Override
    public void onItemClick(View view, int i, ApplyDrugMessage pokeMessage, UIMessage uiMessage) {
    }

    private class ViewHolder {
        private TextView tv_name, tv_sex_age, tv_dis_name, tv_detail, tv_liver, tv_renal, tv_pregnancy, tv_allergy;

        private RecyclerView rv;

        private ConstraintLayout lay;
    }
}
