package io.rong.fast.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torritor.atongmuteacher.R;
import com.torritor.cube.activity.RoundImageView;

import io.rong.fast.DraggableFlagView;

import java.util.ArrayList;

public class StudentListAdapetr extends BaseAdapter {
    private ArrayList<Kid> mdata;
    private LayoutInflater mLayoutInflater;
    private Activity context;

    public StudentListAdapetr(Activity context, ArrayList<Kid> names) {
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
            convertView = mLayoutInflater.inflate(R.layout.item_kid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleTextView1 = (TextView) convertView.findViewById(R.id.txt1);
            viewHolder.riv= (RoundImageView) convertView.findViewById(R.id.iv_user);
            viewHolder.dfv= (DraggableFlagView) convertView.findViewById(R.id.main_dfv);
            convertView.setTag(viewHolder);
        }

        viewHolder.titleTextView1.setText(mdata.get(position).getKidName());

        if(mdata.get(position).getCount()==0){
            viewHolder.dfv.setVisibility(View.GONE);
        }else{
            viewHolder.dfv.setText(mdata.get(position).getCount()+"");
            viewHolder.dfv.setVisibility(View.VISIBLE);
        }

        if (mdata.get(position).getAvatar()!=null&&!mdata.get(position).getAvatar().equals("")) {
            ImageLoader.getInstance().displayImage(context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("photoServer", "http://203.0.113.10:6101")+"/photoserver/photo/getPhoto?photoId="+mdata.get(position).getAvatar(), viewHolder.riv, new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default_students)//默认图片
                    .showImageForEmptyUri(R.drawable.img_default_students)//url爲空會显示该图片，自己放在drawable里面的
                    .showImageOnFail(R.drawable.img_default_students)//加载图片出现问题会显示该图片
                    .cacheInMemory(false)//不缓存在内存
                    .cacheOnDisc(false)//不缓存到sd卡
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build());
        } else {
            viewHolder.riv.setImageResource(R.drawable.img_default_students);
        }

        return convertView;
    }

    public void setData(ArrayList<Kid> data) {
        this.mdata = data;
    }

    static class ViewHolder {
        TextView titleTextView1;
        RoundImageView riv;
        DraggableFlagView dfv;
    }

}
