package io.rong.fast.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torritor.atongmuteacher.R;
import com.torritor.cube.activity.RoundImageView;
import com.torritor.cube.application.MyApplication;

import java.util.ArrayList;

public class ContactsAdapter extends BaseAdapter {
    private ArrayList<Contacts> mdata;
    private LayoutInflater mLayoutInflater;
    private Activity context;

    public ContactsAdapter(Activity context, ArrayList<Contacts> names) {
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
            convertView = mLayoutInflater.inflate(R.layout.item_contacts, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleTextView1 = (TextView) convertView.findViewById(R.id.txt1);
            viewHolder.titleTextView2 = (TextView) convertView.findViewById(R.id.txt2);
            viewHolder.riv = (RoundImageView) convertView.findViewById(R.id.iv_user);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_dial);
            convertView.setTag(viewHolder);
        }

        viewHolder.titleTextView1.setText(mdata.get(position).getName());
        viewHolder.titleTextView2.setText(mdata.get(position).getPhoneNumber());

        if (mdata.get(position).getAvatar()!=null&&!mdata.get(position).getAvatar().equals("")) {
            ImageLoader.getInstance().displayImage(context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("photoServer", "http://203.0.113.10:6101")+"/photoserver/photo/getPhoto?photoId="+mdata.get(position).getAvatar(), viewHolder.riv, new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default_parents)//默认图片
                    .showImageForEmptyUri(R.drawable.img_default_parents)//url爲空會显示该图片，自己放在drawable里面的
                    .showImageOnFail(R.drawable.img_default_parents)//加载图片出现问题会显示该图片
                    .cacheInMemory(false)//不缓存在内存
                    .cacheOnDisc(false)//不缓存到sd卡
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build());
        } else {
            if(mdata.get(position).getType().equals("PARENT"))
                viewHolder.riv.setImageResource(R.drawable.img_default_parents);
            else
                viewHolder.riv.setImageResource(R.drawable.img_default_teacher);
        }

        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean issim = false;
                try{
                    TelephonyManager mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    if(TelephonyManager.SIM_STATE_READY == mgr.getSimState()){
                        issim = true;
                    }else{
                        issim = false;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                if(issim){
                    String phonenum="tel:"+mdata.get(position).getPhoneNumber();
                    Intent phoneintent = new Intent(Intent.ACTION_CALL, Uri.parse(phonenum));
                    context.startActivity(phoneintent);
                }else{
                    MyApplication.showToast(context,"未检测到sim卡");
                }
            }
        });
        return convertView;
    }

    public void setData(ArrayList<Contacts> data) {
        this.mdata = data;
    }

    static class ViewHolder {
        TextView titleTextView1;
        TextView titleTextView2;
        RoundImageView riv;
        ImageView iv;
    }

}
