/*
 * Drives the personal-centre tab: it inflates its layout, binds seventeen views, wires eleven
 * clickable rows to itself, and hands each user action to a PersonalPresenter. The presenter is
 * built with this fragment as its ReminderView. That lets it reach the host activity and the
 * cache-size, version, version-row and logo views through the getters. Loading waits on two flags,
 * isVisibleToUser and isViewCreated, so presenter.loadData runs only once the view exists and the
 * tab is visible.
 */
package com.mellenor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.presenter.fpresenter.PersonalPresenter;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.PersonalPresenterContract;
import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.fragment.view.ReminderView;

/**
 * @Description 个人中心
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, ReminderView {

    /**
     * Filled by the view binder from the layout ids in the annotations. All are null before
     * binding and after onDestroyView.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    /**
     * Set only by initPresenter. loadDataIfReady and onClick dereference it, so initPresenter must
     * have run before either.
     */
    private PersonalPresenterContract presenter;

    /**
     * Returns true for any key code other than back. The event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * param1 is stored in the arguments under the key "tag", which Android keeps with the fragment
     * when it is recreated, unlike a constructor argument.
     */
    public static IndexPersonalFragment newInstance(String param1) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", param1);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both flags must be true; a call with either false does nothing. This lets it be called
     * wherever one flag changes, and only a call that finds both set reaches presenter.loadData.
     */
    @Override
    protected void loadDataIfReady() {
        if (isVisibleToUser && isViewCreated) {
            presenter.loadData();
        }
    }

    @Override
    protected void setupListeners() {
        // Only these eleven rows get the listener. The logo, text views and version row are not
        // clickable here, so onClick has no case for them.
        linearToMyorder.setOnClickListener(this);//用户订单
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // The flag is set after the listeners and then checked at once, so if the tab is already
        // visible, loading starts now.
        isViewCreated = true;
        loadDataIfReady();
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter the ReminderView callbacks.
        presenter = new PersonalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the superclass, so the fields are filled only after
        // super.onCreateView returns. setupListeners reads them and must not run before that.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The version reminder shows only when the server has a newer version; the latest version's
     * name goes to the version notification.
     */
    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getNewVersionRemindView() {
        return tvPersonalVersionNameRemind;
    }

    /**
     * 初始化View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container supplies only layout parameters and the fragment
        // manager attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getLatestVersionView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls every bound field.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getImageView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall through and do nothing. Rows are sent three ways: openPage with
        // one code per info page, openOrderPage with one code per order page, and direct calls for
        // cache, share and update. For example, tapping linear_to_mycar calls
        // openOrderPage(30001).
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(30004);
                break;
        }
    }
}
