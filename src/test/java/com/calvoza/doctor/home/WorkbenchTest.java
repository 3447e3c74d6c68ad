package com.calvoza.doctor.home;

import static com.calvoza.doctor.home.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.WebActivity;
import com.calvoza.doctor.fragment.WebExplorerFragment;
import com.calvoza.doctor.fragment.WorkFragment;
import com.calvoza.doctor.fragment.home.HomeController;
import com.lib.config.WebUrlConfig;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 工作室: the doctor header, the newest consult, the four lists by status and their counts, accepting. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    private MainActivity main;
    private HomeController home;
    private QMUITabSegment2 tabs;

    @Before
    public void setUp() {
        startServer();
        signIn(true);
        main = open(MainActivity.class, (Bundle) null);
        home = find(main.getWindow().getDecorView(), HomeController.class);
        tabs = home.findViewById(R.id.tab);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void listsConsultsByStatusWithTheCountsInTheTabTitles() {
        waitFor(() -> "待接诊(2)".equals(tabs.getTab(1).getText().toString()));
        assertEquals("处理中(1)", tabs.getTab(0).getText().toString());
        waitFor(() -> "张明".equals(text(home, R.id.tv_doc_name)));
        assertEquals("王芳", text(home, R.id.tv_patient_name));
        assertEquals("头晕三天，血压偏高", text(home, R.id.tv_disease_detail));

        String[][] expected = {{"2", "李强"}, {"1", "王芳", "陈刚"}, {"4", "赵敏"}, {"5", "陈刚"}};
        for (int tab = 0; tab < 4; tab++) {
            tabs.selectTab(tab);
            RecyclerView list = workList(expected[tab][0]);
            assertEquals(expected[tab].length - 1, list.getAdapter().getItemCount());
            for (int i = 1; i < expected[tab].length; i++) {
                assertTrue(rows(list).get(i - 1).startsWith(expected[tab][i]));
            }
        }
        assertTrue(rows(workList("1")).get(0).contains("30分钟前"));
    }

    @Test
    public void acceptingAWaitingConsultMovesItToInProgressAndOpensItsChat() {
        tabs.selectTab(1);
        tapInRow(workList("1"), "王芳", R.id.btn_jiezhen);
        waitFor(() -> consultStatus("5001") == 2);

        Intent chat = started();
        assertTrue(chat.getComponent().getClassName().endsWith("TUIC2CChatActivity"));
        assertEquals("3001", chat.getStringExtra("chatId"));
        assertEquals("王芳", chat.getStringExtra("chatName"));

        // Back from the chat the lists and the counts are reloaded.
        leaveAndReturn(main);
        waitFor(() -> "处理中(2)".equals(tabs.getTab(0).getText().toString()));
        assertEquals("待接诊(1)", tabs.getTab(1).getText().toString());
        RecyclerView inProgress = workList("2");
        waitFor(() -> inProgress.getAdapter().getItemCount() == 2);
        assertTrue(rows(inProgress).get(0).startsWith("王芳"));
    }

    @Test
    public void aRowOpensTheConsultPageWithThePatientDetailsButton() {
        tabs.selectTab(2);
        tapInRow(workList("4"), "赵敏", 0);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebUrlConfig.CONSULTDETAIL + "?consultId=5003", web.getStringExtra(WebExplorerFragment.EXTRA_URL));
        assertTrue(web.getBooleanExtra(WebExplorerFragment.SHOW_DETAIL, false));
    }

    private RecyclerView workList(String status) {
        waitFor(() -> workFragment(status) != null);
        RecyclerView list = (RecyclerView) workFragment(status).getView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private Fragment workFragment(String status) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) return f;
        }
        return null;
    }
}
