/*
 * Shows a masked name and ID number taken from the intent. On confirm it passes the unmasked
 * values on to LiveCheckActivity and closes.
 */
package com.garvorix.max_library.idverifyFromh5

import android.os.Bundle

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.common.route.StartUtlis
import com.garvorix.max_library.livecheck.LiveCheckActivity
import kotlinx.android.synthetic.main.activity_id_info_detials.*

class IdInputInfoDetialsActivity : BaseActivity<IdInputInfoDetials>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_id_info_detials
    }

    override fun newP(): IdInputInfoDetials {
        return IdInputInfoDetials()
    }

    override fun initData(savedInstanceState: Bundle?) {
        var name = intent.getStringExtra("name")
        var idno = intent.getStringExtra("idno")

        var last_name = ""
        var tv_idno = "**************"

        // The first character is dropped and shown as a star. For a three-character name, only the
        // last two characters appear after the star; a name shorter than 2 characters leaves
        // last_name empty, giving just the star.
        if (name.length >= 2) {//去掉姓氏
            last_name = name.substring(1, name.length)
        }
        // Keeps the first two and last two characters around the same fixed run of stars used as
        // the default, whatever the real length. Numbers shorter than 4 characters show only that
        // run.
        if (idno.length >= 4) {
            tv_idno = idno.substring(0, 2) + "**************" + idno.substring(
                idno.length - 2,
                idno.length
            )
        }

        tv_name_mubner.text = "*${last_name}, $tv_idno"
        iv_close.setOnClickListener {
            finish()
        }


        btn_next.setOnClickListener {

            // The full unmasked name and idno are forwarded, not the masked text.
            StartUtlis.build(LiveCheckActivity::class.java)
                .putString("name", name)
                .putString("idno", idno)
                .navigation(context)
            finish()
        }


    }


}
