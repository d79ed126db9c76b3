/*
 * Runs a discovery tab that lists ten articles and has three buttons, each tap leading through an
 * ad to a screen. A tap stores its choice in selectedOption (and, for the list, the tapped article
 * in selectedItem) and then calls showAd. onAdClosed reads those fields to decide what to open.
 * For the two storage-bound choices, it first asks through a confirm dialog and then requests the
 * storage permission. So the two fields are the only state passed between the tap and the post-ad
 * action, and they must be set before showAd runs.
 */
package tai.wifi.sundry.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.internet.key.manager.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.melrivel.pickmedialib.util.PermissionUtils;

import java.util.List;

import tai.wifi.sundry.helper.AssetHelper;
import tai.wifi.sundry.activty.ArticleDetailActivity;
import tai.wifi.sundry.activty.CheckFileActivity;
import tai.wifi.sundry.activty.SpActivity;
import tai.wifi.sundry.activty.SplbActivity;
import tai.wifi.sundry.ad.AdFragment;
import tai.wifi.sundry.adapter.ZxAdapter;
import wifi.sundry.entity.WifiArticle;

/**
 * Tab with three buttons and an article list. Every tap records a choice in selectedOption, and
 * onAdClosed acts on the recorded choice after the ad.
 */
public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;

    /**
     * All three buttons share this handler. An unknown id returns before showAd and
     * leaves the previous choice unchanged.
     */
    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                selectedOption = 0;
                break;
            case R.id.qib2:
                selectedOption = 1;
                break;
            case R.id.qib3:
                selectedOption = 2;
                break;
            default:
                return;
        }
        showAd();
    }

    @BindView(R.id.ivline)
    ImageView ivline;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.list)
    RecyclerView rv;
    /**
     * Holds 0 to 2 for the buttons and 3 for a list item; the starting -1 falls to the default
     * case of onAdClosed, so an ad closed before any tap opens nothing.
     */
    int selectedOption = -1;
    /**
     * Filled only by the list click handler and read only by case 3, so it keeps the last tapped
     * article until another is tapped.
     */
    WifiArticle selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initData() {
        topbar.setTitle("发现");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        ZxAdapter adapter = new ZxAdapter();
        rv.setAdapter(adapter);
        List<WifiArticle> articles = WifiArticle.getArticles();
        // Shows the entries at indexes 5 through 14, ten articles; if getArticles returns fewer
        // than 15, subList throws IndexOutOfBoundsException and the tab fails to set up.
        adapter.setList(articles.subList(5, 15));
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) -> {
            // The option and the item are set together, so case 3 of onAdClosed finds
            // selectedItem filled in.
            selectedOption = 3;
            // i is the adapter position within the ten-item sublist, so position 0 maps to the
            // article at index 5 of the full list.
            selectedItem = adapter.getItem(i);
            showAd();
        });
    }

    @Override
    protected void onAdClosed() {
        QMUIDialog.MessageDialogBuilder qmuiDialog;
        // Cases 0 and 2 break so their dialog is shown below. Cases 1, 3 and default return
        // because they open no dialog, so qmuiDialog is always assigned when show() is reached.
        switch (selectedOption) {
            case 0:
                // The dialog cannot be cancelled by back or outside taps, so the user must pick
                // one of its two actions; the cancel action only dismisses and nothing is opened.
                qmuiDialog = new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle("提示").setCancelable(false).setMessage("访问本地视频，需要获取存储权限，是否授权").addAction("取消",
                        (dialog, index) -> dialog.dismiss()).addAction(0, "确定", 0
                        , (dialog, index) -> {
                            dialog.dismiss();
                            // The target screen opens only from the onGranted() callback, which is
                            // reached through the dialog's confirm button.
                            PermissionUtils.request(activity, "访问本地视频", new PermissionUtils.Callback() {
                                @Override
                                public void onDenied() {

                                }

                                @Override
                                public void onGranted() {
                                    SpActivity.launch(activity);
                                }
                            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        });
                break;
            case 1:
                // Opens its screen directly with no dialog or permission request.
                SplbActivity.start(activity);
                return;
            case 2:
                // Same dialog and permission flow as case 0, but worded for local novels and
                // ending in the file-check screen instead.
                qmuiDialog = new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle("提示").setCancelable(false).setMessage("访问本地小说，需要获取存储权限，是否授权").addAction("取消",
                        (dialog, index) -> dialog.dismiss()).addAction(0, "确定", 0
                        , (dialog, index) -> {
                            dialog.dismiss();
                            PermissionUtils.request(activity, "访问本地小说", new PermissionUtils.Callback() {
                                @Override
                                public void onDenied() {

                                }

                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(activity, CheckFileActivity.class);
                                    // The title, kind and type extras are what the file-check
                                    // screen receives for this entry; here the kind is "txt" and
                                    // the type is 3.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "文本");
                                    bundle.putString("kind", "txt");
                                    bundle.putInt("type", 3);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        });
                break;
            case 3:
                // The second argument is the text that AssetHelper.readAsset returns for the
                // article's contentUrl, not the path itself.
                ArticleDetailActivity.start(activity, selectedItem.title, AssetHelper.readAsset(selectedItem.contentUrl));
                return;
            default:
                return;
        }
        qmuiDialog.show();
    }
}
