/*
 * Shows the result of a recognition request: the scanned image, a title, and one editable
 * label-value row per extracted field. initData reads the image path, result type and JSON text
 * from the launching intent, then picks a row builder by type. Bank results go through a fixed
 * code-to-label table. Invoice results are flattened recursively, with isArrayOrObject deciding
 * for each key whether to descend into an object, walk an array or emit a row. The close button
 * finishes the activity.
 */
package com.garvorix.max_library.netlist_other

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.util.LogUtil

import java.io.FileInputStream

import org.json.JSONException
import org.json.JSONObject

class NetOtherdisplayActivity : BaseActivity<PNetOtherdisplayActivity>()
{
    companion object
    {
        // Type values are compared with the intent's type extra, which also becomes the screen
        // title.
        const val Bank_Ocr = "银行回单"
        const val Invoice_Ocr = "发票OCR"          //发票
        const val Car_Plate = "车牌识别"           //车牌
        const val Business_License_Ocr = "营业执照" //营业执照
    }

    var imgPath: String? = ""
    var type: String? = ""
    var jsonData: String? = ""
    override fun getLayoutId(): Int
    {
        return R.layout.activity_net_otherdisplay
    }

    override fun newP(): PNetOtherdisplayActivity
    {
        return PNetOtherdisplayActivity()
    }

    override fun initData(savedInstanceState: Bundle?)
    {
        imgPath = intent.getStringExtra("imgPath")
        type = intent.getStringExtra("type")
        jsonData = intent.getStringExtra("jsonData")
        // The image is decoded from the file path only when a path was passed; an empty or missing
        // extra leaves the view unchanged.
        if (!imgPath.isNullOrEmpty()) findViewById<ImageView>(R.id.iv_img).setImageBitmap(BitmapFactory.decodeStream(FileInputStream(imgPath)))
        if (!type.isNullOrEmpty()) findViewById<TextView>(R.id.tv_title).text = type
        // Only the bank and invoice types add field rows; any other type, including the plate and
        // licence constants, shows just the image and title.
        when (type)
        {
            Bank_Ocr ->
            {
                addBankOcrView()
            }
            Invoice_Ocr ->
            {
                addInvoiceOcrView(JSONObject(jsonData))
            }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
    }

    /**
     * Walks the top-level keys of jsonData and adds a row only for the nine known short codes,
     * labelled with the matching text; e.g. {"M":"100","X":1} yields one row, the amount label
     * with 100, and X is skipped.
     */
    private fun addBankOcrView()
    {
        val json = JSONObject(jsonData)
        val keys = json.keys()

        while (keys.hasNext())
        {
            val key = keys.next()
            LogUtil.d(key, json.opt(key))
            val name = when (key)
            {
                "D" ->
                {
                    "转账时间"
                }
                "M" ->
                {
                    "转账金额"
                }
                "N" ->
                {
                    "附言，摘要，用途"
                }
                "PA" ->
                {
                    "付款人账号"
                }
                "PB" ->
                {
                    "付款银行"
                }
                "PN" ->
                {
                    "付款人姓名"
                }
                "RA" ->
                {
                    "收款账号"
                }
                "RB" ->
                {
                    "收款银行"
                }
                "RN" ->
                {
                    "收款人姓名"
                }
                else -> null
            }
            if (name.isNullOrEmpty()) continue
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false)
            val tv1 = itemView.findViewById<TextView>(R.id.tv1)
            tv1.text = name
            val et1 = itemView.findViewById<EditText>(R.id.et1)
            et1.setText(json.optString(key))
            findViewById<LinearLayout>(R.id.ll_content).addView(itemView)
        }
    }

    /**
     * Flattens an invoice result into rows labelled with the leaf key only, so parent names are
     * lost and repeated leaf keys give repeated rows. E.g.
     * {"s":{"name":"A"},"items":[{"amt":1},{"amt":2}],"tags":["x","y"]} yields rows name A, amt 1,
     * amt 2, and one tags row holding ["x","y"].
     */
    private fun addInvoiceOcrView(json: JSONObject)
    {
        val keys = json.keys()
        while (keys.hasNext())
        {
            val key = keys.next()
            when (isArrayOrObject(key, json))
            {
                1 ->
                {
                    //key节点里面是一个对象，需要递归
                    val jsonObject = json.optJSONObject(key)
                    addInvoiceOcrView(jsonObject)
                }
                2 ->
                {
                    //key节点里面是一个数组，元素是对象则递归，否则整体添加
                    val jsonArray = json.optJSONArray(key)
                    val length = jsonArray.length()

                    for (i in 0 until length)
                    {
                        var jsonObject: JSONObject
                        // An element that is not an object ends the walk: the whole array is shown
                        // once as JSON text under the array's key, and later elements are not
                        // visited; objects before it have already been recursed into.
                        try
                        {
                            jsonObject = jsonArray.getJSONObject(i)
                        }
                        catch (e: JSONException)
                        {
                            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                            val tv1 = itemView.findViewById<TextView>(R.id.tv1)
                            tv1.text = key
                            val et1 = itemView.findViewById<EditText>(R.id.et1)
                            et1.setText(jsonArray.toString())
                            findViewById<LinearLayout>(R.id.ll_content).addView(itemView)
                            break
                        }
                        addInvoiceOcrView(jsonObject)
                    }
                }
                3 -> //普通值，直接添加
                {
                    val itemView = LayoutInflater.from(context).inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                    val tv1 = itemView.findViewById<TextView>(R.id.tv1)
                    tv1.text = key
                    val et1 = itemView.findViewById<EditText>(R.id.et1)
                    et1.setText(json.optString(key))
                    findViewById<LinearLayout>(R.id.ll_content).addView(itemView)
                }
            }
        }
    }

    // 1: 对象, 2: 数组, 3: 其他值
    private fun isArrayOrObject(key: String, json: JSONObject): Int
    {
        // Classifies by probing: getJSONObject throws JSONException unless the value is an object,
        // then getJSONArray does the same for arrays; anything else, including a missing key,
        // falls to 3. E.g. {"a":[1]} gives 2 for a.
        try
        {
            val optJSONObject = json.getJSONObject(key)
            if (optJSONObject != null)
            {
                return 1
            }
        }
        catch (e: JSONException)
        {
            try
            {
                val jsonArray = json.getJSONArray(key)
                if (jsonArray != null)
                {
                    return 2
                }
            }
            catch (e: JSONException)
            {
                return 3
            }
        }
        return 3
    }
}
