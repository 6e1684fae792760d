/*
 * Binds a list of MessageListModel rows in a way chosen by mType. "班级消息" and "消息" rows show the
 * sender, title, send time and a read/unread badge, and tapping a row opens MessageDetailActivity
 * for that message's uuid. "详情" uses a detail layout that binds a fixed date and text plus a reply
 * button that opens PublishInfoActivity. Any other type inflates the plain item layout but binds
 * nothing. The row count always comes from models, whatever the type.
 */
package com.obbetro.college.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetro.college.R;
import com.obbetro.college.company.activity.PublishInfoActivity;
import com.obbetro.college.home.activity.MessageDetailActivity;
import com.obbetro.college.home.viewholder.MessageViewHolder;
import com.gartavio.gartavio_business.HomeEngineData.Models.MessageListModel;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    /**
     * Starts empty so the adapter can count rows before any data is set.
     */
    private ArrayList<MessageListModel> models=new ArrayList<>();

    public ArrayList<MessageListModel> getMessageData() {
        return models;
    }

    public void setMessageData(ArrayList<MessageListModel> models) {
        // Replaces the reference without notifying observers; null is allowed, since getItemCount
        // counts it as zero rows.
        this.models = models;
    }

    private Context context;
    private String mType;

    public MessageAdapter(Context context, String type) {
        this.context = context;
        mType = type;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Calling equals on the literal means a null mType takes the else branch instead of
        // throwing; every type except "详情", including both list types, uses item_message.
        if ("详情".equals(mType)) {
            return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_detail,
                    parent, false));
        } else {
            return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message,
                    parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        if ("班级消息".equals(mType)) {
            // The sender name is shown after the sender label.
            holder.getTv_msg_type().setText("发信人: "+models.get(position).getSendUserName());
            holder.getTv_msg_title().setText(models.get(position).getTitle());
            holder.getTv_msg_time().setText(models.get(position).getSendTime());
            // Read status: "2" unread, "1" read
            switch (models.get(position).getReadStatus()){
                // Statuses other than "2" and "1" set nothing, so the badge keeps whatever a
                // recycled holder last showed.
                case "2":
                    holder.getClv_corner().setFillColor(context.getResources().getColor(R.color.cl_ff8d0f));
                    holder.getClv_corner().setText1("未读");
                    break;
                case "1":
                    holder.getClv_corner().setFillColor(context.getResources().getColor(R.color.cl_ffd2d2d2));
                    holder.getClv_corner().setText1("已读");
                    break;
            }
            // The teacher line is hidden in both list modes.
            holder.getTv_msg_teacher().setVisibility(View.GONE);
            holder.getRl_message_item().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time and the model is read again when the row
                    // is tapped.
                    MessageDetailActivity.actionStart(context,models.get(position).getUuid());
                }
            });
        } else if ("消息".equals(mType)) {
            switch (models.get(position).getMessageType()){
                case "0":
                    break;
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
            }
            switch (models.get(position).getReadStatus()){
                case "2":
                    holder.getClv_corner().setFillColor(context.getResources().getColor(R.color.cl_ff8d0f));
                    holder.getClv_corner().setText1("未读");
                    break;
                case "1":
                    holder.getClv_corner().setFillColor(context.getResources().getColor(R.color.cl_ffd2d2d2));
                    holder.getClv_corner().setText1("已读");
                    break;
            }

            // Same fields as in the class-message branch, bound after the badge.
            holder.getTv_msg_type().setText("发信人: "+models.get(position).getSendUserName());
            holder.getTv_msg_title().setText(models.get(position).getTitle());
            holder.getTv_msg_time().setText(models.get(position).getSendTime());
            holder.getTv_msg_teacher().setVisibility(View.GONE);
            holder.getRl_message_item().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDetailActivity.actionStart(context,models.get(position).getUuid());
                }
            });
        } else if ("详情".equals(mType)) {
            // Detail rows ignore the model at position, but their count still comes from models,
            // so three messages give three identical rows.
            holder.getTv_msg_detail_time().setText("2018-01-20");
            holder.getTv_msg_detail_content().setText("机器人应用与通信课程已购买成功机器人应用");
            holder.getTv_msg_detail_reply().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishInfoActivity.actionStart(context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which setMessageData can store, counts as zero rows.
        return models!=null?models.size():0;
    }
}
