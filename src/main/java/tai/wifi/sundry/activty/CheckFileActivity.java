/*
 * Lists files under external storage whose names end in the suffix given by the "kind" extra, or
 * every file when kind is "all". initData reads the extras, sets up the list, then walks storage
 * on a new thread with collectFiles and hands the filled list to the adapter on the UI thread. The
 * documents field is shared between the worker thread, which appends to it, and the UI thread,
 * which receives it only after the walk has returned. Tapping a row records its position and shows
 * an ad, and the position is reset once the ad closes.
 */
package tai.wifi.sundry.activty;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.internet.key.manager.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tai.wifi.sundry.ad.AdActivity;
import tai.wifi.sundry.adapter.CheckFileAdapter;
import wifi.sundry.entity.DocumentModel;

public class CheckFileActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Adapter position of the last tapped row, or -1 when no tap is pending; the click listener
     * sets it and onAdClosed puts it back to -1.
     */
    private int clickedPosition = -1;

    private CheckFileAdapter adapter;
    /**
     * Filled only by collectFiles on the worker thread and handed to the adapter after the walk
     * has finished.
     */
    private List<DocumentModel> documents;
    private File storageRoot;
    /**
     * Value of the "type" extra, copied into each DocumentModel the walk creates.
     */
    private int fileType;


    /**
     * Recursive depth-first walk that appends matches to documents. listFiles() returns null for
     * unreadable directories, so those subtrees are skipped without error. The suffix match is
     * case-sensitive: with "pdf", "a.pdf" is added but "a.PDF" is not. With "all", every file is
     * added.
     */
    private void collectFiles(File directory, String extension, int fileType) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFiles(file, extension, fileType);
                } else if (extension.equals("all") || file.getName().endsWith("." + extension)) {
                    documents.add(new DocumentModel(file.getName(), file.getPath(), fileType));
                }
            }
        }


    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkfile_ui;
    }

    @Override
    protected void initData() {

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);


        // Expects the extras "title", "kind" and "type"; kind picks the suffix the scan looks for
        // and type is stored with each result.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("title");
        String kind = extras.getString("kind");
        fileType = extras.getInt("type");
        topBar.setTitle(title);
        showBannerAd(bannerView, findViewById(R.id.bannerView2));

        documents = new ArrayList<>();
        adapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The empty layout stays visible while the scan runs, when it finds nothing, and when kind
        // matches none of the branches below, because setList is never called in those cases.
        adapter.setEmptyView(R.layout.empty_view);

        // A tap only records the position and asks AdActivity for an ad.
        adapter.setOnItemClickListener((adapter, view, pos) -> {
            clickedPosition = pos;
            showAd();
        });


        // 获取存储根目录
        storageRoot = Environment.getExternalStorageDirectory();

        Environment.getExternalStorageDirectory();


        // Each recognised kind runs the same steps: show the loading indicator, walk storage on a
        // new thread, then set the list and hide the indicator on the UI thread. The suffix must
        // match exactly, so "doc" finds "a.doc" but not "a.docx", and "xls" misses "b.xlsx". Any
        // other kind starts no scan.
        if (kind.equals("doc")) {

            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectFiles(storageRoot, kind, fileType); // 在子线程中收集数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(documents); // 在主线程中更新 UI
                            hideLoading();
                        }
                    });
                }
            }).start();

        }
        if (kind.equals("pptx")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectFiles(storageRoot, kind, fileType); // 在子线程中收集数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(documents); // 在主线程中更新 UI
                            hideLoading();
                        }
                    });
                }
            }).start();

        }
        if (kind.equals("xls")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectFiles(storageRoot, kind, fileType); // 在子线程中收集数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(documents); // 在主线程中更新 UI
                            hideLoading();
                        }
                    });
                }
            }).start();

        }
        if (kind.equals("txt")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectFiles(storageRoot, kind, fileType); // 在子线程中收集数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(documents); // 在主线程中更新 UI
                            hideLoading();
                        }
                    });
                }
            }).start();

        }
        if (kind.equals("pdf")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectFiles(storageRoot, kind, fileType); // 在子线程中收集数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(documents); // 在主线程中更新 UI
                            hideLoading();
                        }
                    });
                }
            }).start();

        }
        // "all" bypasses the suffix test in collectFiles, so every readable file under the root is
        // listed.
        if (kind.equals("all")) {

            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectFiles(storageRoot, kind, fileType); // 在子线程中收集数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(documents); // 在主线程中更新 UI
                            hideLoading();
                        }
                    });
                }
            }).start();

        }
    }


    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posted to the top bar so the reset runs on the UI thread after the ad close callback has
        // returned.
        topBar.post(() -> {
            if (clickedPosition != -1) {
                clickedPosition = -1; // 重置位置
            }
        });
    }
}
