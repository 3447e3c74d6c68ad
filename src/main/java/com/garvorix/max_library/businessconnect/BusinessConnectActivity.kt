/*
 * Contact form screen: it requires a name, a mobile number and a company, then passes all six
 * fields to its presenter. The presenter calls postSuccess back once the server confirms the
 * submission.
 */
package com.garvorix.max_library.businessconnect

import android.graphics.Color
import android.os.Bundle
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import jmvp.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_business_connect.*

class BusinessConnectActivity : BaseActivity<PBusinessConnect>() {

    override fun newP(): PBusinessConnect {
        return PBusinessConnect()
    }

    override fun getLayoutId(): Int = R.layout.activity_business_connect

    // Fields are checked in the order name, mobile, company. The first blank one shows a toast and
    // ends the click, so only one message shows at a time. Text made only of whitespace also
    // counts as blank.
    override fun initData(savedInstanceState: Bundle?) {
        text_close.setOnClickListener {
            finish()
        }
        btn_ensure.setBackgroundColor(Color.parseColor("#419FFF"))
        btn_ensure.setOnClickListener {
            if (edit_name.text.isNullOrBlank()) {
                ToastUtils.Toast(context, "姓名不能为空")
                return@setOnClickListener
            }
            if (edit_mobile.text.isNullOrBlank()) {
                ToastUtils.Toast(context, "手机号不能为空")
                return@setOnClickListener
            }
            if (edit_company.text.isNullOrBlank()) {
                ToastUtils.Toast(context, "公司名称不能为空")
                return@setOnClickListener
            }
            // Email, job and need are optional and may be sent as empty strings. The safe call
            // skips the request if no presenter is attached.
            p?.postMsg(
                name = edit_name.text.toString(),
                phoneNumber = edit_mobile.text.toString(),
                companyName = edit_company.text.toString(),
                email = edit_mail.text.toString(),
                job = edit_job.text.toString(),
                description = edit_need.text.toString()
            )
        }
    }

    // Called only from the presenter's success path. It shows a toast, then closes the screen.
    fun postSuccess() {
        ToastUtils.Toast(context, "提交成功")
        finish()
    }

}
