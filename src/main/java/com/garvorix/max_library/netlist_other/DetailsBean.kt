/*
 * Holds one record as an immutable data class: text fields for buyer, seller, tax ids, codes and
 * amounts, plus a list of ItemBean entries.
 */
package com.garvorix.max_library.netlist_other

/**
 * Every field is a non-null String, including amounts such as pretax_amount, tax and total, so
 * arithmetic on them needs parsing first.
 */
data class DetailsBean(
        val buyer: String,
        val buyer_tax_id: String,
        val check_code: String,
        val ciphertext: String,
        val city: String,
        val code: String,
        val code_confirm: String,
        val company_seal: String,
        val date: String,
        val form_name: String,
        val form_type: String,
        val issuer: String,
        val item_names: String,
        val items: List<ItemBean>,
        val kind: String,
        val machine_code: String,
        val number: String,
        val number_confirm: String,
        val pretax_amount: String,
        val province: String,
        val receiptor: String,
        val remark: String,
        val reviewer: String,
        val seller: String,
        val seller_addr_tel: String,
        val seller_bank_account: String,
        val seller_tax_id: String,
        val service_name: String,
        val tax: String,
        val total: String
)
