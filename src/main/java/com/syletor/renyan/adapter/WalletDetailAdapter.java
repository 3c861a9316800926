/*
 * Lists reward orders as rows showing a title and a signed yuan amount. onBindViewHolder maps each
 * order type to a label and a sign, and statusLabel adds a pending or failed suffix.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.entities.RewardOrder;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor argument replaces this empty list, so the caller's list is used directly,
     * and it must not be null for getItemCount.
     */
    private List<RewardOrder> rewards = new ArrayList<>();
    private Context context;

    public WalletDetailAdapter(Context context, List<RewardOrder> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_wallet_detail, parent, false);
        return new MViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MViewHolder.
        MViewHolder mHolder = (MViewHolder) holder;
        RewardOrder order = rewards.get(position);
        // Type -1 is a reward received (+), 0 a reward given to others (-), 1, 3 and 5 are top-ups
        // (+), and 2, 4 and 6 are withdrawals (-). Any other type sets nothing, so a recycled row
        // keeps its previous text.
        switch (order.getType()) {
            case -1:
                mHolder.title.setText("获得赞赏" + statusLabel(order.getStatus()));
                // Division binds tighter than string concatenation, so value is divided by 100
                // before the sign and 元 are joined on.
                mHolder.price.setText("+" + order.getValue() / 100 + "元");
                break;
            case 0:
                mHolder.title.setText("赞赏他人" + statusLabel(order.getStatus()));
                mHolder.price.setText("-" + order.getValue() / 100 + "元");
                break;
            case 1:
                mHolder.title.setText("充值" + statusLabel(order.getStatus()));
                mHolder.price.setText("+" + order.getValue() / 100 + "元");
                break;
            case 2:
                mHolder.title.setText("提现" + statusLabel(order.getStatus()));
                mHolder.price.setText("-" + order.getValue() / 100 + "元");
                break;
            case 3:
                mHolder.title.setText("充值" + statusLabel(order.getStatus()));
                mHolder.price.setText("+" + order.getValue() / 100 + "元");
                break;
            case 4:
                mHolder.title.setText("提现" + statusLabel(order.getStatus()));
                mHolder.price.setText("-" + order.getValue() / 100 + "元");
                break;
            case 5:
                mHolder.title.setText("充值" + statusLabel(order.getStatus()));
                mHolder.price.setText("+" + order.getValue() / 100 + "元");
                break;
            case 6:
                mHolder.title.setText("提现" + statusLabel(order.getStatus()));
                mHolder.price.setText("-" + order.getValue() / 100 + "元");
                break;
        }
    }

    /**
     * Status 1 adds (待支付) for pending payment and 2 adds (失败) for failed; any other status adds
     * nothing.
     */
    private String statusLabel(int status) {
        String statusLabel = "";
        if (status == 1) statusLabel = "(待支付)";
        else if (status == 2) statusLabel = "(失败)";
        return statusLabel;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * As an inner class, each holder also keeps a reference to the adapter.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.price)
        TextView price;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
