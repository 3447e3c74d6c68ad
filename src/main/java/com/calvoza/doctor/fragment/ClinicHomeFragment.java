/*
 * Shows a clinic's home page: a collapsing header with the room logo and name, a list of offered
 * professions, the first doctors of the team and a paged list of patient evaluations. initView
 * builds the presenter, reads doctorId and roomId from the arguments and creates three tabs.
 * initData and initListener then ask the presenter for the room data and the first evaluation
 * page, which come back through getList and initEvalute. The tabs and the NestedScrollView are
 * kept in step in both directions, with scrollviewFlag telling scroll-driven tab changes apart
 * from taps. The header bar fades in as the AppBarLayout collapses, and three inner adapters
 * render doctors, evaluations and professions.
 */
package com.calvoza.doctor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lib.config.WebUrlConfig;
import com.lib.image.ImageLoader;
import com.lib.other.DateTimeUtil;
import com.lib.roundview.RoundTextView;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.RxTextTool;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.IconBean;
import com.calvoza.doctor.model.RoomEvaluteBean;
import com.calvoza.doctor.model.RoomHomeBean;
import com.calvoza.doctor.mvp.presenter.ClinicHomePresenter;
import com.calvoza.doctor.mvp.presenter.impl.ClinicHomePresenterImpl;
import com.calvoza.doctor.mvp.view.ClinicHomeView;
import com.calvoza.doctor.util.StatusBarUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's view: getList, initEvalute, outRoom and follow are the callbacks that
 * receive results for the requests this fragment sends.
 */
public class ClinicHomeFragment extends BaseFragment implements ClinicHomeView {

    @BindView(R.id.btn_back)
    RelativeLayout mBtnBack;
    @BindView(R.id.btn_out_room)
    TextView mBtnOutRoom;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.btn_share)
    RelativeLayout mBtnShare;
    @BindView(R.id.view_top)
    RelativeLayout mViewTop;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.view2)
    RelativeLayout mView2;
    @BindView(R.id.view3)
    TextView mView3;
    @BindView(R.id.ubar)
    LinearLayout mUbar;
    @BindView(R.id.tab)
    QMUITabSegment2 mTabSegment;
    @BindView(R.id.topbar)
    Toolbar topbar;
    @BindView(R.id.tv_top_clinic_name)
    TextView tvTopClinicName;
    @BindView(R.id.iv_top_clinic_head)
    QMUIRadiusImageView ivTopClinicHead;
    @BindView(R.id.no_ar_blue)
    ImageView noArBlue;
    @BindView(R.id.collapsing_topbar_layout)
    CollapsingToolbarLayout collapsingTopbarLayout;
    @BindView(R.id.v_bg)
    ImageView vBg;
    @BindView(R.id.iv_clinic_head)
    QMUIRadiusImageView ivClinicHead;
    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.tv_clini_summary)
    TextView tvCliniSummary;
    @BindView(R.id.btn_summary)
    QMUIRoundRelativeLayout btnSummary;
    @BindView(R.id.iv_clinic_phone)
    ImageView ivClinicPhone;
    @BindView(R.id.rv_doctor_provide)
    RecyclerView rvDoctorProvide;
    @BindView(R.id.iv_privode)
    ImageView mIvPrivode;
    @BindView(R.id.rv_doctor_list)
    RecyclerView rvDoctorList;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Starts as an empty bean and is replaced by the loaded one in getList; the follow toggle and
     * the phone button read it.
     */
    RoomHomeBean mRoomHomeBean = new RoomHomeBean();
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    private ClinicHomePresenter presenter;
    private String doctorId;
    private String roomId;
    private DoctorAdapter mDoctorAdapter;
    private EvaluationAdapter mEvaluationAdapter;
    /**
     * Whether the profession list shows every entry; flipped only through the arrow click, after
     * setArrowSpin has been given the new state.
     */
    private boolean isExpand = false;
    /**
     * Evaluation page number, starting at 1; onLoadMore raises it before each request, and
     * initEvalute uses it to choose between replacing and appending.
     */
    private int page = 1;
    private int tabIndex = 0;
    /**
     * Set to true just before a scroll-driven selectTab and cleared at the end of onTabSelected,
     * so each raise covers exactly one selection.
     */
    private boolean scrollviewFlag = false;
    private ProfessionAdapter mProfessionAdapter;
    /**
     * Reused across getList calls and cleared first each time, so a repeated callback does not
     * duplicate entries.
     */
    private List<IconBean> allProfessionList = new ArrayList<>();

    @Override
    public void initView() {
        // The presenter is attached to this view before any request, so its results can be
        // delivered to the callbacks below.
        presenter = new ClinicHomePresenterImpl<>();
        presenter.onAttach(this);
        StatusBarUtils.setStatusBarView(getContext(), mUbar);
        // Created here because initListener registers its load-more listener; the constructor also
        // installs itself on rvEvaluate with a vertical layout manager, starting with no data.
        mEvaluationAdapter = new EvaluationAdapter(null, rvEvaluate);
        // getArguments() must be non-null here; a missing id becomes an empty string, which
        // getList later fills from the loaded room info.
        doctorId = getArguments().getString("doctorId", "");
        roomId = getArguments().getString("roomId", "");
        // Only the presence of the key matters, whatever its value; without it the exit button
        // keeps its layout visibility.
        if (getArguments().containsKey("isOut")) {
            mBtnOutRoom.setVisibility(View.VISIBLE);
        }
        // One builder is reused for all three tabs; each build call produces a separate tab with
        // the same 15/17 dp text sizes.
        QMUITabBuilder Buider = mTabSegment.tabBuilder();
        mTabSegment.setIndicator(new QMUITabIndicator(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.bg_indicator)), false, true));
        mTabSegment.addTab(Buider
                .setText("医师服务")
                .setTextSize(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(17))
                .build(getContext()));
        mTabSegment.addTab(Buider
                .setText("医师团队")
                .setTextSize(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(17))
                .build(getContext()));
        mTabSegment.addTab(Buider
                .setText("患者评价")
                .setTextSize(QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(17))
                .build(getContext()));
        mTabSegment.setMode(1);
        // The first tab starts selected, matching the scroll view's initial position at the top.
        mTabSegment.selectTab(0);
    }

    @Override
    public void initData() {
        // The ids may still be empty strings at this point; the response then supplies them in
        // getList.
        presenter.getList(doctorId, roomId);
    }

    @Override
    public void initListener() {
        mBtnBack.setOnClickListener(view -> popBackStack());

        mTabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // A tap scrolls to the top of the matching section: the profession list for tab 0,
                // mView2 for tab 1 and mView3 for tab 2. When the selection came from scrolling,
                // the flag skips this jump.
                if (!scrollviewFlag) {
                    switch (index) {
                        case 0:
                            scrollview.scrollTo(0, rvDoctorProvide.getTop());
                            break;
                        case 1:
                            scrollview.scrollTo(0, mView2.getTop());
                            break;
                        case 2:
                            scrollview.scrollTo(0, mView3.getTop());
                            break;
                    }
                }
                scrollviewFlag = false;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offsets are in pixels. With a density of 3, top = 150 and right = 540 - 150 =
                // 390, so the fade runs over 130 dp of collapse.
                int top = QMUIDisplayHelper.dp2px(getContext(), 50);
                int right = QMUIDisplayHelper.dp2px(getContext(), 180) - top;
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses. With right = 390: offset 0 gives 1.0 and alpha 0 (hidden); offset
                // -195 gives 0.5 and alpha 127; offset -390 or beyond gives 0 or less, which
                // clamps to alpha 255 (opaque).
                float percentage = (right - (-verticalOffset)) / (float) right;
                float per = Math.max(percentage, 0);
                int alpha = (int) ((1f - per) * 255);
                alpha = Math.abs(alpha);
                mViewTop.setAlpha(alpha / 255f);
                mUbar.setAlpha(alpha / 255f);
            }
        });
        mEvaluationAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page number is requested; initEvalute sees the raised value and appends
                // rather than replaces.
                page++;
                presenter.initEvalute(doctorId, roomId, page);
            }
        });

        // 适配6.0及以上,给NestedScrollView设置监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The flag is raised right before each selectTab call below, so onTabSelected can
                    // tell a selection caused by scrolling from a tap and does not jump the scroll
                    // view back to the section top.
                    tabIndex = mTabSegment.getSelectedIndex();
                    // Scroll positions map to sections by the tops of mView2 and mView3. If mView2
                    // is at 800 and mView3 at 1600, then scrollY 500 selects tab 0, 1200 selects
                    // tab 1 and 1700 selects tab 2. A selection is made only when the tab actually
                    // changes. Below API 23 this listener is not set, so the tabs do not follow
                    // scrolling.
                    if (scrollY < mView2.getTop()) {
                        if (tabIndex != 0) {
                            scrollviewFlag = true;
                            mTabSegment.selectTab(0);
                        }
                    } else if (scrollY >= mView2.getTop() && scrollY < mView3.getTop()) {
                        if (tabIndex != 1) {
                            scrollviewFlag = true;
                            mTabSegment.selectTab(1);
                        }
                    } else if (scrollY >= mView3.getTop()) {
                        if (tabIndex != 2) {
                            scrollviewFlag = true;
                            mTabSegment.selectTab(2);
                        }
                    }
                }
            });
        }
        // The first evaluation page is requested with page = 1 and whatever ids are known at this
        // moment.
        presenter.initEvalute(doctorId, roomId, page);

    }

    @OnClick({R.id.btn_out_room, R.id.iv_privode, R.id.iv_clinic_phone, R.id.btn_doc_more, R.id.btn_summary, R.id.btn_follow})
    public void onClick(View view) {
        // One handler serves all six bound buttons, dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_out_room:
                presenter.outRoom(roomId);
                break;
            case R.id.btn_doc_more:
                // Opens the full doctor list inside HolderActivity, passing doctorId as "id", an
                // empty profession type and a fixed title.
                Bundle data = new Bundle();
                data.putString("id", doctorId);
                data.putString("professionType", "");
                data.putString("title", "全部医师");
                Intent intent2 = HolderActivity.of(getContext(), ClinicIndexDoctorFragment.class, data);
                getContext().startActivity(intent2);
                break;
            case R.id.iv_privode:
                // The profession adapter exists only after getList has run, so taps before the
                // data loads are ignored.
                if (mProfessionAdapter == null) {
                    break;
                }
                setArrowSpin(!isExpand);
                isExpand = !isExpand;
                break;
            case R.id.iv_clinic_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. Nothing happens when the room has no phone number.
                if (!TextUtils.isEmpty(mRoomHomeBean.getRoomInfo().getRoomPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data1 = Uri.parse("tel:" + mRoomHomeBean.getRoomInfo().getRoomPhone());
                    intent.setData(data1);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.btn_summary:
                // The page URL is the configured base followed directly by doctorId.
                AppManager.getInstance().goWeb(context, WebUrlConfig.DOCTOR_INFO_MORE + doctorId);
                break;
            case R.id.btn_follow:
                // The icon changes only when the presenter reports success through follow().
                presenter.follow(doctorId);
                break;
        }
    }

    /**
     * Rotation is absolute, so repeated calls with the same state leave the arrow where it is: 180
     * degrees with the full list shown, 0 degrees with the list cut back to two entries.
     */
    private void setArrowSpin(boolean isExpanded) {
        if (isExpanded) {
            ViewCompat.animate(mIvPrivode).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(180).start();
            mProfessionAdapter.setShowOnlyThree(false);
        } else {
            ViewCompat.animate(mIvPrivode).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0).start();
            mProfessionAdapter.setShowOnlyThree(true);
        }
    }

    private View getEmptyDataView() {
        // Inflated with rvEvaluate as parent only for layout params; attachToRoot is false, so the
        // caller must add the view itself.
        return getLayoutInflater().inflate(R.layout.layout_no_data, rvEvaluate, false);
    }

    /**
     * The only page of HolderActivity: leaving it closes the screen (the base class would open a
     * second home page in its place).
     */
    @Override
    public Object onLastFragmentFinish() {
        return null;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_clinic_home;
    }

    @Override
    public void getList(RoomHomeBean data) {
        this.mRoomHomeBean = data;
        // A missing doctorId is taken from the room's master id and a missing roomId from the room
        // id, both turned into strings. If the fragment was opened with only a roomId, later
        // follow, more-doctors and evaluation calls use the master id from here.
        if (TextUtils.isEmpty(doctorId))
            doctorId = mRoomHomeBean.getRoomInfo().getMasterId() + "";
        if (TextUtils.isEmpty(roomId))
            roomId = mRoomHomeBean.getRoomInfo().getId() + "";
        // The expanded header and the collapsed toolbar show the same logo and name; the app logo
        // is the placeholder.
        ImageLoader.getInstance().displayImage(ivClinicHead, data.getRoomInfo().getLogo(), R.mipmap.icon_logo);
        ImageLoader.getInstance().displayImage(ivTopClinicHead, data.getRoomInfo().getLogo(), R.mipmap.icon_logo);
        tvClinicName.setText(data.getRoomInfo().getRoomName());
        tvTopClinicName.setText(data.getRoomInfo().getRoomName());
        tvCliniSummary.setText(data.getRoomInfo().getDescription());
        if (data.getFollow()) {
            mIvFollow.setBackgroundResource(R.drawable.ic_collect_select);
        } else {
            mIvFollow.setBackgroundResource(R.drawable.ic_collect_normal);
        }
        // Each profession code becomes an IconBean holding the display name from CommonUtil and
        // the code as its string id.
        allProfessionList.clear();
        if (DataUtil.idNotNull(data.getDoctorProfessionList())) {
            for (int i = 0; i < data.getDoctorProfessionList().size(); i++) {
                IconBean bean = new IconBean();
                int profession = data.getDoctorProfessionList().get(i);
                bean.setTitle(CommonUtil.getProfessionTypeName(profession));
                bean.setId(profession + "");
                allProfessionList.add(bean);
            }
        }
        // A fresh adapter replaces any earlier one on each callback, which also enables the arrow
        // click handler.
        mProfessionAdapter = new ProfessionAdapter(allProfessionList);
        rvDoctorProvide.setLayoutManager(new LinearLayoutManager(context));
        rvDoctorProvide.setAdapter(mProfessionAdapter);
        // More than two professions start collapsed to two with the arrow visible; two or fewer
        // are all shown and the arrow is hidden. Five professions show 2 rows, while two show both
        // rows and no arrow.
        if (allProfessionList.size() > 2) {
            mProfessionAdapter.setShowOnlyThree(true);
        } else {
            mIvPrivode.setVisibility(View.GONE);
        }

        // Only the first three doctors are shown here; seven doctors give three rows, and the full
        // list is reached through the more button.
        List<RoomHomeBean.DoctorInfoListBean> doctorInfoList = new ArrayList<>();
        if (DataUtil.idNotNull(data.getDoctorInfoList())) {
            if (data.getDoctorInfoList().size() <= 3) {
                doctorInfoList.addAll(data.getDoctorInfoList());
            } else {
                for (int i = 0; i < 3; i++) {
                    doctorInfoList.add(data.getDoctorInfoList().get(i));
                }
            }
        }
        mDoctorAdapter = new DoctorAdapter(doctorInfoList);
        rvDoctorList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDoctorList.setAdapter(mDoctorAdapter);
    }


    @Override
    public void initEvalute(RoomEvaluteBean data) {
        // Page 1 replaces the list and later pages append to it. Load-more stays on while the
        // paginator reports a next page, and each such page completes the load.
        if (data.getPaginator().isHasNextPage()) {
            if (page == 1) {
                mEvaluationAdapter.setNewInstance(data.getList());
            } else {
                mEvaluationAdapter.addData(data.getList());
            }
            mEvaluationAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // On a first page with no next page and a total of 0, the adapter keeps its current
            // list (empty on first load) instead of being given the response list.
            if (page == 1) {
                if (data.getPaginator().getTotal() > 0) {
                    mEvaluationAdapter.setNewInstance(data.getList());
                }
            } else {
                mEvaluationAdapter.addData(data.getList());
            }
            // Once no next page exists, load-more is switched off and marked as ended, so
            // onLoadMore is not triggered again for this screen.
            if (mEvaluationAdapter != null) {
                mEvaluationAdapter.getLoadMoreModule().setEnableLoadMore(false);
                mEvaluationAdapter.getLoadMoreModule().loadMoreEnd();
            }

        }

    }

    @Override
    public void outRoom() {
        // Shows the success message and leaves the screen once the presenter reports the exit.
        showMsg("退出成功");
        popBackStack();
    }

    @Override
    public void follow() {
        // Flips the locally stored follow state and its icon, without reloading the room data.
        if (mRoomHomeBean.getFollow()) {
            mIvFollow.setBackgroundResource(R.drawable.ic_collect_normal);
            mRoomHomeBean.setFollow(false);
        } else {
            mIvFollow.setBackgroundResource(R.drawable.ic_collect_select);
            mRoomHomeBean.setFollow(true);
        }
    }

    /**
     * Renders one doctor row; filled with at most three entries from getList.
     */
    class DoctorAdapter extends BaseQuickAdapter<RoomHomeBean.DoctorInfoListBean, BaseViewHolder> {

        public DoctorAdapter(List<RoomHomeBean.DoctorInfoListBean> data) {
            super(R.layout.item_clinic_home_doctor, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, RoomHomeBean.DoctorInfoListBean s) {
            TextView tv_tag = (TextView) baseViewHolder.getView(R.id.tv_tag);
            TextView tv_rest = (TextView) baseViewHolder.getView(R.id.tv_rest);
            String name = s.getTechnicalTitles();
            tv_tag.setText(name);
            // INVISIBLE rather than GONE keeps the title tag's space, so rows line up whether or
            // not a title exists.
            if (TextUtils.isEmpty(name)) {
                tv_tag.setVisibility(View.INVISIBLE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
            }
            if (s.getRest()) {
                tv_rest.setVisibility(View.VISIBLE);
            } else {
                tv_rest.setVisibility(View.GONE);
            }
            TextView tw = baseViewHolder.getView(R.id.tv_tw);
            TextView yy = baseViewHolder.getView(R.id.tv_yy);
            TextView sp = baseViewHolder.getView(R.id.tv_sp);
            // Rows are recycled, so all three service chips are hidden first; otherwise a chip
            // from the previously bound doctor could stay visible.
            tw.setVisibility(View.GONE);
            yy.setVisibility(View.GONE);
            sp.setVisibility(View.GONE);
            // Each open service turns on one chip by its serviceId compared as a string: 17 shows
            // the tw chip, 18 the yy chip and 19 the sp chip. Ids that match none show nothing.
            if (DataUtil.getSize2(s.getBusDoctorProvideOpenDetailsVoList())) {
                for (int i = 0; i < s.getBusDoctorProvideOpenDetailsVoList().size(); i++) {
                    String serviceName = s.getBusDoctorProvideOpenDetailsVoList().get(i).getServiceName();
                    String visitAmount = s.getBusDoctorProvideOpenDetailsVoList().get(i).getVisitAmount();
                    String xfyy = s.getBusDoctorProvideOpenDetailsVoList().get(i).getServiceId() + "";
                    if (xfyy.equals("17")) {
                        tw.setVisibility(View.VISIBLE);
                        // The label is drawn in the normal text color and the currency sign plus
                        // amount in the money color; an empty amount is shown as 0.
                        RxTextTool.getBuilder("图文")
                                .setForegroundColor(getResources().getColor(R.color.app_text_color))
                                .append(getResources().getString(R.string.rmb) + (TextUtils.isEmpty(visitAmount) ? 0 : visitAmount))
                                .setForegroundColor(getResources().getColor(R.color.app_text_money))
                                .into(tw);
                    }
                    if (xfyy.equals("18")) {
                        yy.setVisibility(View.VISIBLE);
                        RxTextTool.getBuilder("语音")
                                .setForegroundColor(getResources().getColor(R.color.app_text_color))
                                .append(getResources().getString(R.string.rmb) + (TextUtils.isEmpty(visitAmount) ? 0 : visitAmount))
                                .setForegroundColor(getResources().getColor(R.color.app_text_money))
                                .into(yy);
                    }
                    if (xfyy.equals("19")) {
                        sp.setVisibility(View.VISIBLE);
                        RxTextTool.getBuilder("视频")
                                .setForegroundColor(getResources().getColor(R.color.app_text_color))
                                .append(getResources().getString(R.string.rmb) + (TextUtils.isEmpty(visitAmount) ? 0 : visitAmount))
                                .setForegroundColor(getResources().getColor(R.color.app_text_money))
                                .into(sp);
                    }
                }
            }

            ImageLoader.getInstance().displayImage((ImageView) baseViewHolder.getView(R.id.iv), s.getAvatar(), R.mipmap.ic_touxiang);
            baseViewHolder.setText(R.id.tv_name, s.getName())
                    .setText(R.id.tv_dept, s.getDeptName())
                    .setText(R.id.tv_hospotial, s.getHospitalName())
                    .setText(R.id.tv_special, s.getSpeciality());
            if (TextUtils.isEmpty(name)) {
                tv_tag.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Renders patient evaluations; implementing LoadMoreModule is what gives this BaseQuickAdapter
     * its getLoadMoreModule() for paging.
     */
    class EvaluationAdapter extends BaseQuickAdapter<RoomEvaluteBean.ListBean, BaseViewHolder> implements LoadMoreModule {

        /**
         * Binds itself to the passed RecyclerView at construction, so the caller needs no separate
         * setAdapter call.
         */
        public EvaluationAdapter(List<RoomEvaluteBean.ListBean> data, RecyclerView recyclerView) {
            super(R.layout.item_clinic_eva, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, RoomEvaluteBean.ListBean s) {
            baseViewHolder.setText(R.id.tv_name, s.getUsername());
            // The creation time is turned into a string and formatted as a date by DateTimeUtil.
            baseViewHolder.setText(R.id.tv_time, DateTimeUtil.stampToDateStr(s.getCreateTime() + ""));
            baseViewHolder.setText(R.id.tv_content, s.getContent());
            RoundTextView tv_score = baseViewHolder.getView(R.id.btn_tag);
            // Content is hidden when empty and the tag area when the evaluation has no tags.
            baseViewHolder.setGone(R.id.tv_content, CommonUtil.isNullString(s.getContent()));
            baseViewHolder.setGone(R.id.tag_content, !DataUtil.idNotNull(s.getTags()));
            // Visible evaluations get normal colors and a score badge colored by score; hidden
            // ones are greyed throughout with a grey badge. Scores 3, 2 and 1 map to the three
            // labels in both branches.
            if (!s.isIsHidden()) {
                baseViewHolder.setTextColorRes(R.id.tv_name, R.color.app_tag_yincang);
                baseViewHolder.setTextColorRes(R.id.tv_content, R.color.app_text_color);
                baseViewHolder.setTextColorRes(R.id.tv_time, R.color.app_tag_yincang);
                if (s.getScore() == 3) {
                    tv_score.setText("满意");
                    tv_score.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_manyi));
                } else if (s.getScore() == 2) {
                    tv_score.setText("一般");
                    tv_score.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_yiban));
                } else if (s.getScore() == 1) {
                    tv_score.setText("不满意");
                    tv_score.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_bumanyi));
                }
                if (DataUtil.idNotNull(s.getTags())) {
                    TagFlowLayout tag_content = baseViewHolder.getView(R.id.tag_content);
                    // Each tag becomes a rounded text view inflated from the yellow tag layout.
                    tag_content.setAdapter(new TagAdapter<String>(s.getTags()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            RoundTextView tv = (RoundTextView) View.inflate(context, R.layout.item_tag_eva_yellow, null);
                            tv.setText(o);
                            return tv;
                        }
                    });
                }
            } else {
                tv_score.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_tag_yincang));
                baseViewHolder.setTextColorRes(R.id.tv_name, R.color.app_tag_yincang);
                baseViewHolder.setTextColorRes(R.id.tv_content, R.color.app_tag_yincang);
                baseViewHolder.setTextColorRes(R.id.tv_time, R.color.app_tag_yincang);
                if (s.getScore() == 3) {
                    tv_score.setText("满意");
                } else if (s.getScore() == 2) {
                    tv_score.setText("一般");
                } else if (s.getScore() == 1) {
                    tv_score.setText("不满意");
                }
                if (DataUtil.idNotNull(s.getTags())) {
                    TagFlowLayout tag_content = baseViewHolder.getView(R.id.tag_content);
                    // Same tag binding as above, but with the greyed tag layout for hidden
                    // evaluations.
                    tag_content.setAdapter(new TagAdapter<String>(s.getTags()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            RoundTextView tv = (RoundTextView) View.inflate(context, R.layout.item_tag_eva_hidden, null);
                            tv.setText(o);
                            return tv;
                        }
                    });
                }
            }

        }

    }

    /**
     * Lists profession entries and can cap how many rows it reports, which is what lets the arrow
     * collapse and expand the list.
     */
    class ProfessionAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

        private boolean mIsShowOnlyCount;
        /**
         * Row limit used while capping is on; setShowOnlyThree always sets it to 2.
         */
        private int mCount = 2;

        public ProfessionAdapter(List<IconBean> data) {
            super(R.layout.item_me_provide, data);
        }

        public void setShowOnlyThree(boolean isShowOnlyThree) {
            setShowOnlyCount(isShowOnlyThree, 2);
        }

        /**
         * Stores the flag and limit, then refreshes the whole list, since the reported item count
         * changes.
         */
        public void setShowOnlyCount(boolean isShowOnlyThree, int count) {
            this.mIsShowOnlyCount = isShowOnlyThree;
            this.mCount = count;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            int itemCount;
            if (mIsShowOnlyCount) {
                // While capping, the count is the smaller of the data size and mCount: five
                // entries with mCount 2 report 2, one entry reports 1.
                itemCount = super.getItemCount() > mCount ? mCount : super.getItemCount();
            } else {
                itemCount = super.getItemCount();
            }
            return itemCount;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, IconBean s) {
            // Only the title is bound; the three button views are looked up but not changed here.
            baseViewHolder.setText(R.id.tv_title, s.getTitle());
            String id = s.getId();
            QMUIRoundRelativeLayout tw = baseViewHolder.getView(R.id.btn_tuwen);
            QMUIRoundRelativeLayout yy = baseViewHolder.getView(R.id.btn_yuyin);
            QMUIRoundRelativeLayout sp = baseViewHolder.getView(R.id.btn_shipin);
        }
    }

}
