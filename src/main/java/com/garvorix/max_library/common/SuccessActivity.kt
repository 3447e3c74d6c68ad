/*
 * Shows a success screen filled from intent extras set by open: a title, an optional headline and
 * message that are hidden when empty, and an optional image resource. The back button passes
 * succerData to the GarvoRixMax listener picked by the title text, then finishes. Unmatched titles
 * only close the screen.
 */
package com.garvorix.max_library.common

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.route.StartUtlis

/**
 * 成功提示界面
 */
class SuccessActivity : BaseActivity<Psuccer>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_succer
    }

    override fun initData(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        //标题
        val imgSuccer = intent.getIntExtra("imgSuccer",0)
        //动画所对应的录屏
        val succerTitleMsg = intent.getStringExtra("succerTitleMsg")
        //成功提示的标题
        val succerMsg = intent.getStringExtra("succerMsg")
        //成功的提示信息
        val succerData = intent.getStringExtra("succerData")
        //成功返回的数据


        val v = findViewById<TextView>(R.id.tv_title)
        v.text = title

        // INVISIBLE rather than GONE keeps the empty view's space, so the layout does not shift.
        if(TextUtils.isEmpty(succerTitleMsg)){
            val v3 = findViewById<TextView>(R.id.tv_msg_title)
            v3.visibility = View.INVISIBLE
        }else{
            val v3 = findViewById<TextView>(R.id.tv_msg_title)
            v3.text = succerTitleMsg
        }

        if(TextUtils.isEmpty(succerMsg)){
            val v1 = findViewById<TextView>(R.id.tv_succer_msg)
            v1.visibility = View.INVISIBLE
        }else{
            val v2 = findViewById<TextView>(R.id.tv_succer_msg)
            v2.text = succerMsg
        }

        // imgSuccer is 0 when the extra is absent; in that case the layout's own image stays.
        if(imgSuccer > 0) {
            //设置界面图片
            val imgAnim: ImageView = findViewById<ImageView>(R.id.iv_succer)
            imgAnim.setImageResource(imgSuccer)
        }

        // This sets the message text again whatever the check above found. An empty message stays
        // INVISIBLE because visibility is not touched here.
        val v4 = findViewById<TextView>(R.id.tv_succer_msg)
        v4.text = succerMsg


        findViewById<TextView>(R.id.text_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                title?.run {
                    // Four titles are matched here, including "证件识别", which ErrorActivity does not
                    // handle.
                    when(title){
                        "机动车登记证" -> {
                            GarvoRixMax.MVRC?.onSuccess(succerData!!)
                        }
                        "活体检测" -> {
                            GarvoRixMax.liveListener?.onSuccess(succerData!!)
                        }
                        "证件识别" -> {
                            GarvoRixMax.idcard?.onSuccess(succerData!!)
                        }
                        "身份认证" -> {
                            GarvoRixMax.authentication?.onSuccess(succerData!!)
                        }
                        else -> {}
                    }
                }
                finish()
            }
        })

    }

    override fun newP(): Psuccer {
        return Psuccer()
    }

    companion object{
        /**
         * Passes all five values as extras under the keys initData reads.
         */
        fun open(imgSuccer:Int,title:String,succerTitleMsg:String,succerMsg:String,succerData:String){
            StartUtlis.build(SuccessActivity::class.java)
                .putInt("imgSuccer",imgSuccer)
                .putString("title",title)
                .putString("succerTitleMsg",succerTitleMsg)
                .putString("succerMsg",succerMsg)
                .putString("succerData",succerData)
                .navigation()
        }
    }


}
