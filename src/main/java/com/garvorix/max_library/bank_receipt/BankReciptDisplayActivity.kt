/*
 * Opens the system image picker as soon as it starts, shows the picked image and passes its uri to
 * p.getData. succerData stamps the uri onto the bean, shows the bean as JSON in a BankFragment and
 * sends the same JSON to GarvoRixMax.bankOcrLinstener; onErrorData offers to pick again.
 */
package com.garvorix.max_library.bank_receipt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.DialogUtils

/**
 * Bank receipt from a picture picked in the gallery: shows the picture and, once read, its fields
 * (BankFragment); the result also goes to GarvoRixMax.bankOcrLinstener.
 */
class BankReciptDisplayActivity : BaseActivity<PBankReciptDisplayActivity>() {
    private var image: Uri? = null

    override fun getLayoutId(): Int = R.layout.activity_bank_recipt_display

    override fun newP(): PBankReciptDisplayActivity = PBankReciptDisplayActivity()

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        pickImage()
    }

    private fun pickImage() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass.
        if (requestCode != PICK_IMAGE) return
        val uri = data?.data
        // Cancelling the picker or getting no uri closes the screen.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            finish()
            return
        }
        image = uri
        findViewById<ImageView>(R.id.iv_img).setImageURI(uri)
        p.getData(uri)
    }

    fun succerData(bank: BankResBean) {
        bank.imgPath = image.toString()
        val json = Gson().toJson(bank)
        val fragment = BankFragment()
        fragment.arguments = Bundle().apply { putString("data", json) }
        // commitAllowingStateLoss lets the result show even after the activity has saved its
        // state, though the fragment may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss()
        GarvoRixMax.bankOcrLinstener?.onSuccess(json)
    }

    fun onErrorData(errorCode: String, errorMsg: String) {
        // The left button reopens the picker and closing finishes; the right button does nothing,
        // and errorCode is not shown.
        DialogUtils.showErrorDialog(this, 0, "失败", errorMsg, "重选", object : DialogUtils.OnClickListener {
            override fun onLeftClick() = pickImage()
            override fun onGightClick() {}
            override fun onClose() = finish()
        })
    }

    companion object {
        const val PICK_IMAGE = 7
    }
}
