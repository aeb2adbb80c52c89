package com.mellenor.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.presenter.apresenter.YesterdayPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    /**
     * Static, for YesterdayPresenter: each new footer replaces it, so it points at the most recently
     * created footer's layout until the new-arrivals list of that screen releases it.
     */
    public static LinearLayout yesterdayLayout;
    public Button loadButton;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // Full width, with height wrapping the content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        yesterdayLayout = itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadButton = itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);

    }

    /**
     * Call this after construction. The listener goes on this footer's button, and a click runs
     * YesterdayPresenter.loadYesterday().
     */
    public void bindLoadClick(){
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YesterdayPresenter.loadYesterday();
            }
        });
    }

}
