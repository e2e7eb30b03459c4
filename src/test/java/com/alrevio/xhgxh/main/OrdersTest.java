package com.alrevio.xhgxh.main;

import static org.junit.Assert.assertEquals;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;

import org.junit.Test;

public class OrdersTest extends MainBase {

    @Test
    public void ordersTabListsTheUsersOrderAndRefreshes() throws Exception {
        String userId = signIn("13800000000");
        apply(main(0), userId);
        MainActivity tab = main(2);
        Rows list = new Rows(tab.findViewById(R.id.erv_orders));
        assertEquals(1, list.count());
        assertEquals("订单号：ZL00000001", list.text(0, R.id.tv_order_number));
        assertEquals("2800", list.text(0, R.id.tv_order_price).replaceAll("\\D", ""));
        assertEquals("提交申请", list.text(0, R.id.tv_order_status));

        BackendStub.advanceSchedule(userId);
        list.pull();
        settle();
        assertEquals(1, list.count());
        assertEquals("资料审核", list.text(0, R.id.tv_order_status));
    }
}
