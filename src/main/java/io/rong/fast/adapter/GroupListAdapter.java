package io.rong.fast.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritor.atongmuteacher.R;

import io.rong.fast.DraggableFlagView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class GroupListAdapter extends BaseAdapter {
    private ArrayList<Group> mdata;
    private LayoutInflater mLayoutInflater;
    private Activity context;

    public GroupListAdapter(Activity context, ArrayList<Group> names) {
        this.mdata = names;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context=context;
    }

    public int getCount() {
        return mdata == null ? 0 : mdata.size();
    }

    public Object getItem(int position) {
        return mdata != null&&position<mdata.size()? mdata.get(position) : null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.item_group_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleTextView1 = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.dfv= (DraggableFlagView) convertView.findViewById(R.id.main_dfv);
            convertView.setTag(viewHolder);
        }

        viewHolder.titleTextView1.setText(mdata.get(position).getGroupName());
        int count=0;
        try{
            for(int i=0;i<mdata.get(position).getClazzs().size();i++){
                count=count+ RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.GROUP,mdata.get(position).getClazzs().get(i).getGroupId());
            }
        }catch (Exception e){}
        if(count<0){
            count=0;
        }
        if(count==0){
            viewHolder.dfv.setVisibility(View.GONE);
        }else{
            viewHolder.dfv.setText(count+"");
            viewHolder.dfv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setData(ArrayList<Group> data) {
        this.mdata = data;
    }

    static class ViewHolder {
        TextView titleTextView1;
        DraggableFlagView dfv;
    }

}
