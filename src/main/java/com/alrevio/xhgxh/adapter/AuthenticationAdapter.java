/*
 * Binds a list of AuthItem entries to the rows of an authentication list. Each row loads the
 * item's image with Glide, shows its title, and sets its button label, go-to arrow and row click
 * from the item's status code and its position. Taps on open rows are passed to the
 * ItemViewOnClickListener set through setItemViewOnClickListener, together with the position the
 * row had when it was bound, so that listener must be set before such a row is tapped. The go-to
 * icon of each bound holder is also collected in the public imageViews list.
 */
package com.alrevio.xhgxh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.bean.AuthItem;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationAdapter extends RecyclerView.Adapter<AuthenticationAdapter.RV_Auth> {


    /**
     * Kept by reference. getItemCount reports zero rows when it is null.
     */
    private List<AuthItem> authItemList;
    private Context context;
    /**
     * Stays null until setItemViewOnClickListener is called, and the click handler of an open row
     * calls through it.
     */
    private ItemViewOnClickListener itemViewOnClickListener;
    /**
     * Gets the go-to icon of every row view once, on its first bind.
     */
    public List<ImageView> imageViews = new ArrayList<>();
    private static final String TAG = "AuthenticationAdapter";



    public AuthenticationAdapter(Context context, List<AuthItem> authItems) {
        this.authItemList = authItems;
        this.context = context;
    }

    @Override
    public RV_Auth onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_authentication, parent, false);
        return new RV_Auth(view);
    }

    @Override
    public void onBindViewHolder(final RV_Auth holder, final int position) {
        // contains uses ImageView identity, so when a recycled holder is bound to a new position
        // nothing is added. The list grows by at most one entry per holder created.
        if (!imageViews.contains(holder.iv_goTo)) {
            imageViews.add(holder.iv_goTo);
        }
        Glide.with(context).load(authItemList.get(position).getImage()).into(holder.imageView);
        holder.textView.setText(authItemList.get(position).getTitle());

        // The first four items show their state from the status code; the rest are always open
        if (position == 0 || position == 1 || position == 2 || position == 3) {

            // getCode must not be null here, because equals is called on it. Code 1 or 2 locks the
            // row, and code 0 or 3 opens it.
            if (authItemList.get(position).getCode().equals("1")) {
                holder.button.setText("正在认证中");
                // setClickable(false) only stops taps on the button itself. The whole row is made
                // inert by clearing its listener below.
                holder.button.setClickable(false);
                holder.ll_auth_goTo.setVisibility(View.GONE);
                // a recycled row may still carry an open row's listener
                holder.itemView.setOnClickListener(null);

            } else if (authItemList.get(position).getCode().equals("2")) {
                holder.button.setText("已认证");
                holder.button.setClickable(false);
                holder.ll_auth_goTo.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);

            } else if (authItemList.get(position).getCode().equals("0") || authItemList.get(position).getCode().equals("3")) {
                // Each open branch sets the label, clickability, arrow and listener together, so a
                // holder recycled from a locked row is reset completely.
                holder.button.setBackground(null);
                holder.button.setText("去认证");
                holder.button.setClickable(true);
                holder.ll_auth_goTo.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: ");
                        // position is the value captured when the row was bound, not looked up at
                        // tap time. For example, a row bound at 5 reports 5 until it is bound
                        // again.
                        itemViewOnClickListener.ivClick(v, position);

                    }
                });

            }

        } else {
            // Rows at position 4 and beyond never read the code and are always open.
            holder.button.setBackground(null);
            holder.button.setText("去认证");
            holder.button.setClickable(true);
            holder.ll_auth_goTo.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: ");
                    itemViewOnClickListener.ivClick(v, position);

                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return authItemList == null ? 0 : authItemList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so later binds only reuse the references.
     */
    public class RV_Auth extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private Button button;
        private ImageView iv_goTo;
        private LinearLayout ll_auth_goTo;


        public RV_Auth(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_auth_image);
            textView = itemView.findViewById(R.id.tv_auth_title);
            button = itemView.findViewById(R.id.btn_auth_click);
            iv_goTo = itemView.findViewById(R.id.iv_auth_goTo);
            ll_auth_goTo=itemView.findViewById(R.id.ll_auth_goTo);


        }
    }



        /**
         * Receives the tapped row view and its bound position. Only open rows call it.
         */
        public interface ItemViewOnClickListener {
            public void ivClick(View view, int position);
        }

        public void setItemViewOnClickListener(ItemViewOnClickListener itemViewOnClickListener){
            this.itemViewOnClickListener=itemViewOnClickListener;
        }

}
