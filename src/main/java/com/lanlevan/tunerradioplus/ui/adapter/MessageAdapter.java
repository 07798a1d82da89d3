/*
 * RecyclerView adapter that binds each notice in the caller's list to a row and forwards row
 * clicks, with the clicked position, to the listener set on it.
 */
package com.lanlevan.tunerradioplus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.data.bean.MessageBean.DataBean.SystemBean;

import java.util.List;

/**
 * A row per notice: its text, its song and an unread mark.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final Context context;
    /**
     * This is the caller's list itself, not a copy, and getDatas returns it too; after changing
     * it, call a notify method so the rows match.
     */
    private final List<SystemBean> datas;
    private IItemOnClickListener listener;

    public MessageAdapter(Context context, List<SystemBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<SystemBean> getDatas() {
        return datas;
    }

    public void setiItemOnClickListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        SystemBean bean = datas.get(position);
        holder.content.setText(bean.getContent());
        holder.song.setText(bean.getOwn_songname());
        // The mark shows only when unread is exactly 1; any other value hides it.
        holder.unread.setVisibility(bean.getUnread() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Clicks made before a listener is set are ignored.
            if (listener != null) {
                // getAdapterPosition is read at click time, so a row moved by later inserts or
                // removals reports its current index; it is -1 (NO_POSITION) while a change is
                // still waiting for layout.
                listener.itemOnClickListener(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface IItemOnClickListener {
        void itemOnClickListener(View v, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView song;
        final View unread;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on every bind.
            content = itemView.findViewById(R.id.tv_content);
            song = itemView.findViewById(R.id.tv_song);
            unread = itemView.findViewById(R.id.tv_unread);
        }
    }
}
