/*
 * Routes a tapped push notification to the screen it concerns. onCreate reads the BasePushResult
 * from the "bean" extra and sends the user to login when both the doctor and aid tokens are empty.
 * When the push's did matches the logged-in user and nofityId is non-zero,
 * startActivity(BasePushResult) opens the target at once. Otherwise the activity first switches to
 * the matching stored account through ChangeDocDataManager and stays open until onBack gets the
 * reply. On code 100 onBack saves the refreshed user and reopens MainActivity with a "newlogin"
 * extra; on any other code it opens MyWorkActivity.
 */
package com.pellevo.hospital.ui.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.common.constants.Constants;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.ChangeDocDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.consult.ConsultDetailActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.activity.patientfriend.PatientFriendsDetailActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;
import java.util.Map;

public class PushActiivty extends BaseActivity {

    /**
     * Created only on the account-switch path; its replies arrive in onBack, which finishes the
     * activity.
     */
    private ChangeDocDataManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The welcome layout is reused; welcome_iv is made visible only while the account-switch
        // request runs.
        setContentView(R.layout.activity_welcome);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        BasePushResult result = (BasePushResult) intent.getSerializableExtra("bean");
        if (result == null) {
            finish();
            return;
        }

        // Login is forced only when both tokens are empty; either token being set is enough to go
        // on.
        if (TextUtils.isEmpty(Constants.getTOKEN_DOC()) && TextUtils
                .isEmpty(Constants.getTOKEN_AID())) {
            ActivityUtile.startActivityCommon(LoginActivity.class);
            finish();
            return;
        }

        LoingUserBean user = mainApplication.getUser_2();
        // The dids are compared as strings built with "" +, so a numeric did of 42 on either side
        // becomes "42" and still matches.
        String resultDid = "" + result.getDid();
        // A switch is needed when the push is for another did, or when nofityId is 0; in that case
        // even a matching did takes the reload path.
        if (!(user.getDid() + "").equals(resultDid) || result.nofityId == 0) {
            YyghYyysVo beanCut = null;
            List<YyghYyysVo> users = mainApplication.getUserList();
            // Linear search of the stored account list; the first entry whose did string matches
            // is used.
            for (int i = 0; i < users.size(); i++) {
                YyghYyysVo bean = users.get(i);
                String beanDid = bean.getDid() + "";
                if (resultDid.equals(beanDid)) {
                    beanCut = bean;
                    break;
                }
            }

            // The push names an account that is not in the stored list, so the user must log in.
            if (beanCut == null) {
                ActivityUtile.startActivityCommon(LoginActivity.class);
                finish();
                return;
            }

            manager = new ChangeDocDataManager(this);

            findViewById(R.id.welcome_iv).setVisibility(View.VISIBLE);

            // Type "3" sends the aid token and any other type sends the doctor token, together
            // with the matched account's did, docId and hosId.
            if (mainApplication.getType().equals("3")) {
                manager.setData(beanCut.getDid(), beanCut.getDocId(), beanCut.getHosId(),
                        Constants.getTOKEN_AID());
            } else {
                manager.setData(beanCut.getDid(), beanCut.getDocId(), beanCut.getHosId(),
                        Constants.getTOKEN_DOC());
            }

            manager.doRequest();
            // Returning here skips finish(), because the activity must stay alive to receive
            // onBack for the request.
            return;
        } else {
            startActivity(result);
        }

        // Reached only after direct navigation, so the routing activity closes right away.
        finish();
    }

    private void startActivity(BasePushResult result) {
        // The push is stored on mainApplication before the switch, even when no case matches
        // nofityId and nothing is started.
        mainApplication.basePushResult = result;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (result.nofityId) {
            case BasePushResult.addTypeId:
                ActivityUtile.startActivityCommon(AddNumActivity.class);
                break;
            case BasePushResult.newPatientId:
            // newPatientId and robSingleId both open MainActivity with the nofityId extra and
            // FLAG_ACTIVITY_CLEAR_TOP.
            case BasePushResult.robSingleId:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("nofityId", result.nofityId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case BasePushResult.newMsgId:
            case BasePushResult.newScheduleId:
                // The patient is looked up in the local PatientListDao by patId; if there is no
                // row, a bare DocPatientVo carrying only patId is passed on.
                List<DocPatientVo> list = PatientListDao
                        .getList("patId", "" + result.getPatId());
                DocPatientVo bean = null;
                if (list.size() > 0) {
                    bean = list.get(0);
                } else {
                    bean = new DocPatientVo();
                    bean.setPatId(result.getPatId());
                }
                // recordChat gets index 1 for newMsgId and 2 for newScheduleId.
                int index = 2;
                if (result.nofityId == BasePushResult.newMsgId) {
                    index = 1;
                }
                ActivityUtile.recordChat(bean, this, index);
                break;
            case BasePushResult.newReply4Id:// 咨询信息
            case BasePushResult.newReply3Id:
                UserConsultForm userConsultForm = new UserConsultForm();
                // consultId must be in params as a decimal string for Long.parseLong.
                userConsultForm.setConsultId(Long.parseLong(result.getParams().get("consultId")));
                bundle.putSerializable("bean", userConsultForm);
                intent.setClass(this, ConsultDetailActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // After the detail screen is opened, the consult is removed from mainApplication
                // using its consultId, did and docId, all as strings.
                mainApplication
                        .removeConusltId(result.getParams().get("consultId"), result.getDid() + "",
                                result.getDocId() + "");
                break;
            case BasePushResult.newReply2Id:// 病友圈信息
                Map<String, String> params = result.getParams();
                String fid = params.get("fid");
                String postId = params.get("postId");
                DocPatPostVo docPatPostVo = new DocPatPostVo();
                docPatPostVo.setFid(fid);
                // postId must be numeric for Long.parseLong; fid is passed through unchanged.
                docPatPostVo.setPostId(Long.parseLong(postId));
                bundle.putSerializable("DocPatPostVo", docPatPostVo);
                ActivityUtile.startActivityCommon(PatientFriendsDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBack(int what, int value1, int value2, Object obj) {
        switch (what) {
            case 100:
                // Code 100 carries LoginData whose docInfo becomes the new current user.
                LoginData loginData = (LoginData) obj;
                LoingUserBean bean = loginData.docInfo;
                // Hospital, department, title and count fields are copied onto docInfo from the
                // yyysList entry with the same did; there is no break, so if several entries
                // match, the last one wins.
                if (loginData.yyysList != null && loginData.yyysList.size() > 0) {
                    for (int i = 0; i < loginData.yyysList.size(); i++) {
                        YyghYyysVo temp = loginData.yyysList.get(i);
                        YyghYyysVo vo = temp;
                        if ((vo.getDid() + "").equals("" + bean.getDid())) {
                            bean.setHosId(vo.getHosId());
                            bean.setDocId(vo.getDocId());
                            bean.setDeptId("" + vo.getDeptId());
                            bean.setYszc(vo.getYszc());
                            bean.setOrderCount(vo.getOrderCount());
                            bean.setArticleCount(vo.getArticleCount());
                            bean.setPatientCount(vo.getPatientCount());
                            bean.setdQrcodeUrl(vo.getdQrcodeUrl());
                            bean.setDeptCode(vo.getDeptCode());
                        }
                    }
                }

                // The user is saved before MainActivity is started, and CLEAR_TOP drops any
                // activities stacked above it.
                mainApplication.setUser(bean);
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("newlogin", "newlogin");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                // For any other code, obj is read as LoginData only to show its msg, and is
                // skipped when null.
                if (obj != null) {
                    ToastUtils.showToast(((LoginData) obj).msg);
                }
                ActivityUtile.startActivityCommon(MyWorkActivity.class);
                finish();
                break;
        }
    }
}
