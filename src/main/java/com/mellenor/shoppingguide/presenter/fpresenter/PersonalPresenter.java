/*
 * Drives the Me tab. loadData shows the cache size and the installed version name, then asks the
 * server for the latest version and shows the reminder only when it is newer. The same version
 * request backs checkUpdate, and PageUrl backs the page links and sharing. The cache size is
 * measured by walking the cache directory, and clearing it deletes everything under it.
 */
package com.mellenor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.dataoke.shoppingguide.app556689.R;
import com.mellenor.shoppingguide.api.ApiClient;
import com.mellenor.shoppingguide.api.SignUtil;
import com.mellenor.shoppingguide.model.VersionBean;
import com.mellenor.shoppingguide.model.response.Response;
import com.mellenor.shoppingguide.presenter.fpresenter.contract.PersonalPresenterContract;
import com.mellenor.shoppingguide.ui.fragment.view.ReminderView;
import com.mellenor.shoppingguide.ui.widget.toast.ToastUtil;
import com.mellenor.shoppingguide.util.web.UrlOpener;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The Me tab: the cache size, this version's name, whether the server has a newer one (its
 * reminder and name), clearing the cache, sharing, the update check and the pages
 * the server gives for each code.
 */
public class PersonalPresenter implements PersonalPresenterContract {
    private final ReminderView view;

    public PersonalPresenter(ReminderView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getCacheSizeView().setText(cacheSize());
        view.getVersionNameView().setText("V" + localVersion().versionName);
        loadVersion(new Action1<VersionBean>() {
            @Override
            public void call(VersionBean latest) {
                // Only a higher server code counts as newer; an equal or lower one hides both the
                // reminder and the latest name.
                boolean newer = latest.getCode() > localVersion().versionCode;
                view.getNewVersionRemindView().setVisibility(newer ? View.VISIBLE : View.GONE);
                view.getLatestVersionView().setVisibility(newer ? View.VISIBLE : View.GONE);
                view.getLatestVersionView().setText("V" + latest.getName());
            }
        });
    }

    @Override
    public void openPage(int code) {
        // The code serves both as the page code string and as the from value: 3 becomes "3" and 3.
        PageUrl.open(view.getHostActivity(), String.valueOf(code), code);
    }

    @Override
    public void openOrderPage(int code) {
        // Same as openPage.
        PageUrl.open(view.getHostActivity(), String.valueOf(code), code);
    }

    @Override
    public void clearCache() {
        // Empties the cache directory but keeps it; the size is measured again afterwards, so the
        // text shows what is left.
        delete(view.getHostActivity().getCacheDir());
        view.getCacheSizeView().setText(cacheSize());
        ToastUtil.show(view.getHostActivity().getString(R.string.cache_cleared));
    }

    @Override
    public void share() {
        final Activity activity = view.getHostActivity();
        PageUrl.load(activity, "share", new Action1<String>() {
            @Override
            public void call(String url) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The share text, a space, then the address.
                send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " " + url);
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        loadVersion(new Action1<VersionBean>() {
            @Override
            public void call(VersionBean latest) {
                // For a newer version it toasts the name and opens the version's URL; otherwise it
                // toasts that this one is the latest.
                if (latest.getCode() > localVersion().versionCode) {
                    ToastUtil.show(activity.getString(R.string.version_new, latest.getName()));
                    UrlOpener.open(activity, latest.getUrl(), 0);
                } else {
                    ToastUtil.show(activity.getString(R.string.version_latest));
                }
            }
        });
    }

    /**
     * Only a successful answer reaches the callback; a failure is just printed, so a failed check
     * shows nothing.
     */
    private void loadVersion(final Action1<VersionBean> callback) {
        ApiClient.create(ApiClient.BASE)
                .getVersion(SignUtil.sign(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<VersionBean>>() {
                    @Override
                    public void call(Response<VersionBean> response) {
                        callback.call(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private PackageInfo localVersion() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so the checked exception is only
            // rewrapped.
            throw new IllegalStateException(e);
        }
    }

    private String cacheSize() {
        double kb = size(view.getHostActivity().getCacheDir()) / 1024.0;
        // Below 1024 KB it shows KB, else MB. 512000 bytes gives 500.0KB; 1536000 bytes gives 1500
        // KB, which becomes 1.5MB.
        return kb < 1024 ? String.format(Locale.US, "%.1fKB", kb) : String.format(Locale.US, "%.1fMB", kb / 1024);
    }

    private static long size(File file) {
        // listFiles gives null for a plain file, so that file's length is taken; directories add
        // up their children recursively.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first, so each directory is empty by the time it is
                // deleted.
                delete(child);
                child.delete();
            }
        }
    }
}
