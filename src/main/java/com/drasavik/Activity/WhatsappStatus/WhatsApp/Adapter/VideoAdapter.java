/*
 * Shows status videos in a RecyclerView grid and handles saving, viewing, reposting and sharing
 * each one. onBindViewHolder casts each list entry to StatusModel, loads its URI with Glide and
 * wires four buttons. Download and the thumbnail go through callNext; repost and share send the
 * URI in an ACTION_SEND chooser. A thumbnail tap may first show an interstitial, chosen by
 * Constants.dataDisplay and spaced by Constants.adCounter, and each branch reaches callNext,
 * either directly or from an ad callback. callNext raises that shared counter on every call, then
 * either saves the file (action 0) or opens VideoViewActivity (action 1).
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.FilePath;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.VideoViewActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private static final String TAG = "VideoAdapter";
    Context context;
    /**
     * Static, and the constructor overwrites it, so every VideoAdapter instance, getItemCount
     * included, reads the list passed to the most recently constructed adapter.
     */
    public static ArrayList<Object> statusList = new ArrayList<>();
    /**
     * Holds the Facebook interstitial built by showFacebookAd so that its onAdLoaded callback can
     * show it; each call replaces it.
     */
    InterstitialAd interstitialAd;
    /**
     * Constants.RootDirectoryWhatsappShow is a File, so the concatenation gives its path followed
     * by a slash. This is the prefix for the saved file names built in callNext.
     */
    public String SaveFilePath = Constants.RootDirectoryWhatsappShow + "/";
    /** What the items are: "video" here, "image" in ImageAdapter; the viewer and shares follow it. */
    String type = "video";

    /**
     * Used for ad loading, the progress dialog and runOnUiThread, while context serves Glide,
     * toasts and starting activities.
     */
    Activity activity;

    /**
     * VideoFragment passes the same activity as both context and activity.
     */
    public VideoAdapter(Context context, ArrayList<Object> statusList, Activity activity) {
        this.context = context;
        VideoAdapter.statusList = statusList;
        this.activity = activity;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_imagelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Entries must be StatusModel instances, or the cast throws.
        final StatusModel status = (StatusModel) statusList.get(position);
        Glide.with(context).load(status.getUri()).centerCrop().into(holder.ivStatusImage);
        // Set on every bind, since all items of this adapter are videos.
        holder.ivVideo.setVisibility(View.VISIBLE);

        holder.ivDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving skips the ad logic but still advances Constants.adCounter inside
                // callNext.
                callNext(status, 0, position);
            }
        });
        holder.ivStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mode "1" hands off to MyApp's ad loader and continues on the UI thread whatever
                // isLoaded reports. Modes "2" and "3" show a Google or a Facebook interstitial
                // only when adCounter is a multiple of MainAdCounter. Any other value opens the
                // viewer at once.
                if (Constants.dataDisplay.equals("1")) {
                    MyApp.getInstance().AdsDataLoad(activity, 87, (isLoaded, message) -> activity.runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(activity);
                        callNext(status, 1, position);
                    }));
                } else if (Constants.dataDisplay.equals("2")) {
                    // Example with MainAdCounter 3: at counter 0 an ad shows, and callNext then
                    // raises the counter to 1. Taps at 1 and 2 open directly, and at 3 the next ad
                    // appears. Downloads also raise the counter.
                    if (Constants.adCounter % Constants.MainAdCounter == 0) {
                        googleInterAd(status, 1, position);

                    } else {
                        callNext(status, 1, position);

                    }

                } else if (Constants.dataDisplay.equals("3")) {
                    if (Constants.adCounter % Constants.MainAdCounter == 0) {
                        showFacebookAd(status, 1, position);

                    } else {
                        callNext(status, 1, position);

                    }

                } else {
                    callNext(status, 1, position);

                }

            }
        });
        holder.ivRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage limits the chooser to targets inside the package com.whatsapp. The
                // MIME type is video/mp4 because type is "video".
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(type.equals("video") ? "video/mp4" : "image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, status.getUri());
                share.setPackage("com.whatsapp");
                context.startActivity(Intent.createChooser(share, "Share Image"));
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void onClick(View view) {

                // The same intent as repost but without setPackage, so the chooser offers every
                // app that accepts the MIME type.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(type.equals("video") ? "video/mp4" : "image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, status.getUri());
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    /**
     * Holds the five image views of layout_status_imagelist, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatusImage, ivDownloadStatus, ivVideo, ivRepost, ivShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivStatusImage = itemView.findViewById(R.id.iv_status_image);
            ivDownloadStatus = itemView.findViewById(R.id.iv_download_status);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivRepost = itemView.findViewById(R.id.iv_repost_status);
            ivShare = itemView.findViewById(R.id.iv_share_status);

        }
    }


    /**
     * Action 0 saves the status file and action 1 opens the viewer; any other value only advances
     * the counter. The increment comes first on every call, including saves and calls made from ad
     * callbacks.
     */
    public void callNext(StatusModel status, int action, int position) {
        Constants.adCounter = Constants.adCounter + 1;
        if (action == 0) {
            // On API 30 and up, the status path is parsed as a URI string and passed through
            // DocumentFile to FilePath.moveFile. Older versions copy a plain File with Commons IO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                UtilsClass.checkFolder();
                String path = status.getPath();
                // fromSingleUri wraps the parsed URI, and getUri on the next line hands that URI
                // back for conversion to a string.
                DocumentFile fromFile = DocumentFile.fromSingleUri(context, Uri.parse(path));
                // A failure is printed and told; only a saved file says "Saved...".
                try {
                    FilePath.moveFile(context, fromFile.getUri().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Can not save status please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when moveFile returned without an exception. The cast requires
                // context to be an Activity.
                UtilsClass.scanFile((Activity) context, status.getFilename());
                Toast.makeText(context, "Saved...", Toast.LENGTH_SHORT).show();
            } else {
                createFileFolder();
                String path = status.getPath();
                // Keeps the text after the last slash; with no slash, lastIndexOf gives -1 and the
                // whole path is kept.
                String filename = path.substring(path.lastIndexOf("/") + 1);
                File file = new File(path);
                File saveFolder = new File(SaveFilePath);
                // A copy error is printed and told, and the scan, rename and toast do not run.
                try {
                    FileUtils.copyFileToDirectory(file, saveFolder);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Can not save status please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Drops the first 12 characters of the name, so "0123456789ABclip.mp4" becomes
                // "clip.mp4". substring needs a name of at least 12 characters; exactly 12 gives
                // an empty name.
                String savedName = filename.substring(12);

                File savedFile = new File(SaveFilePath + savedName);
                String mimeType;
                if (status.getUri().toString().endsWith(".mp4")) {
                    mimeType = "video/*";
                } else {
                    mimeType = "image/*";
                }

                // Let the media scanner index the saved file
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{savedFile.getAbsolutePath()},
                        new String[]{mimeType},
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            // Both callbacks are empty, so nothing uses or waits for the scan
                            // result.
                            public void onMediaScannerConnected() {
                            }

                            public void onScanCompleted(String path, Uri uri) {
                            }
                        }
                );

                /*Rename The Image*/
                File from = new File(SaveFilePath, filename);
                // copyFileToDirectory kept the source name, so the copy in SaveFilePath is renamed
                // to the shortened name.
                File to = new File(SaveFilePath, savedName);
                from.renameTo(to);

                // A long toast with the full target path, SaveFilePath plus the shortened name.
                Toast.makeText(context, "Saved To : " + SaveFilePath + savedName, Toast.LENGTH_LONG).show();
            }
        } else {


            // Extras: "video" carries the URI string, "type" the adapter's type, "pack" the
            // model's pack value, and "position" the adapter position captured at bind time.
            if (action == 1) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("video", status.getUri().toString());
                intent.putExtra("type", type);
                intent.putExtra("pack", status.getPack());
                intent.putExtra("position", position);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callNextActivity(intent);
            }
        }
    }

    /**
     * Static, so it needs no adapter instance. mkdirs creates the save folder and any missing
     * parents, and nothing happens when the folder exists.
     */
    public static void createFileFolder() {
        if (!Constants.RootDirectoryWhatsappShow.exists()) {
            Constants.RootDirectoryWhatsappShow.mkdirs();
        }
    }

    private void callNextActivity(Intent intent) {
        context.startActivity(intent);
    }


    /**
     * Builds a new Facebook interstitial on each call and shows it as soon as it loads. callNext
     * runs when the user dismisses the ad or when loading fails, so the pending action follows in
     * both outcomes.
     */
    public void showFacebookAd(StatusModel status, int action, int position) {

        interstitialAd = new InterstitialAd(activity, Constants.facebookAd);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNext(status, action, position);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                callNext(status, action, position);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


    }

    /**
     * A non-cancelable "Please Wait..." dialog covers the screen while the Ad Manager interstitial
     * loads, and it is dismissed on both outcomes. A load failure continues straight to callNext.
     * A loaded ad is shown, and callNext runs when it is dismissed or fails to show.
     */
    public void googleInterAd(StatusModel status, int action, int position) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(activity, Constants.googleInter1, adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        progressDialog.dismiss();
                        callNext(status, action, position);

                    }

                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        progressDialog.dismiss();
                        interstitialAd.show(activity);
                        // The content callback is attached right after show() and carries the
                        // pending action on to callNext.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                callNext(status, action, position);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                callNext(status, action, position);
                            }
                        });
                    }
                });
    }


}
