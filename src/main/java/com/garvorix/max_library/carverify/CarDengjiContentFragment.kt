/*
 * Shows one registration record as rows: initData parses the "data" argument and passes its "res"
 * object to queryResultSuccess, which sorts the keys and has addDataItemView inflate one labelled
 * row per non-empty value into ll_content. The key "机动车登记证书编号" goes into its own field instead of
 * a row. tv_empty is shown when the argument, the "res" object or its keys are missing.
 */
package com.garvorix.max_library.carverify

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseFragment
import org.json.JSONObject

class CarDengjiContentFragment: BaseFragment<PCarDengjiContentFragment>() {

    /**
     * Raw argument string; stays empty when no "data" argument was passed.
     */
    private var resultDataJson = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_car_dengji_content
    }

    override fun initData(savedInstanceState: Bundle?) {
        val arguments = arguments
        resultDataJson = arguments?.getString("data").orEmpty()
        if (resultDataJson.isNotEmpty()) {
            val res = JSONObject(resultDataJson).optJSONObject("res")
            if (res != null) {
                queryResultSuccess(res)
            }else{
                requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            }
        } else {
            Log.e("收到数据为空",resultDataJson)
            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }
    }


    override fun newP(): PCarDengjiContentFragment {
        return PCarDengjiContentFragment()
    }

    fun queryResultSuccess(resultJson: JSONObject) {
        requireView().findViewById<TextView>(R.id.tv_ymbq).text = "登记栏"
        requireView().findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
        val keyList = ArrayList<String>()
        var keyIt = resultJson.keys()
        while(keyIt.hasNext()){
            keyList.add(keyIt.next())
        }
        // Plain String.compareTo, so rows follow the UTF-16 code-unit order of the keys, not the
        // order in the JSON.
        keyList.sortWith { key1, key2 ->
            key1.compareTo(key2)
        }
        addDataItemView(resultJson,keyList)
    }



    private fun addDataItemView(res:JSONObject?, keyList: ArrayList<String>) {
        if(res != null && keyList.isNotEmpty()){
            // Index of the certificate-number key, or -1 until that key is met. Once it is set,
            // later rows use i instead of i+1, so the numbering closes the gap left by the skipped
            // key. Example: with that key at index 1, index 0 is labelled 1 and index 2 is
            // labelled 2.
            var xh = -1
            for (i in 0 until keyList.size) {
                val key = keyList[i]
                if (TextUtils.equals("机动车登记证书编号",key)) {
                    requireView().findViewById<EditText>(R.id.et_jdcdjzsbh).setText(res.optString(key))
                    requireView().findViewById<LinearLayout>(R.id.ll_jdcdjbh).visibility = View.VISIBLE
                    xh = i
                    continue;
                }
                val itemValue = res.optString(key)
                // Empty values produce no row but still use up their index, so the labels can skip
                // numbers.
                if (!TextUtils.isEmpty(itemValue)) {
                    val itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                    itemView.findViewById<TextView>(R.id.tv1).text = "登记栏" + if(xh < 0) i+1 else i
                    itemView.findViewById<EditText>(R.id.et1).setText(itemValue)
                    requireView().findViewById<LinearLayout>(R.id.ll_content).addView(itemView)
                }
            }
        }else{
            // Reached for a null object or an object with no keys.
            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }
    }


}
