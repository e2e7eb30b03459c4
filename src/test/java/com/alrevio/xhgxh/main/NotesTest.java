/*
 * Tests the notes tab's unread count and the notes list screen. The list is paged by ten, newest
 * first; a page that fails offline is retried on the next load, and pulling down reloads from the
 * top.
 */
package com.alrevio.xhgxh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.ui.activity.NotesActivity;

import org.junit.Test;

public class NotesTest extends MainBase {

    @Test
    public void notesTabShowsTheUnreadCountAndItsRowOpensTheNotes() throws Exception {
        String userId = signIn("13800000000");
        BackendStub.addNote(userId, "n1");
        MainActivity main = main(1);
        assertTrue(shown(main, R.id.ll_show_note_number));
        // The one added note plus the note the backend adds on sign-up makes two unread.
        assertEquals("2", text(main, R.id.tv_note_number));
        assertEquals("NotesActivity", opens(main, R.id.ll_note));
    }

    @Test
    public void notesListNewestFirstLoadsPagesOfTenRefreshesAndCloses() throws Exception {
        String userId = signIn("13800000000");
        for (int i = 1; i <= 11; i++) BackendStub.addNote(userId, "n" + i);
        NotesActivity notes = open(NotesActivity.class);
        settle();
        assertEquals("通知消息", text(notes, R.id.tv_toolbar_title));
        Rows list = new Rows(notes.findViewById(R.id.erv_notes));
        // Eleven added notes plus the sign-up note make twelve; the first page holds the ten
        // newest, n11 down to n2.
        assertEquals(10, list.count());
        assertEquals("n11", list.text(0, R.id.tv_notelist_content));
        assertEquals("n2", list.text(9, R.id.tv_notelist_content));

        // An offline load adds nothing and toasts an error naming the unreachable address; the
        // next load brings n1 and the sign-up note.
        list.more(true);
        assertEquals(10, list.count());
        assertTrue(toast().contains("127.0.0.1"));
        list.more(false);
        assertEquals(12, list.count());
        assertEquals("n1", list.text(10, R.id.tv_notelist_content));
        assertEquals("注册成功，欢迎使用手机租赁服务", list.text(11, R.id.tv_notelist_content));

        BackendStub.addNote(userId, "n12");
        list.pull();
        settle();
        // A pull replaces the list with the first page of ten, now starting at the newest note.
        assertEquals(10, list.count());
        assertEquals("n12", list.text(0, R.id.tv_notelist_content));

        notes.findViewById(R.id.ll_back).performClick();
        assertTrue(notes.isFinishing());
    }
}
