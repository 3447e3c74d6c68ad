/*
 * Collects a name and ID number, checks them, and forwards them to one of two screens chosen by
 * the boolean isH5 intent extra. When isH5 is true it opens IdVerifyWebActivity for a result and
 * closes itself only when that returns RESULT_OK. Otherwise it opens IdInputInfoDetialsActivity
 * and finishes at once. Both targets receive the raw text under the keys name and idno.
 */
package com.garvorix.max_library.idverifyFromh5

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.common.route.StartUtlis

import jmvp.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_id_input_info.*

/******************************
 *   业务-身份验证 输入信息页面
 *   H5跳转的，获取信息后跳转到H5页面；
 *   原生的，将跳IdInputInfoDetialsActivity
 ******************************/
class IdInputInfoActivity : BaseActivity<PInputIdInfo>() {
    // Request code matched in onActivityResult to recognise the return from IdVerifyWebActivity.
    val IDVERIFY_CODE = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_id_input_info
    }

    override fun initData(savedInstanceState: Bundle?) {
        btn_next.setBackgroundColor(Color.parseColor("#419FFF"))
        text_close.setOnClickListener { finish() }

        // Checks run in order, and the first failure shows a toast and returns: blank name, blank
        // ID number, name under 2 characters, ID number under 18 characters. A one-character name
        // passes the blank check but fails the length check, and a 17-character ID number is
        // rejected.
        btn_next.setOnClickListener {

            //输入校验
            if (edit_name.text.isNullOrBlank()) {
                ToastUtils.Toast(context, "姓名不能为空")
                return@setOnClickListener
            }
            if (edit_idno.text.isNullOrBlank()) {
                ToastUtils.Toast(context, "身份证号不能为空")
                return@setOnClickListener
            }

            if (edit_name.text.length < 2) {
                ToastUtils.Toast(context, "姓名格式错误")
                return@setOnClickListener
            }
            if (edit_idno.text.length < 18) {
                ToastUtils.Toast(context, "身份证号格式错误")
                return@setOnClickListener
            }

            // The extra defaults to false, so a launch without it takes the native path.
            if (intent.getBooleanExtra("isH5", false)) {
                //H5跳转，跳转到WebView页面
                StartUtlis.build(IdVerifyWebActivity::class.java)
                    .putString("name", edit_name.text.toString())
                    .putString("idno", edit_idno.text.toString())
                    .navigation(this, IDVERIFY_CODE)
            } else {
                //原生跳转，跳转到详情页面
                StartUtlis.build(IdInputInfoDetialsActivity::class.java)
                    .putString("name", edit_name.text.toString())
                    .putString("idno", edit_idno.text.toString())
                    .navigation(context)
                // Finishing here removes this screen right away, while the H5 branch keeps it open
                // until the result arrives.
                finish()
            }


        }
    }






    override fun newP(): PInputIdInfo {
        return PInputIdInfo()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result leaves this screen open.
        if (requestCode == IDVERIFY_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }


}
