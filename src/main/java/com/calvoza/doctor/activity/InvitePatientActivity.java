/*
 * Shows the phone contacts passed in under the phoneUsers extra, split into patients already on
 * the platform and numbers not yet registered, and lets the doctor invite the unregistered ones by
 * message. initView builds a QMUI continuous nested scroll. Its top area stacks headerView, a
 * recycler of joined patients and footerView, and its bottom area holds a second recycler of
 * unregistered contacts. initData hands the contact list to the presenter, whose getList callback
 * fills both adapters. The search box filters both adapters together, and RefreshDataEvent
 * messages show or hide the header and footer.
 */
package com.calvoza.doctor.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lib.event.RefreshDataEvent;
import com.lib.module.PhoneBean;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.PatientHasJoinedAdapter;
import com.calvoza.doctor.adaptor.PatientNotJoinedAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.AddressBookBean;
import com.calvoza.doctor.mvp.presenter.InvitePatientPresenter;
import com.calvoza.doctor.mvp.presenter.impl.InvitePatientPresenterImpl;
import com.calvoza.doctor.mvp.view.InvitePatientView;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 病人列表
* */
public class InvitePatientActivity extends BaseActivity implements InvitePatientView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;

    private RecyclerView mRecyclerView;
    private QMUIContinuousNestedTopRecyclerView mTopRecyclerView;

    /**
     * Contacts read by InvitePatientChooseActivity and sent to the presenter unchanged.
     */
    private List<PhoneBean> phone;
    private InvitePatientPresenter presenter;
    private View headerView;
    private View footerView;
    private QMUIContinuousNestedTopDelegateLayout mTopDelegateLayout;
    /**
     * Both lists start empty so that both adapters can be built in initView before any data
     * arrives; getList later swaps in the lists from the response.
     */
    private List<AddressBookBean.PlatformListBean> mPlatformListBeans = new ArrayList<>();
    private List<AddressBookBean.UnregisteredListBean> mUnregisteredListBeans = new ArrayList<>();
    private PatientHasJoinedAdapter mHasJoinedAdapter;
    private PatientNotJoinedAdapter mNotJoinedAdapter;


    @Override
    protected boolean registerEventBus() {
        return true;
    }


    @Override
    public int initLayout() {
        return R.layout.activity_invite_patient;
    }

    @Override
    public void initView() {
        presenter = new InvitePatientPresenterImpl();
        presenter.onAttach(this);
        topbar.setTitle("邀请患者");
        // Unchecked cast of the list that InvitePatientChooseActivity puts under the same key.
        phone = (List<PhoneBean>) getIntent().getSerializableExtra("phoneUsers");
        headerView = View.inflate(context, R.layout.ll_patient_has_joined, null);
        footerView = View.inflate(context, R.layout.ll_patient_not_joined, null);
        mTopDelegateLayout = new QMUIContinuousNestedTopDelegateLayout(context);
        mTopDelegateLayout.setBackgroundColor(Color.WHITE);
        mTopRecyclerView = new QMUIContinuousNestedTopRecyclerView(context);
        mTopDelegateLayout.setHeaderView(headerView);
        // footerView sits at the bottom of the top area, directly above the unregistered list in
        // the bottom area, so it scrolls with the joined list.
        mTopDelegateLayout.setFooterView(footerView);
        mTopDelegateLayout.setDelegateView(mTopRecyclerView);
        CoordinatorLayout.LayoutParams lpTop = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The top and bottom behaviors let the two areas scroll together as one continuous page.
        lpTop.setBehavior(new QMUIContinuousNestedTopAreaBehavior(context));
        mCoordinatorLayout.setTopAreaView(mTopDelegateLayout, lpTop);

        mRecyclerView = new QMUIContinuousNestedBottomRecyclerView(context);
        CoordinatorLayout.LayoutParams lpBottom = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lpBottom.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        mCoordinatorLayout.setBottomAreaView(mRecyclerView, lpBottom);

        mHasJoinedAdapter = new PatientHasJoinedAdapter(context, mPlatformListBeans, mTopRecyclerView);
        mNotJoinedAdapter = new PatientNotJoinedAdapter(context, mUnregisteredListBeans, mRecyclerView);
    }


    @Override
    public void initData() {
        presenter.getList(phone);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends the full current text to both filters, so the two lists
                // always show the same query.
                mHasJoinedAdapter.getFilter().filter(s.toString());
                mNotJoinedAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mNotJoinedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a row's invite button sends a message, and it uses that row's mobile
                // number.
                if(view.getId() == R.id.not_joined_invite_btn) {
                    //邀请
                    presenter.sendMsg(mNotJoinedAdapter.getItem(position).getMobile());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        // A message ending in 0 hides the matching header or footer, and the same name without the
        // 0 shows it again; any other message is ignored.
        switch (refresh.getMsg()) {
            case "PatientHasJoinedAdapter0":
                headerView.setVisibility(View.GONE);
                break;
            case "PatientHasJoinedAdapter":
                headerView.setVisibility(View.VISIBLE);
                break;
            case "PatientNotJoinedAdapter0":
                footerView.setVisibility(View.GONE);
                break;
            case "PatientNotJoinedAdapter":
                footerView.setVisibility(View.VISIBLE);
                break;
        }


    }


    @Override
    public void getList(AddressBookBean s) {
        // Each list replaces its adapter's data only when DataUtil.idNotNull accepts it; otherwise
        // its header or footer is hidden and the adapter keeps its previous data.
        if (DataUtil.idNotNull(s.getPlatformList())) {
            mPlatformListBeans = s.getPlatformList();
            mHasJoinedAdapter.setList(mPlatformListBeans);
        } else {
            headerView.setVisibility(View.GONE);
        }
        if (DataUtil.idNotNull(s.getUnregisteredList())) {
            mUnregisteredListBeans = s.getUnregisteredList();
            mNotJoinedAdapter.setList(mUnregisteredListBeans);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendMsg() {
        showMsg("已发送邀请！");
    }
}
