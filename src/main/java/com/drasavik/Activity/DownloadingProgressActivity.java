package com.drasavik.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the browser's "link" into Constants.RootDirectoryDownload as "filename" on a
 * background thread and lists every download of this run. Opened without extras it only lists.
 */
public class DownloadingProgressActivity extends AppCompatActivity {
    /** Every download since the app started, so a later opening lists them too. */
    static ArrayList<Download> downloads = new ArrayList<>();
    /** The list on screen, which the download threads refresh; null when none is open. */
    static DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading_progress);
        getSupportActionBar().setTitle("Downloads");
        RecyclerView rv_download_progress = findViewById(R.id.rv_download_progress);
        rv_download_progress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadAdapter();
        rv_download_progress.setAdapter(adapter);
        String link = getIntent().getStringExtra("link");
        // A recreated screen (savedInstanceState set) must not start the same download again.
        if (link != null && savedInstanceState == null) {
            Download download = new Download(getIntent().getStringExtra("filename"));
            downloads.add(download);
            adapter.notifyDataSetChanged();
            Context context = getApplicationContext();
            new Thread(() -> download(context, link, download)).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter == ((RecyclerView) findViewById(R.id.rv_download_progress)).getAdapter()) adapter = null;
    }

    /** Runs on a background thread; progress goes to the main thread at most twice a second. */
    static void download(Context context, String link, Download download) {
        long start = System.currentTimeMillis(), last = start, done = 0, total = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            // An error status (404...) throws here, before any file is made.
            try (InputStream in = connection.getInputStream()) {
                total = connection.getContentLength();
                Constants.RootDirectoryDownload.mkdirs();
                // The name comes from the page's title, which may hold a '/'.
                File file = new File(Constants.RootDirectoryDownload, download.name.replace('/', '_'));
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (System.currentTimeMillis() - last >= 500) {
                            last = System.currentTimeMillis();
                            post(download, done, total, start, null);
                        }
                    }
                }
                // Without a Content-Length the size is known only at the end.
                post(download, done, done, start, null);
            }
        } catch (IOException e) {
            post(download, done, total, start, context);
        }
    }

    /** Hands the progress to the main thread; a context marks a failure, which also toasts. */
    static void post(Download download, long done, long total, long start, Context failed) {
        long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
        new Handler(Looper.getMainLooper()).post(() -> {
            download.done = done;
            download.total = total;
            download.speed = speed;
            if (failed != null) {
                download.failed = true;
                Toast.makeText(failed, "Download failed: " + download.name, Toast.LENGTH_LONG).show();
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        });
    }

    /** One download: its file name and progress, changed on the main thread only. */
    static class Download {
        String name;
        long done, total = -1, speed;
        boolean failed;

        Download(String name) {
            this.name = name;
        }
    }

    /** One row per download: name, percent (or "Failed"), size and speed. */
    static class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_progress_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Download download = downloads.get(position);
            Context context = holder.itemView.getContext();
            int percent = download.total > 0 ? (int) (download.done * 100 / download.total) : 0;
            holder.tv_name.setText(download.name);
            holder.progressbar.setProgress(percent);
            holder.tv_percent.setText(download.failed ? "Failed" : percent + "%");
            holder.tv_size.setText(Formatter.formatFileSize(context, download.done)
                    + (download.total > 0 ? " / " + Formatter.formatFileSize(context, download.total) : ""));
            holder.tv_speed.setText(Formatter.formatFileSize(context, download.speed) + "/s");
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_percent, tv_size, tv_speed;
            ProgressBar progressbar;

            ViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_percent = itemView.findViewById(R.id.tv_percent);
                tv_size = itemView.findViewById(R.id.tv_size);
                tv_speed = itemView.findViewById(R.id.tv_speed);
                progressbar = itemView.findViewById(R.id.progressbar);
            }
        }
    }
}
