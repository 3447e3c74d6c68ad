/*
 * Screen that shows the activity_live_check_success layout and closes itself when text_back is
 * tapped.
 */
package com.garvorix.max_library.livecheck

import android.os.Bundle
import android.widget.TextView

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity

class LiveCheckSuccessActivity : BaseActivity<PliveCheckSuccess>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_live_check_success
    }

    override fun initData(savedInstanceState: Bundle?) {
        // finish() only closes this screen; no result is set here for the caller.
        findViewById<TextView>(R.id.text_back).setOnClickListener {
            finish()
        }

    }

    override fun newP(): PliveCheckSuccess {
        return PliveCheckSuccess()
    }
}
