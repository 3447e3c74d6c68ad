/*
 * Settings screen that shows the app version, the cache size and the update status, and sends
 * every row tap through one click handler. initView creates a SettingPresenter and attaches this
 * view to it; initData then asks it to check the version, and the answer comes back through
 * checkVersion. The isUpgrade flag separates the quiet startup check from one the user asks for:
 * only a requested check opens the update dialog or shows a toast. The other rows clear the cache,
 * open sub-settings screens, show web pages, or log out after a confirmation.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.config.WebUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.ActivityTool;
import com.lib.utils.AppInfo;
import com.lib.utils.CacheUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;
import com.lib.utils.VersionUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.dialog.UpdateDialog;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.presenter.SettingPresenter;
import com.calvoza.doctor.mvp.presenter.impl.SettingPresenterImpl;
import com.calvoza.doctor.mvp.view.SettingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends BaseActivity implements SettingView{

    @BindView(R.id.set_topbar)
    QMUITopBarLayout setTopBar;
    @BindView(R.id.set_version)
    TextView setVersion;
    @BindView(R.id.tv_set_cache)
    TextView setCathe;
    @BindView(R.id.tv_set_update)
    TextView setUpdate;
    private SettingPresenter presenter;
    /**
     * False for the automatic check made in initData. It becomes true once the user taps the
     * update row and is never set back, so later results also react visibly.
     */
    private boolean isUpgrade=false;


    @Override
    public void initView() {
        setTopBar.setTitle("设置");
        // The presenter must be created and attached here before initData calls checkVersion on
        // it.
        presenter=new SettingPresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        setVersion.setText("v"+ AppInfo.versionName);
        try {
            // An error while reading the cache size is only logged, and the text view keeps its
            // layout default.
            setCathe.setText(CacheUtil.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.checkVersion();
    }

    @Override
    public void initListener() {
        setTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.set_btn_clear_cache, R.id.set_btn_update, R.id.set_btn_exit,R.id.set_btn_accept_remind,R.id.set_btn_push_set,
            R.id.set_btn_policy,R.id.set_btn_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_btn_clear_cache: // 清除缓存
                showProgress();
                try {
                    // The size is read before clearing so the message reports what is removed,
                    // then read again afterwards to show what remains.
                    showMsg("已清理缓存" + CacheUtil.getTotalCacheSize(context));
                    CacheUtil.clearAllCache(context);
                    setCathe.setText(CacheUtil.getTotalCacheSize(context));
                    stopProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The progress indicator is stopped on both paths, so a failed clear does not
                    // leave it showing.
                    stopProgress();
                }
                break;
            case R.id.set_btn_update: //软件更新
                // Marks the check as requested by the user, so checkVersion answers with a dialog
                // or a toast.
                isUpgrade=true;
                presenter.checkVersion();
                break;
            case R.id.set_btn_exit: //退出登录
                new CenterAlertDialog.Builder(context)
                        .setMsg("是否退出登录?")
                        .setLeftBtnStr("取消")
                        .setRightBtnStr("退出")
                        .setListener(new CenterAlertDialog.OnDialogClickListener() {
                            @Override
                            public void onRightClick() {
                                // Logout clears the stored user, removes the tracked activities,
                                // then opens the login screen.
                                UserUtil.getInstance().outLogin(context);
                                ActivityTool.removeAll();
                                AppManager.getInstance().goLogin(context);
                            }

                            @Override
                            public void onLeftClick() {
                            }
                        })
                        .build().show();

                break;
            case R.id.set_btn_accept_remind:
                CommonUtil.startActivity(context, AcceptSettingActivity.class);
                break;
            case R.id.set_btn_push_set: //推送设置
                CommonUtil.startActivity(context, PushSettingActivity.class);
                break;

            case R.id.set_btn_policy: //用户协议
                AppManager.getInstance().goWeb(context, WebUrlConfig.POLICY,"用户协议");
                break;
            case R.id.set_btn_privacy: //隐私权限
                AppManager.getInstance().goWeb(context, WebUrlConfig.PRIVACY,"隐私权限");
                break;
        }
    }

    @Override
    public void checkVersion(VersionInfoBean data) {
        // Compares the installed versionName with the server's version. When isNewVersionName
        // reports the server version as newer, the label shows it, and a requested check also
        // opens the update dialog.
        if (VersionUtil.isNewVersionName(AppInfo.versionName, data.getVersion())) {
            setUpdate.setText("新版本："+data.getVersion());
            if (isUpgrade){
                // The dialog gets the description, the download path, and a name made by joining
                // appName and version with no separator.
                new UpdateDialog(context,false, data.getDescription(),
                        data.getDownloadPath(),
                        data.getAppName() + data.getVersion()).show();
            }
        }else {
            if (isUpgrade){
                ToastUtils.showToast("暂无新版本");
            }
            // The label is updated on every check, but the toast appears only when the user asked
            // for the check.
            setUpdate.setText("暂无新版本");
        }
    }
}
