/*
 * Shows a doctor's received evaluations as a paged list filtered by a row of score tags, and lets
 * each evaluation be hidden or shown again. initData asks the presenter for per-score counts.
 * groupSource writes those counts into the tag labels and then loads the list, whose result
 * arrives in getListSucc or getListErr. The fields page and score hold the current query and are
 * shared by the refresh, load-more and tag-click handlers, so each new request reuses the last
 * chosen filter. Hiding goes through the presenter's evaHidden, and its answer is written back to
 * the row remembered in pos.
 */
package com.calvoza.doctor.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.other.DateTimeUtil;
import com.lib.roundview.RoundTextView;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.EvaluateBean;
import com.calvoza.doctor.model.GroupScoreBean;
import com.calvoza.doctor.mvp.presenter.EvaluationManagePresenter;
import com.calvoza.doctor.mvp.presenter.impl.EvaluationManagePresenterImpl;
import com.calvoza.doctor.mvp.view.EvaluationManageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/*
* 查看评价
* */
public class EvaluationManageActivity extends BaseActivity implements EvaluationManageView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_tag)
    TagFlowLayout rvTag;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private EvaluationManagePresenter presenter;
    private EvaluationAdapter mEvaluationAdapter;
    /**
     * Filter tags in display order; groupSource relies on this order, writing counts to the fixed
     * indexes 0 to 4 by score.
     */
    List<TagBean> tagList;
    private TagFlowScoreAdapter mTagScoreAdapter;
    /**
     * One-based page of the list last requested; reset to 1 for refresh and tag changes, and
     * advanced before each load-more request.
     */
    int page = 1;
    /**
     * Score filter sent with every list request; -1 equals the first tag's score, so the first
     * load uses that tag's filter.
     */
    int score = -1;
    /**
     * Adapter position of the row whose hide toggle was tapped last; evaHidden updates that row
     * when the presenter answers.
     */
    private int pos;


    @Override
    public void initView() {
        presenter = new EvaluationManagePresenterImpl();
        presenter.onAttach(this);
        topbar.setTitle("查看评价");
        tagList = new ArrayList<>();
        // Each tag holds a score, a label, a count that groupSource fills in later, and a checked
        // flag; only the first tag starts checked, which matches the starting value of score.
        tagList.add(new TagBean(-1, "全部", 0, true));
        tagList.add(new TagBean(3, "满意", 0, false));
        tagList.add(new TagBean(1, "不满意", 0, false));
        tagList.add(new TagBean(2, "一般", 0, false));
        tagList.add(new TagBean(4, "系统默认", 0, false));

        mTagScoreAdapter = new TagFlowScoreAdapter(tagList);
        rvTag.setAdapter(mTagScoreAdapter);
        // The adapter constructor installs itself and a layout manager on rv, so null data here
        // just starts an empty list.
        mEvaluationAdapter = new EvaluationAdapter(null, rv);
    }

    @Override
    public void initData() {
        presenter.groupSource();

    }

    @Override
    public void initListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and getListErr lowers it again if the
                // load fails. So a failed load of page 3 leaves page at 2, and the next pull asks
                // for page 3 again.
                page++;
                presenter.getList(score, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getList(score, page);
            }
        });

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Exactly one tag stays checked: all flags are cleared, the tapped one is set, and
                // onChanged redraws the chips with the new styles.
                for (int i = 0; i < tagList.size(); i++) {
                    tagList.get(i).check = false;
                }
                tagList.get(position).check = true;
                rvTag.onChanged();
                // A new filter starts from page 1, so getListSucc replaces the rows rather than
                // appending to them.
                page = 1;
                score = tagList.get(position).score;
                presenter.getList(score, page);
                // Returning true consumes the click.
                return true;
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_eva_manage;
    }


    /**
     * One filter chip: score is the value sent to the presenter, and number is the count shown in
     * brackets.
     */
    private class TagBean {
        private int score;
        private String name;
        private int number;
        private boolean check;

        public TagBean(int score, String name, int number, boolean check) {
            this.score = score;
            this.name = name;
            this.number = number;
            this.check = check;
        }
    }

    class TagFlowScoreAdapter extends TagAdapter<TagBean> {
        public TagFlowScoreAdapter(List<TagBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, TagBean evaluateBean) {
            RoundTextView view = (RoundTextView) View.inflate(EvaluationManageActivity.this.context, R.layout.item_tag_score, null);
            view.setText(evaluateBean.name + "(" + evaluateBean.number + ")");
            if (evaluateBean.check) {
                view.getDelegate().setBackgroundColor(Color.parseColor("#EAF1FF"));
                view.getDelegate().setStrokeColor(getResources().getColor(R.color.theme_color));
                view.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                view.getDelegate().setBackgroundColor(Color.parseColor("#F3F3F3"));
                view.getDelegate().setStrokeColor(Color.parseColor("#F3F3F3"));
                view.setTextColor(Color.parseColor("#787878"));
            }
            return view;
        }
    }

    class EvaluationAdapter extends BaseQuickAdapter<EvaluateBean.ListBean, BaseViewHolder> {
        public EvaluationAdapter(List<EvaluateBean.ListBean> data, RecyclerView rv) {
            super(R.layout.item_rv_eva, data);
            rv.setLayoutManager(new LinearLayoutManager(EvaluationManageActivity.this.context));
            rv.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, EvaluateBean.ListBean s) {
            baseViewHolder.setText(R.id.tv_name, s.getUsername());
            baseViewHolder.setText(R.id.tv_time, DateTimeUtil.stampToDateStr(s.getCreateTime() + ""));
            baseViewHolder.setText(R.id.tv_content, s.getContent());
            RoundTextView view = baseViewHolder.getView(R.id.btn_tag);
            ((TagFlowLayout) baseViewHolder.getView(R.id.tag_content)).removeAllViews();

            // Visible items get normal text colors and a score chip colored by score; tv_hidden
            // shows the label of the action the toggle will perform.
            if (!s.isHidden()) {
                baseViewHolder.setText(R.id.tv_hidden, "隐藏");
                baseViewHolder.setVisible(R.id.iv_hidden, false);
                baseViewHolder.setTextColorRes(R.id.tv_name, R.color.app_tag_yincang);
                baseViewHolder.setTextColorRes(R.id.tv_content, R.color.app_text_color);
                baseViewHolder.setTextColorRes(R.id.tv_time, R.color.app_tag_yincang);
                // Scores 3, 2, 1 and 4 each get their own text and color; any other score sets
                // neither, so the chip keeps what it had before.
                if (s.getScore() == 3) {
                    view.setText("满意");
                    view.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_manyi));
                } else if (s.getScore() == 2) {
                    view.setText("一般");
                    view.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_yiban));
                } else if (s.getScore() == 1) {
                    view.setText("不满意");
                    view.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_bumanyi));
                } else if (s.getScore() == 4) {
                    view.setText("系统默认");
                    view.getDelegate().setBackgroundColor(getResources().getColor(R.color.theme_color));
                }

                if (DataUtil.idNotNull(s.getTags())) {
                    TagFlowLayout tagConent = baseViewHolder.getView(R.id.tag_content);
                    tagConent.setAdapter(new TagAdapter<String>(s.getTags()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String evaluateBean) {
                            RoundTextView view = (RoundTextView) View.inflate(EvaluationManageActivity.this.context, R.layout.item_tag_eva, null);
                            view.setText(evaluateBean);
                            return view;
                        }
                    });
                }
            } else {
                // Hidden items gray out all text and the score chip, and draw their tags with the
                // hidden-style chip layout.
                baseViewHolder.setVisible(R.id.iv_hidden, true);
                baseViewHolder.setText(R.id.tv_hidden, "显示");
                view.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_yincang));
                baseViewHolder.setTextColorRes(R.id.tv_name, R.color.app_tag_yincang);
                baseViewHolder.setTextColorRes(R.id.tv_content, R.color.app_tag_yincang);
                baseViewHolder.setTextColorRes(R.id.tv_time, R.color.app_tag_yincang);
                if (s.getScore() == 3) {
                    view.setText("满意");
                } else if (s.getScore() == 2) {
                    view.setText("一般");
                } else if (s.getScore() == 1) {
                    view.setText("不满意");
                } else if (s.getScore() == 4) {
                    view.setText("系统默认");
                }
                if (DataUtil.idNotNull(s.getTags())) {
                    TagFlowLayout tagConents = baseViewHolder.getView(R.id.tag_content);
                    tagConents.setAdapter(new TagAdapter<String>(s.getTags()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String evaluateBean) {
                            RoundTextView view = (RoundTextView) View.inflate(EvaluationManageActivity.this.context, R.layout.item_tag_eva_hidden, null);
                            view.setText(evaluateBean);
                            return view;
                        }
                    });
                }
            }

            baseViewHolder.getView(R.id.btn_eva_hidden).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it matches the row
                    // even after the list has shifted. The presenter is asked for the opposite of
                    // the item's current hidden flag.
                    pos = baseViewHolder.getLayoutPosition();
                    presenter.evaHidden(s.getId(), !s.isHidden());

                }
            });
        }
    }

    private View getEmptyDataView() {
        // Passing rv as the parent with attach set to false gives the empty view its layout params
        // without adding it to rv.
        View noDataView = getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
        return noDataView;
    }


    @Override
    public void groupSource(String s) {
        if (TextUtils.isEmpty(s)) {
            presenter.getList(score, page);
            return;
        }
        List<GroupScoreBean> t = JSON.parseArray(s, GroupScoreBean.class);
        if (!DataUtil.getSize2(t)) {
            presenter.getList(score, page);
            return;
        }
        // Maps each returned score to its fixed tag index: -1 to 0, 3 to 1, 1 to 2, 2 to 3 and 4
        // to 4. A count with any other score is ignored, and a repeated score overwrites the
        // earlier count.
        for (int i = 0; i < t.size(); i++) {
            if (t.get(i).getScore() == -1) {
                tagList.get(0).number = t.get(i).getNumber();
            }
            if (t.get(i).getScore() == 3) {
                tagList.get(1).number = t.get(i).getNumber();
            }
            if (t.get(i).getScore() == 1) {
                tagList.get(2).number = t.get(i).getNumber();
            }
            if (t.get(i).getScore() == 2) {
                tagList.get(3).number = t.get(i).getNumber();
            }
            if (t.get(i).getScore() == 4) {
                tagList.get(4).number = t.get(i).getNumber();
            }
        }
        rvTag.onChanged();
        presenter.getList(score, page);
    }


    @Override
    public void getListSucc(EvaluateBean s) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // An empty result on page 1 clears the rows and shows the empty view; on a later page the
        // rows already loaded stay as they are.
        if (!DataUtil.idNotNull(s.getList())) {
            if (page == 1) {
                mEvaluationAdapter.setList(null);
                mEvaluationAdapter.setEmptyView(getEmptyDataView());
            }
            return;
        }
        // Page 1 replaces the data, and later pages append to it.
        if (page == 1) {
            mEvaluationAdapter.setNewInstance(s.getList());
        } else {
            mEvaluationAdapter.addData(s.getList());
        }
    }

    @Override
    public void getListErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Undoes the increment from onLoadMore so the failed page is requested again; page 1 never
        // drops below 1.
        if (page > 1) {
            page--;
        }
        mEvaluationAdapter.setEmptyView(getEmptyDataView());
    }

    @Override
    public void evaHidden(boolean hidden) {
        mEvaluationAdapter.getItem(pos).setHidden(hidden);
        mEvaluationAdapter.notifyDataSetChanged();
    }
}
