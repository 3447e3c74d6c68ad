/*
 * Fills a vehicle information form: initData takes the "data" argument, deserializes its "res"
 * object into Res with Gson and calls queryResultSuccess. That method first has addDataItemView
 * rebuild ll_idCard from Res fields found by reflection, then copies 37 Res properties into fixed
 * EditTexts. Each non-empty field whose name starts with "jdcsyrOrSfzmmcOrHm" yields three rows.
 * These rows pair it with the "djrq" and "jdcdjbh" fields that share its trailing digit.
 */
package com.garvorix.max_library.carverify

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseFragment
import java.lang.reflect.Field
import org.json.JSONObject

class CarInfoFragment : BaseFragment<PCarInfoFragment>() {

    val TAG = "CarInfoFragment"
    var resultDataJson: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_carinfo
    }

    override fun initData(savedInstanceState: Bundle?) {
        val arguments = arguments
        // When the argument is missing or empty, nothing is parsed and the form keeps its layout
        // contents.
        resultDataJson = arguments?.getString("data")
        if (!resultDataJson.isNullOrEmpty()) {
            val res = JSONObject(resultDataJson).optJSONObject("res").toString()
            val jsonObject = Gson().fromJson(res, Res::class.java)
            queryResultSuccess(jsonObject)
        }
    }

    override fun newP(): PCarInfoFragment {
        return PCarInfoFragment()
    }

    /**
     * 查询成功,更新数据UI
     */
    fun queryResultSuccess(res: Res?) {
        requireView().findViewById<TextView>(R.id.tv_ymbq).text = "信息栏"

        addDataItemView(res)
        // With a null res every safe call yields null, and setText(null) leaves the EditText
        // empty.
        requireView().findViewById<EditText>(R.id.et_jdcdjzsbh).setText(res?.jdcdjzsbh)
        // Pairs are mapped one by one, and view ids do not always match property names: edit_djjg
        // takes djjg0, edit_xh takes fdjxh and edit_thps takes gbthps. Check both sides when
        // adding or renaming a field.
        requireView().findViewById<EditText>(R.id.edit_djjg).setText(res?.djjg0)
        requireView().findViewById<EditText>(R.id.edit_cllx).setText(res?.cllx)
        requireView().findViewById<EditText>(R.id.edit_clpp).setText(res?.clpp)
        requireView().findViewById<EditText>(R.id.edit_clxh).setText(res?.clxh)
        requireView().findViewById<EditText>(R.id.edit_csys).setText(res?.csys)
        requireView().findViewById<EditText>(R.id.edit_cjh).setText(res?.cjsbdhOrCjh)
        requireView().findViewById<EditText>(R.id.edit_gc_or_jk).setText(res?.gcOrJk)
        requireView().findViewById<EditText>(R.id.edit_fdjh).setText(res?.fdjh)
        requireView().findViewById<EditText>(R.id.edit_xh).setText(res?.fdjxh)
        requireView().findViewById<EditText>(R.id.edit_rlzl).setText(res?.rlzl)
        requireView().findViewById<EditText>(R.id.edit_pl_gl0).setText(res?.plOrGl0)
        requireView().findViewById<EditText>(R.id.edit_pl_gl1).setText(res?.plOrGl1)
        requireView().findViewById<EditText>(R.id.edit_zzcmc).setText(res?.zzcmc)
        requireView().findViewById<EditText>(R.id.edit_zxfs).setText(res?.zxfs)
        requireView().findViewById<EditText>(R.id.edit_lj0).setText(res?.lj0)
        requireView().findViewById<EditText>(R.id.edit_lj1).setText(res?.lj1)
        requireView().findViewById<EditText>(R.id.edit_lts).setText(res?.lts)
        requireView().findViewById<EditText>(R.id.edit_ltgg).setText(res?.ltgg)
        requireView().findViewById<EditText>(R.id.edit_thps).setText(res?.gbthps)
        requireView().findViewById<EditText>(R.id.edit_zj).setText(res?.zj)
        requireView().findViewById<EditText>(R.id.edit_zs).setText(res?.zs)
        requireView().findViewById<EditText>(R.id.edit_wkcc0).setText(res?.wkcc0)
        requireView().findViewById<EditText>(R.id.edit_wkcc1).setText(res?.wkcc1)
        requireView().findViewById<EditText>(R.id.edit_wkcc2).setText(res?.wkcc2)
        requireView().findViewById<EditText>(R.id.edit_nbcc0).setText(res?.cxnbcc0)
        requireView().findViewById<EditText>(R.id.edit_nbcc1).setText(res?.cxnbcc1)
        requireView().findViewById<EditText>(R.id.edit_nbcc2).setText(res?.cxnbcc2)
        requireView().findViewById<EditText>(R.id.edit_zzl).setText(res?.zzl)
        requireView().findViewById<EditText>(R.id.edit_hdzzl).setText(res?.hdzzl)
        requireView().findViewById<EditText>(R.id.edit_hdzk).setText(res?.hdzk)
        requireView().findViewById<EditText>(R.id.edit_zqyzzl).setText(res?.zqyzzl)
        requireView().findViewById<EditText>(R.id.edit_jsszk).setText(res?.jsszk)
        requireView().findViewById<EditText>(R.id.edit_syxz).setText(res?.syxz)
        requireView().findViewById<EditText>(R.id.edit_hdfs).setText(res?.clhdfs)
        requireView().findViewById<EditText>(R.id.edit_ccrq).setText(res?.clccrq)
        requireView().findViewById<EditText>(R.id.edit_fzrq).setText(res?.fzrq)
    }

    /**
     * 添加身份证类型的动态UI
     * @param res Res?
     */
    private fun addDataItemView(res: Res?) {
        if (res == null) {
            return
        }
        // Cleared first so a repeated call rebuilds the rows instead of appending duplicates.
        requireView().findViewById<LinearLayout>(R.id.ll_idCard).removeAllViews()
        // 用反射拿所有相关字段
        val resClazz = res.javaClass
        // getDeclaredFields returns fields in no guaranteed order, so the order of the row groups
        // follows what reflection returns rather than the trailing index.
        val fieldArr = resClazz.declaredFields
        for (i in fieldArr.indices) {
            try {
                val field = fieldArr[i]
                // Needed because Kotlin properties are stored in private backing fields.
                field.isAccessible = true
                val varname = field.name
                // Only the prefix is matched; the rest of the name is read as the index below.
                if (!varname.isNullOrEmpty() && varname.startsWith("jdcsyrOrSfzmmcOrHm")) {
                    val resValue = field.get(res)
                    if (resValue != null && resValue is String && resValue.isNotEmpty()) {
                        // 创建并添加视图
                        val itemView = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                        // Only the last character is taken, so the index must be a single digit.
                        // "jdcsyrOrSfzmmcOrHm0" gives "0" and labels ending in 1, while a suffix
                        // of "12" would be read as 2. A non-digit makes toInt throw before any
                        // view is added, and the outer catch skips that field.
                        val num = varname.substring(
                            varname.length - 1,
                            varname.length
                        )
                        itemView.findViewById<TextView>(R.id.tv1).text = "身份证明" + (num.toInt() + 1)
                        itemView.findViewById<EditText>(R.id.et1).setText(resValue)
                        // The tag keeps the source field name on the edit box.
                        itemView.findViewById<EditText>(R.id.et1).tag = "jdcsyrOrSfzmmcOrHm$num"
                        requireView().findViewById<LinearLayout>(R.id.ll_idCard).addView(itemView)


                        val itemView2 = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                        // A failed lookup is swallowed and leaves this null.
                        var declaredField2: Field? = null
                        try {
                            declaredField2 = resClazz.getDeclaredField("djrq" + num.toInt())
                            declaredField2.isAccessible = true
                        } catch (e: Exception) {

                        }
                        // If no matching djrq field exists, or it holds null, the template below
                        // shows the text "null".
                        val itemVle = declaredField2?.get(res)
                        itemView2.findViewById<TextView>(R.id.tv1).text = "登记日期" + (num.toInt() + 1)
                        itemView2.findViewById<EditText>(R.id.et1).setText("$itemVle")
                        itemView2.findViewById<EditText>(R.id.et1).tag = "djrq$num"
                        requireView().findViewById<LinearLayout>(R.id.ll_idCard).addView(itemView2)

                        val itemView3 = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                        var declaredField3: Field? = null
                        try {
                            // Same lookup for the jdcdjbh field with the same trailing digit; a
                            // missing field also ends up as the text "null".
                            declaredField3 = resClazz.getDeclaredField("jdcdjbh" + num.toInt())
                            declaredField3.isAccessible = true
                        } catch (e: Exception) {

                        }
                        val itemVle3 = declaredField3?.get(res)
                        itemView3.findViewById<TextView>(R.id.tv1).text = "登记编号" + (num.toInt() + 1)
                        itemView3.findViewById<EditText>(R.id.et1).setText("$itemVle3")
                        itemView3.findViewById<EditText>(R.id.et1).tag = "jdcdjbh$num"
                        requireView().findViewById<LinearLayout>(R.id.ll_idCard).addView(itemView3)
                    }
                }
            } catch (e: Exception) {
                // A failure on one field is printed and the loop goes on to the next field; rows
                // already added for the failing field stay in place.
                e.printStackTrace()
            }
        }
    }
}
