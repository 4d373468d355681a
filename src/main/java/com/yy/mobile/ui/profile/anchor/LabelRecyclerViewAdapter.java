/*
 * Shows a list of text labels in a RecyclerView, one row per string, each row inflated from the
 * label item layout and held by ViewHolder. setData swaps in a new list and rebinds every row.
 * onBindViewHolder sets a row's text and then gives it a random pairing of background drawable and
 * text color, picked again on every bind.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionmain.R;

import java.util.ArrayList;

public class LabelRecyclerViewAdapter extends RecyclerView.Adapter<LabelRecyclerViewAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called. setData stores
     * the caller's list object itself, and a null list would make getItemCount throw a
     * NullPointerException.
     */
    ArrayList<String> mData = new ArrayList<>();
    Context mContext;

    FragmentManager fragmentManager;

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    long anchorUid;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    Activity mActivity;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setData(ArrayList<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    @Override
    public void onBindViewHolder(LabelRecyclerViewAdapter.ViewHolder holder, final int position) {
        if (position > mData.size()) return;
        final String label = mData.get(position);
        holder.labelTv.setText(label);
        // The style is drawn again on every bind, so a row that scrolls out of view and back can
        // come back in different colors.
        setRandomStyle(holder.labelTv);
    }



    @Override
    public int getItemCount() {
        // Both branches return the list size, so the row count is the label count whether or not
        // anchorUid equals the logged-in uid.
        if (anchorUid != LoginUtil.getUid()) {
            return mData.size();
        } else {
            return mData.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View labelLayout;
        public TextView labelTv;

        public ViewHolder(View view) {
            super(view);
            // The views are looked up once per holder and reused on every later bind of that
            // holder.
            labelLayout = view.findViewById(R.id.label_layout);
            labelTv = view.findViewById(R.id.label_tv);
        }
    }

    public LabelRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public LabelRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_document_label, null);
        return new LabelRecyclerViewAdapter.ViewHolder(v);
    }

    private void setRandomStyle(TextView textView) {
        int[] backgroundDrawables = {R.drawable.anchor_label_color_1_selector,
                R.drawable.anchor_label_color_2_selector,
                R.drawable.anchor_label_color_3_selector,
                R.drawable.anchor_label_color_4_selector,
                R.drawable.anchor_label_color_5_selector,
                R.drawable.anchor_label_color_6_selector,
                R.drawable.anchor_label_color_7_selector,
                R.drawable.anchor_label_color_8_selector};

        ArrayList<String> colors = new ArrayList<>();
        colors.add(0, "#8a73f0");
        colors.add(1, "#fe5590");
        colors.add(2, "#1aabff");
        colors.add(3, "#ff4848");
        colors.add(4, "#ff9320");
        colors.add(5, "#19cb97");
        colors.add(6, "#f9bb00");
        colors.add(7, "#fb60ee");

        // Math.random() is in [0, 1), so multiplying by 8 and truncating gives 0 to 7. For
        // example, 0.3 gives 2.4, which truncates to 2 and picks the third drawable with
        // "#1aabff". Because one index feeds both arrays, the background and text color stay
        // paired, and both must keep exactly eight entries.
        int num = (int) (Math.random() * 8);
        textView.setBackgroundResource(backgroundDrawables[num]);
        textView.setTextColor(Color.parseColor(colors.get(num)));
    }

}
