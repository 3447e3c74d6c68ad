/*
 * Shows an error screen whose title and message come from intent extras set by open. On the back
 * button it reports errorCode and errorMsg to the GarvoRixMax listener chosen by the title text,
 * then finishes. Titles other than the three matched ones just close the screen.
 */
package com.garvorix.max_library.common

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.route.StartUtlis

/**
 * 错误信息显示界面
 */
class ErrorActivity : BaseActivity<Perror>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_error
    }

    override fun newP(): Perror {
        return Perror()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        // -1 is the code passed on when no errorCode extra was set.
        val errorCode = intent.getIntExtra("errorCode",-1)
        val errorMsg = intent.getStringExtra("errorMsg")
        val v = findViewById<TextView>(R.id.tv_title)
        v.text = title
        val v1 = findViewById<TextView>(R.id.tv_succer_msg)
        v1.text = errorMsg


        findViewById<TextView>(R.id.text_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                title?.run {
                    // Matching uses the exact title string, so open must be called with the same
                    // literal text for any listener to fire.
                    when(title){
                        "活体检测" -> {
                            GarvoRixMax.liveListener?.onError(errorCode,errorMsg!!)
                        }
                        "身份认证" -> {
                            GarvoRixMax.authentication?.onError(errorCode,errorMsg!!)
                        }
                        "机动车登记证" -> {
                            GarvoRixMax.MVRC?.onError(errorCode,errorMsg!!)
                        }
                        else -> {}
                    }
                }
                finish()
            }
        })
    }

    companion object{
        /**
         * Launches through StartUtlis with the three extras that initData reads back under the
         * same keys.
         */
        fun open(title:String,errorCode:Int,errorMsg:String){
            StartUtlis.build(ErrorActivity::class.java)
                .putString("title",title)
                .putInt("errorCode",errorCode)
                .putString("errorMsg",errorMsg)
                .navigation()
        }
    }

}
