/*
 * Handles each new Tencent IM message. It logs the message id, sender and cloud custom data. When
 * the sender contains "administrator" and custom data is present, the data is parsed from JSON
 * into a MobPushBean and its business id is acted on. "ConsultTip" posts a RefreshDataEvent and
 * "AuthPrescription" posts nothing. Each of the two plays its own sound only when the notice
 * status is on.
 */
package com.calvoza.doctor.listener;

import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.Logger;
import com.calvoza.doctor.model.MobPushBean;
import com.calvoza.doctor.util.SpeakServiceUtil;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 : 腾讯消息监听回调
 */
public class TxMessageListener extends V2TIMAdvancedMsgListener {

  @Override
  public void onRecvNewMessage(V2TIMMessage timMessage) {
    super.onRecvNewMessage(timMessage);

    String msgID = timMessage.getMsgID();
    String sender = timMessage.getSender();
    timMessage.getTextElem();
    String cloudCustomData = timMessage.getCloudCustomData();

    Logger.i(msgID);
    Logger.i(sender);
    Logger.i(cloudCustomData);

    if(sender.contains("administrator") && !CommonUtil.isNullString(cloudCustomData)){

      MobPushBean obj = GsonUtils.fromJsonString(cloudCustomData, MobPushBean.class);

      show(obj.getBusinessID(),obj.isNoticeOpenStatus());
    }

  }

  private void show(String businessID,Boolean isSpeak){

    if("ConsultTip".equals(businessID)){
      EventBus.getDefault().post(new RefreshDataEvent("newConsultSilentPush"));
      // The refresh event is posted whether or not sound is enabled. Only play(1) depends on
      // isSpeak.
      if(isSpeak){
        SpeakServiceUtil.getInstance().play(1);
      }
    }

    //处方审核
    if("AuthPrescription".equals(businessID)){
      if(isSpeak) {
        SpeakServiceUtil.getInstance().play(2);
      }
    }


  }

}
