/*
 * Shows receipt fields that arrive as a JSON argument. initData reads the "data" argument, parses
 * it into BankResBean and copies its nine fields into the matching EditTexts. If the argument is
 * missing or empty, the fields stay untouched and data stays null.
 */
package com.garvorix.max_library.bank_receipt

import android.os.Bundle
import android.widget.EditText
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseFragment

class BankFragment:BaseFragment<PBankFragment>() {
    var data:BankResBean? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_bank
    }

    override fun newP(): PBankFragment {
        return PBankFragment()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // arguments itself may be null, so str is nullable; the default only covers a missing key.
        val str = arguments?.getString("data","")
        if (!str.isNullOrEmpty()){
            data = Gson().fromJson(str,BankResBean::class.java)
            // requireView throws unless initData runs after the fragment's view exists.
            requireView().findViewById<EditText>(R.id.edit_RA).setText(data?.RA)
            requireView().findViewById<EditText>(R.id.edit_RB).setText(data?.RB)
            requireView().findViewById<EditText>(R.id.edit_RN).setText(data?.RN)
            requireView().findViewById<EditText>(R.id.edit_PA).setText(data?.PA)
            requireView().findViewById<EditText>(R.id.edit_PB).setText(data?.PB)
            requireView().findViewById<EditText>(R.id.edit_PN).setText(data?.PN)
            requireView().findViewById<EditText>(R.id.edit_M).setText(data?.M)
            requireView().findViewById<EditText>(R.id.edit_D).setText(data?.D)
            requireView().findViewById<EditText>(R.id.edit_N).setText(data?.N)
        }
    }
}
