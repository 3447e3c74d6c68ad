/*
 * A bottom dialog that lists texts the user entered before for one input type. The Builder stores
 * the type in the fragment arguments, and onCreate reads it back. Each onStart posts that type to
 * the historical-input endpoint, and on success replaces the contents of the list shared with the
 * adapter, then refreshes it. Tapping a row passes its text to the listener and dismisses the
 * dialog.
 */
package com.calvoza.doctor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.HistoryEditInputActivity;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryInputDialog extends BaseBottomDialog implements View.OnClickListener {

    DictAdapter mListAdapter ;
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    List<String> historyList= new ArrayList<>();

    int type=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle from Builder.build; a dialog created directly has no
        // arguments and this line fails.
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_history_input, null);

        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());

             //历史记录
        mListAdapter = new DictAdapter(historyList);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mListAdapter);
        // The list is still empty here; getData fills it once the dialog starts.
        mListAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the dialog becomes visible, so the history is fetched again each
        // time.
        getData();
    }

    private void getData(){
        // Sends a JSON POST with the type read in onCreate as its only parameter.
        HttpParam param = new HttpParam("/api/core/consultCase/historicalInput")
                .param("type",type)
                .json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<HistoryEditInputActivity.HistoryListBean>() {
            @Override
            public void onSuccess(HistoryEditInputActivity.HistoryListBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                List<String> myList = data.getHistoryList();
                // Clearing before addAll keeps repeated fetches from stacking duplicate rows.
                historyList.clear();
                historyList.addAll(myList);
                mListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                super.onError(error, extras);
            }
        });
    }



    class DictAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DictAdapter(List<String> mListDict) {
            super(R.layout.item_dialog_herbs_single, mListDict);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            getItemPosition(item);
            helper.setText(R.id.tv_name, item);

            // A row tap always dismisses the dialog, and passes the text on only when a listener
            // is set.
            helper.getView(R.id.item_view).setOnClickListener(v -> {
                if (onEvaluateListener != null) {
                    onEvaluateListener.onItem(item);
                }
                dismiss();
            });
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            dismiss();
        }
    }

   OnBottomOnlickListener onEvaluateListener;


    public void setBottomOnlickListener(OnBottomOnlickListener onBottomOnlickListener) {
        this.onEvaluateListener = onBottomOnlickListener;
    }

    public interface OnBottomOnlickListener {
        void onItem(String item);
    }

    public static class Builder {


        String title;
        int type;


        public HistoryInputDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Despite its name, this sets the numeric type sent with the history request.
         */
        public HistoryInputDialog.Builder setContent(int type) {
            this.type = type;
            return this;
        }


        /**
         * Packs type into the arguments that onCreate reads, so a dialog must come from here
         * before it is shown.
         */
        public HistoryInputDialog build() {
            HistoryInputDialog currentDialog = getCurrentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putInt("type", type);
            currentDialog.setArguments(bundle);
            return currentDialog;
        }


        protected HistoryInputDialog getCurrentDialog() {
            return new HistoryInputDialog();
        }
    }

}
