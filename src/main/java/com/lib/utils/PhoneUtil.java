package com.lib.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.lib.module.PhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the address book's phone numbers (needs READ_CONTACTS).
 */
public class PhoneUtil {
    private Context mContext;

    public PhoneUtil(Context context) {
        this.mContext = context;
    }

    /**
     * An ArrayList (Serializable), one entry per number; spaces and dashes are removed from the
     * number.
     */
    public List<PhoneBean> getPhone() {
        ArrayList<PhoneBean> list = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) continue;
                list.add(new PhoneBean(cursor.getString(0), number.replaceAll("[\\s-]", "")));
            }
        }
        return list;
    }
}
