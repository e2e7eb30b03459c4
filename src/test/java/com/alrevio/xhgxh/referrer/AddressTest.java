package com.alrevio.xhgxh.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.ui.activity.address.AddressActivity;
import com.alrevio.xhgxh.ui.activity.address.AddressEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("address", Context.MODE_PRIVATE)
                .getString("addressJsonData", "");
    }

    private static String text(AddressEdit edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static void type(AddressEdit edit, String name, String mobile, String detail) {
        ((TextView) edit.findViewById(R.id.tv_address_edit_username)).setText(name);
        ((TextView) edit.findViewById(R.id.tv_address_edit_mobile)).setText(mobile);
        ((TextView) edit.findViewById(R.id.tv_address_edit_place_detial)).setText(detail);
    }

    private static <T extends View> void collect(View v, Class<T> type, int id, List<T> out) {
        if (type.isInstance(v) && (id == 0 || v.getId() == id)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, id, out);
        }
    }

    /** Opens the place picker, turns the three wheels as a user would and confirms. */
    private static void pick(AddressEdit edit, int... indexes) {
        edit.findViewById(R.id.ll_my_place).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, 0, wheels);
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(indexes[i]);
            NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
            if (l != null) l.onValueChange(wheel, old, indexes[i]);
        }
        List<Button> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), Button.class, 0, buttons);
        for (Button b : buttons) if ("确定".contentEquals(b.getText())) b.performClick();
    }

    private static List<String> rows(AddressActivity list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> views = new ArrayList<>();
        collect(list.findViewById(R.id.edrv_address), TextView.class, R.id.tv_test, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) out.add(v.getText().toString());
        return out;
    }

    private static AddressEdit saveAddress(Intent intent, String name, String mobile, String detail, int... place) {
        AddressEdit edit = Robolectric.buildActivity(AddressEdit.class, intent).setup().get();
        type(edit, name, mobile, detail);
        pick(edit, place);
        edit.findViewById(R.id.btn_save_address).performClick();
        assertTrue(edit.isFinishing());
        return edit;
    }

    @Test
    public void addedAddressIsSavedAndShownInTheList() {
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        assertEquals("收货地址", ((TextView) list.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(0, rows(list).size());

        list.findViewById(R.id.btn_add_address).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AddressEdit.class.getName(), open.getComponent().getClassName());
        controller.pause();
        AddressEdit edit = saveAddress(open, "张三", "13800000001", "科技园1号", 1, 1, 2);
        assertEquals("广东省  深圳市  南山区", text(edit, R.id.tv_address_edit_place));

        controller.resume();
        assertEquals(Arrays.asList("张三  13800000001\n广东省  深圳市  南山区  科技园1号"), rows(list));
        list.findViewById(R.id.ll_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void missingFieldIsRefusedAndNothingSaved() {
        String[][] cases = {
                {"", "13800000001", "北京市  北京市  东城区", "1号"},
                {"张三", "", "北京市  北京市  东城区", "1号"},
                {"张三", "13800000001", "", "1号"},
                {"张三", "13800000001", "北京市  北京市  东城区", ""}};
        for (String[] c : cases) {
            AddressEdit edit = Robolectric.buildActivity(AddressEdit.class).setup().get();
            type(edit, c[0], c[1], c[3]);
            ((TextView) edit.findViewById(R.id.tv_address_edit_place)).setText(c[2]);
            edit.findViewById(R.id.btn_save_address).performClick();
            assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());
            assertEquals("", saved());
        }
    }

    @Test
    public void secondAddressJoinsFirstAndFormOpensWithLastOne() {
        saveAddress(null, "张三", "13800000001", "科技园1号", 1, 1, 2);

        AddressEdit again = Robolectric.buildActivity(AddressEdit.class).setup().get();
        assertEquals("张三", text(again, R.id.tv_address_edit_username));
        assertEquals("13800000001", text(again, R.id.tv_address_edit_mobile));
        assertEquals("广东省  深圳市  南山区", text(again, R.id.tv_address_edit_place));
        assertEquals("科技园1号", text(again, R.id.tv_address_edit_place_detial));

        // a city without districts (东莞市) still gives a place
        saveAddress(null, "李四", "13900000002", "东城街道2号", 1, 2, 0);
        assertEquals(2, saved().split("##").length);
        assertEquals("李四", text(Robolectric.buildActivity(AddressEdit.class).setup().get(), R.id.tv_address_edit_username));

        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        String second = "李四  13900000002\n广东省  东莞市    东城街道2号";
        assertEquals(Arrays.asList(second), rows(list));
        list.findViewById(R.id.btn_more_address).performClick();
        assertEquals(Arrays.asList(second, "张三  13800000001\n广东省  深圳市  南山区  科技园1号"), rows(list));
    }
}
