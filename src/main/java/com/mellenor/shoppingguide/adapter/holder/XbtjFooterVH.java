package com.mellenor.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.x;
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
     * Static fields. Each new footer replaces both references, so they always point at the views
     * of the most recently created footer.
     */
    public static LinearLayout yesterdayLayout;
    public static Button loadButton;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // Full width, with height wrapping the content.
        itemView.setLayoutParams(new x.a_2(x.a_2.MATCH_PARENT, x.a_2.WRAP_CONTENT));

        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);

    }

    /**
     * Call this after construction. The listener goes on whichever button the static field holds
     * at call time, and a click runs YesterdayPresenter.loadYesterday().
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
