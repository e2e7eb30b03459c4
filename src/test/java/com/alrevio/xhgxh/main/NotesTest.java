package com.alrevio.xhgxh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.ui.activity.NotesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotesTest extends MainBase {

    @Test
    public void notesTabShowsTheUnreadCountAndItsRowOpensTheNotes() throws Exception {
        String userId = signIn("13800000000");
        BackendStub.addNote(userId, "n1");
        MainActivity main = main(1);
        assertTrue(shown(main, R.id.ll_show_note_number));
        assertEquals("2", text(main, R.id.tv_note_number));
        assertEquals("NotesActivity", opens(main, R.id.ll_note));
    }

    @Test
    public void notesListNewestFirstLoadsPagesOfTenRefreshesAndCloses() throws Exception {
        String userId = signIn("13800000000");
        for (int i = 1; i <= 11; i++) BackendStub.addNote(userId, "n" + i);
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        settle();
        assertEquals("通知消息", text(notes, R.id.tv_toolbar_title));
        Rows list = new Rows(notes.findViewById(R.id.erv_notes));
        assertEquals(10, list.count());
        assertEquals("n11", list.text(0, R.id.tv_notelist_content));
        assertEquals("n2", list.text(9, R.id.tv_notelist_content));

        list.scrollToEnd();
        settle();
        assertEquals(12, list.count());
        assertEquals("注册成功，欢迎使用手机租赁服务", list.text(10, R.id.tv_notelist_content));
        list.scrollToEnd();
        settle();
        assertEquals(12, list.count());
        list.scrollToEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no load after the last page", 12, list.count());

        BackendStub.addNote(userId, "n12");
        list.pull();
        settle();
        assertEquals(10, list.count());
        assertEquals("n12", list.text(0, R.id.tv_notelist_content));

        notes.findViewById(R.id.ll_back).performClick();
        assertTrue(notes.isFinishing());
    }

    @Test
    public void aShortFirstPageEndsLoading() throws Exception {
        String userId = signIn("13800000000");
        for (int i = 1; i <= 8; i++) BackendStub.addNote(userId, i + "：您的租赁申请资料已收到，我们将在一个工作日内完成审核，请留意后续的通知消息与短信提醒。");
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        settle();
        Rows list = new Rows(notes.findViewById(R.id.erv_notes));
        assertEquals(9, list.count());
        list.scrollToEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.loading());
    }
}
