/* Stand-in for QMUI arch's QMUIActivity: an AppCompatActivity whose back press goes to doOnBackPressed(), which
 * records itself as the latest visit when it carries @LatestVisitRecord. There is no swipe-back gesture here. */
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QMUISwipeBackActivityManager.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QMUILatestVisit.record(this);
    }

    @Override
    public final void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    protected boolean canDragBack(Context context, int dragDirection, int moveEdge) {
        return true;
    }
}
