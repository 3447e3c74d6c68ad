/*
 * Static converters that copy fields between model beans, usually one output bean per input
 * element in list order, plus the preview text for a conversation. Drug and check converters wrap
 * their items in a single MedicinalBean, so callers get a list with one element. The
 * medicinalInfoBeanList overloads tag the Medicine objects they are given in place instead of
 * copying them. A null list argument throws NullPointerException at size().
 */
package com.calvoza.doctor.util;

import com.calvoza.doctor.model.ChineseDrugBean;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DiseaseNameBean;
import com.calvoza.doctor.model.HerbsNameBean;
import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.model.MedicinalBean;
import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.model.sub.ChengGuMedicineMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class BeanCoverUtils {

    //不同类型的 数据类转化
    public static List<ChineseDrugBean> chineseDrugList(List<HerbsNameBean> list) {
        // Only the id and name come from each HerbsNameBean; every new entry starts at dosage 1
        // with unit g, so three herbs give three entries of 1 g each.
        List<ChineseDrugBean> drugList = new ArrayList<>();
        for(int i=0 ;i<list.size() ;i++){
            ChineseDrugBean bean = new ChineseDrugBean();
            bean.setId(list.get(i).getDrugId());
            bean.setName(list.get(i).getDrugName());

            bean.setDosage("1");
            bean.setUnit("g");

            drugList.add(bean);
        }
        return drugList;
    }

    /**
     * Copies each prescription-detail drug into a new Medicine field by field: identity, price,
     * unit and type, then dose, count, duration, route, frequency, reminder and advice.
     */
    public static List<MedicinalBean.Medicine> medicinalBeanList(List<PrescriptionDetailBean.MedicinalMessageListBean> list) {
        List<MedicinalBean.Medicine> drugList = new ArrayList<>();
        for(int i=0 ;i<list.size() ;i++){
            MedicinalBean.Medicine bean = new MedicinalBean.Medicine();

            bean.setDrugNo(list.get(i).getDrugNo());
            bean.setName(list.get(i).getName());
            bean.setDosage(list.get(i).getDosage());
            bean.setPinyinNo(list.get(i).getPinyinNo());
            bean.setPrice(list.get(i).getPrice());//单价
            bean.setUnit(list.get(i).getUnit());//规格
            bean.setType(list.get(i).getType());

            bean.setDrugDose(list.get(i).getDrugDose());//用量
            bean.setDrugDoseUnit(list.get(i).getDrugDoseUnit());//单位
            bean.setCount(list.get(i).getCount());//取药数量
            bean.setDrugDuration(list.get(i).getDrugDuration());
            bean.setDrugAdminRouteName(list.get(i).getDrugAdminRouteName());
            bean.setDrugUsingFreq(list.get(i).getDrugUsingFreq());
            bean.setUseDrugReminder(list.get(i).getUseDrugReminder());
            bean.setDoctorAdvice(list.get(i).getDoctorAdvice());
            drugList.add(bean);
        }
        return drugList;
    }

    /**
     * Every Medicine in the case's western-drug list gets itemType 2 if the case's cost name
     * contains 草 anywhere, and 1 otherwise. Each also gets the case's prescription id and cost
     * name, and the wrapper carries that id too.
     */
    public static List<MedicinalBean> medicinalInfoBeanList(ConsultCaseBean list) {
        List<MedicinalBean> medicinalList = new ArrayList<>();
        List<MedicinalBean.Medicine> infos = list.getWesternDrug();
        MedicinalBean medicinal = new MedicinalBean();
        for(int i=0 ;i<infos.size() ;i++){
            // The type depends only on the case's cost name, so all items of one case share one
            // itemType.
            int type = 1;
            if(list.getCostName().contains("草")){  // 该用药属于草方，将其归为中药
                type = 2;
            }
            infos.get(i).setItemType(type);
            infos.get(i).setPrescriptionId(list.getPrescriptionId());
            infos.get(i).setCostName(list.getCostName());
        }
        medicinal.setInfos(infos);
        medicinal.setPrescriptionId(list.getPrescriptionId());
        medicinalList.add(medicinal);
        return medicinalList;
    }
    /**
     * Does the same tagging per item: each Medicine's own cost name picks 1 or 2, and no
     * prescription id is set.
     */
    public static List<MedicinalBean> medicinalInfoBeanList(List<MedicinalBean.Medicine> list) {
        List<MedicinalBean> medicinalList = new ArrayList<>();
        MedicinalBean medicinal = new MedicinalBean();
        for(int i=0 ;i<list.size() ;i++){
            int type = 1;
            if(list.get(i).getCostName().contains("草")){  // 该用药属于草方，将其归为中药
                type = 2;
            }
            list.get(i).setItemType(type);
        }
        medicinal.setInfos(list);
        medicinalList.add(medicinal);
        return medicinalList;
    }

    /**
     * Builds one Medicine for each check sub-item, holding its name, price and region. The given
     * itemType is stamped on each item and on the wrapper. An empty list still yields a wrapper
     * whose infos list is empty.
     */
    public static List<MedicinalBean> medicinalCheckBeanList(List<InspectTypeBean.SonListBean> list, int itemType) {
        List<MedicinalBean> medicinalList = new ArrayList<>();
        MedicinalBean medicinal = new MedicinalBean();
        List<MedicinalBean.Medicine> medList = new ArrayList<>();
        for(int i=0 ;i<list.size() ;i++){
            MedicinalBean.Medicine bean = new MedicinalBean.Medicine();

            bean.setCheckName(list.get(i).getName());
            bean.setCheckPrice(list.get(i).getPrice());
            bean.setCheckRegion(list.get(i).getCheckRegion());
            bean.setItemType(itemType);

            medList.add(bean);
        }
        medicinal.setInfos(medList);
        medicinal.setItemType(itemType);
        medicinalList.add(medicinal);
        return medicinalList;
    }

    /**
     * Builds one Medicine for each parent check type, named after the parent, instead of one for
     * each sub-item.
     */
    public static List<MedicinalBean> medicinalCheckBean2List(List<InspectTypeBean> list, int itemType) {
        List<MedicinalBean> medicinalList = new ArrayList<>();
        MedicinalBean medicinal = new MedicinalBean();
        List<MedicinalBean.Medicine> medList = new ArrayList<>();
        for(int i=0 ;i<list.size() ;i++){
            MedicinalBean.Medicine bean = new MedicinalBean.Medicine();
            bean.setCheckName(list.get(i).getParentName());
            // 价格取各子项价格之和
            double checkPrice = 0;
            // Each sub-item price is converted with Double.valueOf and added up, so sub-prices
            // 12.5 and 30 give 42.5.
            for (int j=0; j<list.get(i).getSonList().size(); j++){
                checkPrice = checkPrice + Double.valueOf(list.get(i).getSonList().get(j).getPrice());
            }
            // Appending "" applies Java's default double formatting: 42.5 becomes "42.5", a whole
            // sum of 30 becomes "30.0", and an empty son list becomes "0.0".
            bean.setCheckPrice(checkPrice+"");
            bean.setCheckRegion(list.get(i).getCheckRegion());
            bean.setItemType(itemType);

            medList.add(bean);
        }
        medicinal.setInfos(medList);
        medicinal.setItemType(itemType);
        medicinalList.add(medicinal);
        return medicinalList;
    }


    /**
     * Puts each diagnosis id into diseaseId and a string form of it into id, so id 57 gives "57".
     */
    public static List<DiseaseNameBean> diagnoseBeanList(List<ConsultResultBean.DiagnoseDiseaseBean> list) {
        List<DiseaseNameBean> drugList = new ArrayList<>();
        for(int i=0 ;i<list.size() ;i++){
            DiseaseNameBean bean = new DiseaseNameBean();
            bean.setId(list.get(i).getId()+"");
            bean.setDiseaseId(list.get(i).getId());
            bean.setDiseaseName(list.get(i).getDiseaseName());
            bean.setDiseaseSource(list.get(i).getDiseaseSource());

            drugList.add(bean);
        }
        return drugList;
    }

    /**
     * Uses the same field mapping as diagnoseBeanList, applied to a prescription's diagnosis
     * sources.
     */
    public static List<DiseaseNameBean> PrescriptionDiagnoseBeanList(List<PrescriptionDetailBean.DiagnoseSourceBean> list) {
        List<DiseaseNameBean> drugList = new ArrayList<>();
        for(int i=0 ;i<list.size() ;i++){
            DiseaseNameBean bean = new DiseaseNameBean();
            bean.setId(list.get(i).getId()+"");
            bean.setDiseaseId(list.get(i).getId());
            bean.setDiseaseName(list.get(i).getDiseaseName());
            bean.setDiseaseSource(list.get(i).getDiseaseSource());

            drugList.add(bean);
        }
        return drugList;
    }

    /**
     * Each Chinese drug gives its name and dosage, and its unit becomes the drug-dose unit. The
     * single messageBean supplies the same advice, paste count, route and frequency for every
     * item. messageBean is used only when the list is non-empty.
     */
    public static List<MedicinalBean.Medicine> ChineseDiagnoseBeanList(List<ChineseDrugBean> list, ChengGuMedicineMessage messageBean) {
        List<MedicinalBean.Medicine> medicinalList = new ArrayList<>();
        for(int i=0 ;i<list.size() ;i++){
            MedicinalBean.Medicine bean = new MedicinalBean.Medicine();
            bean.setDrugDoseUnit(list.get(i).getUnit());
            bean.setName(list.get(i).getName());
            bean.setDosage(list.get(i).getDosage());

            bean.setDoctorAdvice(messageBean.getDoctorAdvice());
            bean.setCount(messageBean.getPasteNum());
            bean.setDrugAdminRouteName(messageBean.getMedicineWay());
            bean.setDrugUsingFreq(messageBean.getMedicineTime());

            medicinalList.add(bean);
        }
        return medicinalList;
    }



    /**
     * The conversation list's line for a conversation's last message: a text as it is, any other message as [消息].
     */
    public static String getConversationMsg(MessageContent content) {
        // A null content gives an empty preview instead of failing.
        if (content == null) return "";
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "[消息]";
    }
}
