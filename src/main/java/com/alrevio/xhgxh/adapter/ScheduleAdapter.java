/*
 * Draws the steps of an authentication progress list, one row for each AuthenProData.DataBean.
 * Each row gets a status icon chosen from the caller's images list, plus the step's name and show
 * time, and every row except the last has a vertical connector below it. The images list is
 * indexed by status for some rows and by position for others, so the order the caller gives it
 * decides which icon each row shows.
 */
package com.alrevio.xhgxh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.bean.AuthenProData;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.VH_Schedule> {

    private List<AuthenProData.DataBean> scheduleDatas;
    private Context mContext;
    /**
     * Image sources loaded through Glide. Index 0 is used for status 0 and index 1 for status 1.
     */
    private List<Integer> images;

    public ScheduleAdapter(List<AuthenProData.DataBean> scheduleData, List<Integer> images, Context context) {
        this.scheduleDatas = scheduleData;
        this.mContext = context;
        this.images=images;
    }

    @Override
    public VH_Schedule onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new VH_Schedule(view);
    }

    @Override
    public void onBindViewHolder(VH_Schedule holder, int position) {

        // getStatus must not be null, because equals is called on it.
        if (scheduleDatas.get(position).getStatus().equals("0")) {
            Glide.with(mContext).load(images.get(0)).into(holder.imageView);

        } else if (scheduleDatas.get(position).getStatus().equals("1")) {

            Glide.with(mContext).load(images.get(1)).into(holder.imageView);

        } else {
            // Any other status uses the image at the row's own index. For example, a row at
            // position 3 with status 2 loads images.get(3), so the list needs an entry at every
            // such position.
            Glide.with(mContext).load(images.get(position)).into(holder.imageView);
        }


        holder.title.setText(scheduleDatas.get(position).getName());
        holder.time.setText(scheduleDatas.get(position).getShowTime());
        // The last step has no connecting line below it
        if (position+1==scheduleDatas.size()){
            holder.iv_schedule_vertical.setVisibility(View.GONE);
        } else {
            // The line is set in both branches because holders are recycled. A holder last used
            // for the final row would otherwise keep its line hidden.
            holder.iv_schedule_vertical.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows.
        return scheduleDatas == null ? 0 : scheduleDatas.size();
    }

    public class VH_Schedule extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private TextView time;
        private ImageView iv_schedule_vertical;

        public VH_Schedule(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_schedule);
            iv_schedule_vertical=itemView.findViewById(R.id.iv_schedule_vertical);
            title = itemView.findViewById(R.id.tv_schedudle_title);
            time = itemView.findViewById(R.id.tv_schedule_time);


        }
    }
}
