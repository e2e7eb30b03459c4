/*
 * Tests the orders tab list, read through MainBase.Rows. A single application shows as one order
 * whose status follows the schedule, and eleven orders are paged ten at a time, newest first.
 */
package com.alrevio.xhgxh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // Only the digits of the price label are compared, so any currency sign or suffix is
        // ignored.
        assertEquals("2800", list.text(0, R.id.tv_order_price).replaceAll("\\D", ""));
        assertEquals("提交申请", list.text(0, R.id.tv_order_status));

        // Advancing the schedule one stage and pulling to refresh must move the order's status to
        // the next step.
        BackendStub.advanceSchedule(userId);
        list.pull();
        settle();
        assertEquals(1, list.count());
        assertEquals("资料审核", list.text(0, R.id.tv_order_status));
    }

    @Test
    public void ordersNewestFirstAFailedPageComesOnTheNextLoadAndATabReturnStartsAtTheTop() throws Exception {
        String userId = signIn("13800000000");
        for (int i = 0; i < 11; i++) BackendStub.addOrder(userId);
        MainActivity tab = main(2);
        Rows list = new Rows(tab.findViewById(R.id.erv_orders));
        assertEquals(10, list.count());
        assertEquals("订单号：ZL00000011", list.text(0, R.id.tv_order_number));

        // The offline page adds nothing; the next load brings the eleventh, oldest order.
        list.more(true);
        assertEquals(10, list.count());
        assertTrue(toast().contains("127.0.0.1"));
        list.more(false);
        assertEquals(11, list.count());
        assertEquals("订单号：ZL00000001", list.text(10, R.id.tv_order_number));

        // Leaving the tab and returning reloads from the first page, so the count drops back to
        // ten.
        select(tab, 0);
        select(tab, 2);
        assertEquals(10, list.count());
        assertEquals("订单号：ZL00000011", list.text(0, R.id.tv_order_number));
    }
}
