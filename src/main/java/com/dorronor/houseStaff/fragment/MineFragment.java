/*
 * Drives the staff member's profile tab. It inflates and binds the layout, then fetches the
 * account summary and the web-page addresses whenever the tab resumes or is pulled down. Taps open
 * the settings, person or web screens, offer a support call, or switch the work status. Every
 * request reports back through onSuccess, onBeforeAnimate and onErrorAnimate, and onSuccess tells
 * the replies apart by request path. Replies are written into the views, into static Api URL
 * fields that later taps read, and into the Hawk keys IsWork and remind_status; the work status
 * also decides whether RequestOrderService is started or stopped.
 */
package com.dorronor.houseStaff.fragment;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.PersonActivity;
import com.dorronor.houseStaff.activity.SettingActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.AppInfo;
import com.dorronor.houseStaff.model.MyProtocolViewModel;
import com.dorronor.houseStaff.model.ProtocolModel;
import com.dorronor.houseStaff.model.ResponseUserInfo;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.CallDialog;
import com.dorronor.houseStaff.widget.RatingBar;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements OnRequestSuccessCallback {
    @BindView(R.id.mTvSetting)
    TextView mTvSetting;
    @BindView(R.id.mIvUserHead)
    ImageView mIvUserHead;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mIvcertification)
    ImageView mIvcertification;
    @BindView(R.id.mRb)
    RatingBar mRb;
    @BindView(R.id.mTvStaffType)
    TextView mTvStaffType;
    @BindView(R.id.mTvAddres)
    TextView mTvAddres;
    @BindView(R.id.mTvStaffCount)
    TextView mTvStaffCount;
    @BindView(R.id.mTvGoodEvaluateCount)
    TextView mTvGoodEvaluateCount;
    @BindView(R.id.mTvComplaintCount)
    TextView mTvComplaintCount;
    @BindView(R.id.remind)
    ImageView remind;
    @BindView(R.id.mLayoutAccount)
    LinearLayout mLayoutAccount;
    @BindView(R.id.mLayoutStatistics)
    LinearLayout mLayoutStatistics;
    @BindView(R.id.mLayoutEvaluateManagement)
    LinearLayout mLayoutEvaluateManagement;
    @BindView(R.id.mlayoutOpinion)
    LinearLayout mlayoutOpinion;
    @BindView(R.id.mLayoutStaff)
    LinearLayout mLayoutStaff;
    @BindView(R.id.SpringView)
    SpringView mSpringView;
    @BindView(R.id.mTvStaffPhone)
    TextView mTvStaffPhone;
    @BindView(R.id.mlayoutPerson)
    LinearLayout mlayoutPerson;
    @BindView(R.id.company_title)
    TextView mTvcompany_title;
    @BindView(R.id.m_protocol)
    LinearLayout mProtocol;
    @BindView(R.id.m_yinsi)
    LinearLayout mYinsi;

    /**
     * The last account reply whose error was "0". It stays null until the first such reply, and
     * the support-call case reads it.
     */
    private ResponseUserInfo UserInfo;
    /**
     * Created in initOtherView. onSuccess and BindViewData use it to start or stop the service
     * when the work status changes, and they skip that step while it is still null.
     */
    private Intent ServiceIntent;

    @Override
    protected View initView() {
        // Inflated with a null parent, so no layout parameters come from a container. The binding
        // right after fills every @BindView field and links the @OnClick handler.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);

        // The observer is tied to this fragment's lifecycle and copies three protocol addresses
        // into static Api fields. Any exception, such as a reply without data, is printed and the
        // fields keep their previous values, which the m_protocol and m_yinsi taps then pass on.
        ViewModelProviders.of(this).get(MyProtocolViewModel.class).getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel protocolModel) {
                try {
                    Api.privacy_protocol = protocolModel.getData().getPrivacy_protocol();
                    Api.privacy_policy = protocolModel.getData().getPrivacy_policy();
                    Api.protocol = protocolModel.getData().getProtocol();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // initOtherView runs first so that ServiceIntent exists before any reply can start or stop
        // the service. initSpringView must set the refresh listener before callFresh starts a
        // refresh, which reaches RequestData through onRefresh.
        initOtherView();
        initSpringView();
        mSpringView.callFresh();
    }

    private void RequestDataWebUrl() {
        // Posts with no body. The reply comes back to onSuccess under the same path and fills four
        // static Api URLs.
        HttpUtils.postUrl(getContext(), "client/app/info", null, this);
    }

    private void initOtherView() {
        // mRb is only written from BindViewData through setStar, and its clickability is switched
        // off here.
        mRb.setClickable(false);
        ServiceIntent = new Intent(getContext(), RequestOrderService.class);
    }

    private void RequestWorkStatus(boolean isWork) {
        try {
            JSONObject object = new JSONObject();
            // The body is a JSON object holding one boolean; for example, isWork false gives
            // {"status":false}. Only a JSON error while building it reaches the catch, which shows
            // a toast and sends nothing.
            object.put("status", isWork);
            HttpUtils.postUrl(getContext(), "staff/house/account/set_status", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), getString(R.string.数据解析异常));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the settings, person or web screens shows
        // fresh account data.
        RequestData();
    }

    private void initSpringView() {
        // Only a pull from the top is enabled, and onLoadmore is left empty.
        mSpringView.setGive(SpringView.Give.TOP);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                RequestData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        mSpringView.setHeader(new DefaultHeader(getContext()));
    }

    private void RequestData() {
        // Sends two independent requests whose replies can arrive in either order. Each reply has
        // its own case in onSuccess, and only the account reply or a failure finishes the refresh
        // header.
        HttpUtils.postUrl(getContext(), "staff/house/account/index", null, this);
        RequestDataWebUrl();
    }


    @OnClick({R.id.mTvSetting, R.id.mLayoutAccount, R.id.mLayoutStatistics, R.id.mLayoutEvaluateManagement, R.id.mlayoutOpinion, R.id.mLayoutStaff, R.id.remind,R.id.mlayoutPerson,R.id.m_protocol,R.id.m_yinsi})
    public void onViewClicked(View view) {
        // One Intent serves whichever case runs. Web pages all go to WebActivity with the URL in
        // the WEBURl extra, read from the static Api fields at tap time, so a tap before the
        // matching reply passes whatever those fields held then.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mTvSetting:  //设置
                intent.setClass(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mLayoutAccount: //账户管理
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.bills_url);
                // Only this screen is opened for a result, under request code 1004.
                startActivityForResult(intent, 1004);
                break;
            case R.id.mLayoutStatistics: //统计中心
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.tongji_url);
                startActivity(intent);
                break;
            case R.id.mLayoutEvaluateManagement: //评价管理
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.comment_url);
                startActivity(intent);
                break;
            case R.id.mlayoutOpinion:  //意见反馈
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.suggest_url);
                startActivity(intent);
                break;
            case R.id.mLayoutStaff: //联系客服
                // Reads UserInfo from the last successful account response; until one has
                // arrived the tap does nothing.
                if (UserInfo == null) {
                    break;
                }
                CallDialog callDialog = new CallDialog(getContext());
                callDialog.setNegativeButton(getString(R.string.取消), null);
                callDialog.setTipTitle(null);
                callDialog.setMessage(UserInfo.getData().getKefu_phone());
                callDialog.setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CALL_PHONE is requested at tap time under request code 100. A grant
                        // dials at once with ACTION_CALL, and a denial only shows a toast.
                        AndPermission.with(MineFragment.this).
                                requestCode(100).permission(Manifest.permission.CALL_PHONE)
                                .callback(new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                                        // An empty support number skips the call silently, even
                                        // when permission was granted.
                                        if (!TextUtils.isEmpty(UserInfo.getData().getKefu_phone()) && !UserInfo.getData().getKefu_phone().equals("")) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + UserInfo.getData().getKefu_phone());
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                                        ToastUtil.show(getContext(), mContext.getString(R.string.您需要去设置界面打开权限));
                                    }
                                }).start();
                    }
                });
                callDialog.show();
                break;
            // The selection flips at once, before the server answers. onSuccess either confirms it
            // from the returned status or flips it back on error; onErrorAnimate restores it when
            // the request fails.
            case R.id.remind:  //是否接单
                // For example, a tap on a selected switch deselects it and sends status false, and
                // a tap on an unselected switch selects it and sends true.
                if (remind.isSelected()) { //关闭接单
                    remind.setSelected(false);
                    RequestWorkStatus(false);
                } else {
                    remind.setSelected(true);
                    RequestWorkStatus(true);
                }
                break;
            case R.id.mlayoutPerson:
                intent.setClass(getContext(), PersonActivity.class);
                startActivity(intent);
                break;
            case R.id.m_protocol:
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.protocol);
                startActivity(intent);
                break;
            case R.id.m_yinsi:
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.privacy_policy);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(String url, String msg) {
        // The progress dialog from onBeforeAnimate is closed before parsing, whichever path
        // replied.
        dismiss(getContext());
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/account/index":
                // The refresh header stops on this reply even when error is not "0", so the pull
                // gesture does not stay open.
                mSpringView.onFinishFreshAndLoad();
                // Kept only when error is "0", so the support-call dialog always reads a reply
                // that has data.
                ResponseUserInfo info = gson.fromJson(msg, ResponseUserInfo.class);
                if (info.error.equals("0")) {
                    UserInfo = info;
                    BindViewData(UserInfo);
                }

                break;
            case "staff/house/account/set_status": //更换工作状态
                SharedResponse sharedResponse = gson.fromJson(msg, SharedResponse.class);
                if (sharedResponse.error.equals("0")) {
                    // The status comes from the server reply, not from the tap. For example, if a
                    // tap sends true and the server answers with status "0", the switch ends off,
                    // IsWork is false and the service is stopped.
                    if (sharedResponse.status.equals("0")) {
                        Hawk.put("IsWork", false);
                        remind.setSelected(false);
                        if (ServiceIntent != null) {
                            getContext().stopService(ServiceIntent);
                        }
                    } else {
                        Hawk.put("IsWork", true);
                        remind.setSelected(true);
                        if (ServiceIntent != null) {
                            getContext().startService(ServiceIntent);
                        }
                    }
                } else {
                    // An error reply inverts the current selection, which undoes the flip made at
                    // tap time, and shows the server's message.
                    remind.setSelected(!remind.isSelected());
                    ToastUtil.show(getContext(), sharedResponse.message);
                }
                break;
            case "client/app/info": //网页地址
                AppInfo appInfo = gson.fromJson(msg, AppInfo.class);
                // Only a reply whose error is "0" replaces the four addresses; otherwise the
                // earlier values stay in Api.
                if (appInfo.getError().equals("0")) {
                    Api.bills_url = appInfo.getData().getBills_url();
                    Api.tongji_url = appInfo.getData().getTongji_url();
                    Api.comment_url = appInfo.getData().getComment_url();
                    Api.suggest_url = appInfo.getData().getSuggest_url();
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        // Shown before each request; onSuccess and onErrorAnimate both dismiss it.
        showProgressDialog(getContext());
    }

    @Override
    public void onErrorAnimate() {
        dismiss(getContext());
        // A failed request still ends the pull-down refresh, and the switch goes back to the last
        // work status that the server accepted.
        mSpringView.onFinishFreshAndLoad();
        remind.setSelected(Hawk.get("IsWork", false));
    }

    /**
     * 绑定数据
     */
    private void BindViewData(ResponseUserInfo info) {
        // Called from onSuccess only for an account reply whose error was "0".
        mTvUserName.setText(info.getData().getName());  //设置姓名
        if (info.getData().getVerify_name().equals("1")) { //已认证
            mIvcertification.setImageResource(R.mipmap.label_certification);
        } else {
            mIvcertification.setImageResource(R.mipmap.label_certification_no); //未认证
        }
        // Float.parseFloat needs a numeric string; for example, "4.5" gives 4.5 stars. A
        // non-numeric or null score throws, and the rest of this method does not run.
        mRb.setStar(Float.parseFloat(info.getData().getAvg_score())); //设置评价
        // A category of one character or less leaves the previous text in place; for example, "AB"
        // is shown but "A" is not.
        if (!TextUtils.isEmpty(info.getData().getCate_name()) && info.getData().getCate_name().length() > 1) {
            mTvStaffType.setText(info.getData().getCate_name()); //设置员工类型
        }
        mTvAddres.setText(info.getData().getCity_name()); //工作城市
        if (TextUtils.isEmpty(info.getData().getCompany_title())) {
            mTvcompany_title.setText("未签约"); //公司
        } else {
            mTvcompany_title.setText(info.getData().getCompany_title()); //公司
        }
        mTvStaffCount.setText(info.getData().getOrders()); //总工单
        mTvGoodEvaluateCount.setText(info.getData().getPraise_num()); //服务好评数
        mTvComplaintCount.setText(info.getData().getComplaints()); //投诉数
        // Uses the same switch, Hawk key and service handling as the set_status reply, so each
        // refresh also re-syncs the work status with the server.
        if (info.getData().getStatus().equals("0")) { //是否允许接工单：  0 不允许接单，1允许接单
            remind.setSelected(false);
            Hawk.put("IsWork", false);
            if (ServiceIntent != null) {
                getContext().stopService(ServiceIntent);
            }
        } else {
            remind.setSelected(true);
            Hawk.put("IsWork", true);
            if (ServiceIntent != null) {
                getContext().startService(ServiceIntent);
            }
        }
        if (info.getData().getRemind_status().equals("0")) { //是否接受推送  0 为 不接受，1接受推送
            Hawk.put("remind_status", false);
        } else {
            Hawk.put("remind_status", true);
        }
        // An empty support number keeps whatever the phone text held before.
        if (!TextUtils.isEmpty(info.getData().getKefu_phone())) { //联系客服
            mTvStaffPhone.setText(info.getData().getKefu_phone());
        }
        // UserInfo is the same object as info here, because onSuccess assigns it just before
        // calling this method.
        Utils.loadImageWithyuan(getContext(), mIvUserHead, UserInfo.getData().getFace());
    }

}
