/*
 * Shows an ID card recognition result taken from the launching Intent. The "data" extra holds
 * DataBean JSON, which is parsed, kept in currentData and copied into eight editable text fields.
 * The close icon and the next button both just finish the Activity. Edits made in the fields stay
 * in the views.
 */
package com.garvorix.max_library.idcard

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity

class IdCardDetails : BaseActivity<PIdCardDetails>() {

    /**
     * Starts as an empty DataBean, so it is non-null before showData replaces it.
     */
    var currentData = DataBean()

    //识别成功返回数据
    var idcardJsonData = ""

    val TAG:String = "IdCardDetails"

    override fun getLayoutId(): Int = R.layout.activity_idcard_detials

    override fun newP(): PIdCardDetails =  PIdCardDetails()

    override fun initData(savedInstanceState: Bundle?) {
        //获取参数
        idcardJsonData = intent.getStringExtra("data") ?: ""
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })
        findViewById<Button>(R.id.btn_next).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })
        //展示识别的信息
        showData()
    }

    private fun showData() {
        // Empty input returns early, which leaves the fields at their layout defaults and
        // currentData as the blank bean.
        if(idcardJsonData.isEmpty())return
        var idCardResultBean = Gson().fromJson<DataBean>(idcardJsonData,DataBean::class.java)
        //缓存数据
        currentData = idCardResultBean
        // currentData is already set to the parsed result at this point, so this check only guards
        // the copy into the views.
        if(idCardResultBean != null){
            //复制到输入框
            findViewById<EditText>(R.id.text_name).setText(idCardResultBean.name)
            findViewById<EditText>(R.id.text_idno).setText(idCardResultBean.id_no)
            findViewById<EditText>(R.id.text_gender).setText(idCardResultBean.gender)
            findViewById<EditText>(R.id.text_race).setText(idCardResultBean.race)
            findViewById<EditText>(R.id.text_birth).setText(idCardResultBean.birth)
            findViewById<EditText>(R.id.text_address).setText(idCardResultBean.address)
            findViewById<EditText>(R.id.text_issued_by).setText(idCardResultBean.issued_by)
            findViewById<EditText>(R.id.text_date).setText(idCardResultBean.valid_date)

        }
    }
}
