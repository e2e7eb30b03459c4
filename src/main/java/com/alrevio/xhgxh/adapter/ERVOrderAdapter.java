package com.alrevio.xhgxh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.bean.OrderDataBean;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

/**
 * Shows one order per row: its number, status, phone model, rent and time.
 */
public class ERVOrderAdapter extends CommonAdapter<OrderDataBean.DataBean, ERVOrderAdapter.ERVH_Order> {

    @Override
    public ERVH_Order createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.item_order, parent);
        return new ERVH_Order(view);
    }

    @Override
    public void bindCustomViewHolder(ERVH_Order holder, OrderDataBean.DataBean data, int position) {
        holder.number.setText("订单号：" + data.getOrderNumber());
        holder.status.setText(data.getStatus());
        holder.phone.setText(data.getCellphoneName());
        holder.price.setText("租金：" + data.getTypePrice() + " 元");
        holder.time.setText(data.getShowTime());
    }

    class ERVH_Order extends BaseViewHolder {
        private TextView number;
        private TextView status;
        private TextView phone;
        private TextView price;
        private TextView time;

        public ERVH_Order(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_order_number);
            status = itemView.findViewById(R.id.tv_order_status);
            phone = itemView.findViewById(R.id.tv_order_phone);
            price = itemView.findViewById(R.id.tv_order_price);
            time = itemView.findViewById(R.id.tv_order_time);
        }
    }
}
