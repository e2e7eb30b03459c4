/*
 * Drives the address list and the address form through their views as a user would: typing fields,
 * turning the three place wheels in the picker dialog, pressing save, and reading list rows back.
 * Saved addresses live under "addressJsonData" in the "address" preferences, joined by "##". The
 * list is expected to show the latest address until more is pressed, and the form to open filled
 * with the last saved one.
 */
package com.alrevio.xhgxh.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.ui.activity.address.AddressActivity;
import com.alrevio.xhgxh.ui.activity.address.AddressEdit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressTest extends AppTestBase {

    private static String saved() {
        // Gives "" when nothing was ever written, which the refusal test relies on.
        return prefs("address").getString("addressJsonData", "");
    }

    private static void type(AddressEdit edit, String name, String mobile, String detail) {
        type(edit, R.id.tv_address_edit_username, name);
        type(edit, R.id.tv_address_edit_mobile, mobile);
        type(edit, R.id.tv_address_edit_place_detial, detail);
    }

    /**
     * Depth-first walk from v that collects every view of the given type; an id of 0 accepts any
     * id.
     */
    private static <T extends View> void collect(View v, Class<T> type, int id, List<T> out) {
        if (type.isInstance(v) && (id == 0 || v.getId() == id)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, id, out);
        }
    }

    /** Opens the place picker, turns the three wheels as a user would and confirms. */
    private static void pick(AddressEdit edit, int... indexes) {
        click(edit, R.id.ll_my_place);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, 0, wheels);
        // Only the first three wheels in tree order are turned, so indexes must hold at least
        // three values.
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // setValue does not notify listeners, so the change listener is called by hand with
            // the old and new value, as a user's scroll would.
            wheel.setValue(indexes[i]);
            NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
            // A wheel may have no listener; then only its value changes.
            if (l != null) l.onValueChange(wheel, old, indexes[i]);
        }
        List<Button> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), Button.class, 0, buttons);
        // Presses the dialog button labelled "确定", the confirm button.
        for (Button b : buttons) if ("确定".contentEquals(b.getText())) b.performClick();
    }

    private static List<String> rows(AddressActivity list) {
        // idle() lets pending main-looper work such as list updates run before the rows are read.
        idle();
        List<TextView> views = new ArrayList<>();
        // Only TextViews with id tv_test inside edrv_address count as rows; each row is name and
        // mobile, a line break, then place parts and detail joined by two spaces.
        collect(list.findViewById(R.id.edrv_address), TextView.class, R.id.tv_test, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) out.add(v.getText().toString());
        return out;
    }

    private static AddressEdit saveAddress(Intent intent, String name, String mobile, String detail, int... place) {
        AddressEdit edit = open(AddressEdit.class, intent);
        type(edit, name, mobile, detail);
        pick(edit, place);
        click(edit, R.id.btn_save_address);
        // A successful save is expected to finish the form; a refused one leaves it open.
        assertTrue(edit.isFinishing());
        return edit;
    }

    @Test
    public void addedAddressIsSavedAndShownInTheList() {
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        assertEquals("收货地址", text(list, R.id.tv_toolbar_title));
        assertEquals(0, rows(list).size());

        click(list, R.id.btn_add_address);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AddressEdit.class.getName(), open.getComponent().getClassName());
        // The list is paused while the form is in front and resumed after it, and the new row is
        // only expected once it resumes.
        controller.pause();
        // Wheel indexes 1, 1, 2 give "广东省  深圳市  南山区", as asserted below.
        AddressEdit edit = saveAddress(open, "张三", "13800000001", "科技园1号", 1, 1, 2);
        assertEquals("广东省  深圳市  南山区", text(edit, R.id.tv_address_edit_place));

        controller.resume();
        assertEquals(Arrays.asList("张三  13800000001\n广东省  深圳市  南山区  科技园1号"), rows(list));
        click(list, R.id.ll_back);
        assertTrue(list.isFinishing());
    }

    @Test
    public void missingFieldIsRefusedAndNothingSaved() {
        String[][] cases = {
                {"", "13800000001", "北京市  北京市  东城区", "1号"},
                {"张三", "", "北京市  北京市  东城区", "1号"},
                {"张三", "13800000001", "", "1号"},
                {"张三", "13800000001", "北京市  北京市  东城区", ""}};
        // Each case blanks exactly one of name, mobile, place and detail; the place is typed
        // straight into its field instead of picked.
        for (String[] c : cases) {
            AddressEdit edit = open(AddressEdit.class);
            // c[3] holds the detail and c[2] the place, hence this order.
            type(edit, c[0], c[1], c[3]);
            type(edit, R.id.tv_address_edit_place, c[2]);
            click(edit, R.id.btn_save_address);
            assertEquals("请填写完整信息", toast());
            assertFalse(edit.isFinishing());
            // "" means the preference was never written by the refused save.
            assertEquals("", saved());
        }
    }

    @Test
    public void secondAddressJoinsFirstAndFormOpensWithLastOne() {
        saveAddress(null, "张三", "13800000001", "科技园1号", 1, 1, 2);

        AddressEdit again = open(AddressEdit.class);
        assertEquals("张三", text(again, R.id.tv_address_edit_username));
        assertEquals("13800000001", text(again, R.id.tv_address_edit_mobile));
        assertEquals("广东省  深圳市  南山区", text(again, R.id.tv_address_edit_place));
        assertEquals("科技园1号", text(again, R.id.tv_address_edit_place_detial));

        // a city without districts (东莞市) still gives a place
        saveAddress(null, "李四", "13900000002", "东城街道2号", 1, 2, 0);
        // Indexes 1, 2, 0 pick a city with no districts; the two saved addresses are joined by
        // "##", so the split gives 2.
        assertEquals(2, saved().split("##").length);
        assertEquals("李四", text(open(AddressEdit.class), R.id.tv_address_edit_username));

        AddressActivity list = open(AddressActivity.class);
        // The empty district leaves two two-space separators side by side, hence four spaces
        // before the detail.
        String second = "李四  13900000002\n广东省  东莞市    东城街道2号";
        assertEquals(Arrays.asList(second), rows(list));
        click(list, R.id.btn_more_address);
        // After more is pressed both rows show, newest first.
        assertEquals(Arrays.asList(second, "张三  13800000001\n广东省  深圳市  南山区  科技园1号"), rows(list));
    }
}
