/*
 * Plays one videoList entry in a SimpleExoPlayer and offers download, share and delete actions for
 * it. onCreateView binds the views and sets button visibility from MainActivity_min.mode and from
 * whether a file named after the entry's last path segment is in downloadDir. It also builds the
 * player once per instance. A download either copies a local file through saveVideo (mode 3) or
 * fetches over HTTP through DownloadTask, whose onPostExecute resumes playback, may offer a rating
 * dialog and shares the result if the share button raised the static shareOnDownload flag. onPause
 * pauses playback, onResume resumes it and onDestroy releases the player, so position and the
 * static activity must be set before onCreateView runs.
 */
package app.media.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.google.android.exoplayer2.ui.PlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import app.media.RatingDialog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

import static com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play.videoList;

/**
 * Shows one entry of videoList, chosen by this page's position, and plays it in a SimpleExoPlayer.
 * The static activity is shared by every instance, so the most recently constructed fragment
 * decides the context all instances use.
 */
public class VideoPlayFragment extends Fragment implements Player.EventListener {
    /**
     * Every toast, dialog, broadcast and the player builder go through this field; only the
     * one-argument constructor assigns it.
     */
    public static Activity activity;
    /**
     * Index into videoList read by onCreateView, saveVideo and doInBackground. This class never
     * assigns it, so a fragment whose creator leaves it alone shows entry 0.
     */
    public int position;
    /**
     * Holds the last 0-or-1 roll from onPostExecute; only 0 leads on to the rating check.
     */
    public int randomRoll;
    /**
     * Raised by the share button just before saveVideo or startDownload. It is cleared by
     * whichever of those paths finishes, and because it is static, a pending request is visible to
     * every page.
     */
    public static boolean shareOnDownload;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public RelativeLayout playButton;
    public RelativeLayout deleteButton;
    public RelativeLayout downloadButton;
    public RelativeLayout shareButton;
    public RelativeLayout playerContainer;
    public ImageView downloadIcon;
    /**
     * The entry's path with whitespace turned into %20, used only to build the player's Uri. It is
     * set together with videoUrl, only when the player is first built.
     */
    public String mediaUri;
    /**
     * The raw entry path, used as the HTTP source for startDownload and as the local file the
     * delete button checks.
     */
    public String videoUrl;

    /**
     * Starts true to match setPlayWhenReady(true) at player build. The tap handler and the button
     * handlers flip it, while onPause, onResume, startPlayer and pausePlayer leave it as it is.
     */
    public boolean isPlaying = true;

    public AVLoadingIndicatorView loadingIndicator;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView messageView;
    /**
     * Built in onCreateView under the public Downloads folder plus the app name. saveVideo and
     * prepareOutputPath write under MainActivity_min.downloadPath instead.
     */
    public File downloadDir;
    /**
     * downloadDir plus the entry's last path segment. Its existence picks the icon, the "Already
     * Downloaded" toast and whether sharing needs a download first.
     */
    public File downloadedFile;
    /**
     * Created in onPreExecute and dismissed in onPostExecute. It cannot be cancelled by the user,
     * so it stays up for the whole transfer.
     */
    public Dialog progressDialog;
    public DownloadTask downloadTask;

    /**
     * Static so handlers can pass the fragment explicitly. It does nothing while player is null,
     * that is before onCreateView or after onDestroy, and callers update isPlaying themselves.
     */
    public static void pausePlayer(VideoPlayFragment fragment) {
        if (fragment.player != null) {
            fragment.playButton.setVisibility(View.VISIBLE);
            fragment.player.setPlayWhenReady(false);
        }
    }

    /**
     * Copies the current entry's local file into the download folder instead of fetching it over
     * the network. This path is used when MainActivity_min.mode is 3. Only titles ending in
     * .gif or .mp4 are copied. For any other title nothing is written, but the success toast still
     * shows and playback still resumes. A failed copy shows an error toast instead.
     */
    public void saveVideo() {
        // mkdir creates only the last folder, so a missing parent leaves sd absent and the copy
        // below fails into the error toast.
        File sd = new File(MainActivity_min.downloadPath);
        if (!sd.exists()) {
            sd.mkdir();
        }
                if (videoList.get(position).getTitle().endsWith(".gif") || videoList.get(position).getTitle().endsWith(".mp4")) {
                    // The copy keeps the entry's title as its file name.
                    Log.e("kkk..", ".........position,." + position);
                    try {
                        copyFile(new File(videoList.get(position).getVideo()), new File(sd, videoList.get(position).getTitle()));
                        // The scanned and shared path uses the source file's name, while the copy
                        // is named after the title. For a title "clip.mp4" and a source
                        // ".../v123.mp4", the scan targets sd/v123.mp4, not sd/clip.mp4.
                        String input = new File(videoList.get(position).getVideo()).getName();
                        String lastPath = sd.getPath() + File.separator + input;
                        Log.e("kkk...", ".................lastpath................" + lastPath);

                        // Asks the media scanner to index lastPath so gallery apps list the copy.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(lastPath)));
                        activity.sendBroadcast(intent);
                        // The flag is lowered before sharing, so a later plain download does not
                        // share again.
                        if (shareOnDownload) {
                            shareOnDownload=false;
                            shareVideo(lastPath);
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        // Reported as a failed download is: the share request is consumed and
                        // playback stays paused.
                        shareOnDownload = false;
                        Toast.makeText(activity, "Download error: " + e2, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

        downloadIcon.setImageResource(R.drawable.download_ale);
        Toast.makeText(activity, "Download Successfully", Toast.LENGTH_SHORT).show();
        // Resumes playback paused by the button handler, but isPlaying stays false, so the next
        // tap on the player calls startPlayer instead of pausing.
        startPlayer();
        Log.e("kkk...", ".....MediaScannerConnection..11.");
        Log.e("kkk...", ".....path.11.." + videoList.get(position).getVideo());
    }

    /**
     * Every whitespace character becomes %20, so "my clip.mp4" is fetched as "my%20clip.mp4". A
     * new task is built per call, and the field keeps only the latest one.
     */
    public void startDownload(String url) {
        downloadTask = new DownloadTask(activity);
        Log.e("kkk..", "..........string......" + url);
        downloadTask.execute(url.replaceAll("\\s", "%20"));
    }

    /**
     * Inner class so it can update the fragment's dialog, icon and buttons. AsyncTask runs
     * onPreExecute on the UI thread, doInBackground on a worker, then onProgressUpdate and
     * onPostExecute back on the UI thread. The String result is null on success and error text
     * otherwise.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public Context context;
        public PowerManager.WakeLock mWakeLock;
        public String savedPath;

        public DownloadTask(Context context) {
            this.context = context;
        }
        /**
         * Takes the text after the last '/', so ".../a/clip.mp4" gives "clip.mp4". A link with no
         * '/' gives lastIndexOf -1 and the whole link as the name.
         */
        public final String prepareOutputPath(String link) {

            final File sd = new File(MainActivity_min.downloadPath);

            String fileName = link.substring(link.lastIndexOf('/') + 1, link.length());
            Log.e("kkk...", "...........fileName......." + fileName);

            sd.mkdirs();
            File outputFile = new File(sd, "" + fileName);
            // createNewFile returns false and changes nothing for an existing file; the
            // FileOutputStream in doInBackground truncates it anyway.
            if (outputFile.exists()) {
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Log.e("kkk.....", "...file2.getAbsolutePath()....." + outputFile.getAbsolutePath());
            return outputFile.getAbsolutePath();

        }
        /**
         * Only sUrl[0] is read. Any extra arguments are ignored.
         */
        @Override
        public String doInBackground(String... sUrl) {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(sUrl[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                Log.e("kkk...",".......................connection........................"+urlConnection.getResponseCode());
                Log.e("kkk...","..........................HttpURLConnection...................."+HttpURLConnection.HTTP_OK);
                // A reply such as 404 returns "Server returned HTTP 404 Not Found" before
                // savedPath is set, so onPostExecute shows that text and skips the media scan.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + urlConnection.getResponseCode()
                            + " " + urlConnection.getResponseMessage();

                }
                // This is -1 when the server sends no length, and then no progress is published,
                // so the bar stays at 0 until the dialog closes.
                int fileLength = urlConnection.getContentLength();
                inputStream = urlConnection.getInputStream();
                // The output name comes from this page's videoList entry, not from the URL passed
                // in.
                savedPath = prepareOutputPath(videoList.get(position).getVideo());
                Log.e("kk..","......videopath....."+savedPath);
                fileOutputStream = new FileOutputStream(savedPath);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Reads up to 4096 bytes per pass and checks for cancellation before writing each
                // chunk.
                while ((count = inputStream.read(data)) != -1) {
                    if (isCancelled()) {
                        inputStream.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    fileOutputStream.write(data, 0, count);
                }
            } catch (Exception e) {
                // Every failure, including a malformed URL or a write error, becomes the result
                // string shown in the error toast.
                return e.toString();
            } finally {
                // Closing is done in finally so the streams and the connection are released on
                // success, error and cancel alike.
                try {
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException ignored) {
                }
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // A partial wake lock keeps the CPU running while the screen is off during the
            // transfer. onPostExecute releases it.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();

            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.download_dialog, null);
            progressDialog = new Dialog(activity, R.style.AppTheme);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(view);
            progressBar = view.findViewById(R.id.progress_circular);
            messageView = view.findViewById(R.id.msg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            messageView.setText("Please Wait..");
            // The full secondary progress draws the track behind the primary bar, and a max of 100
            // matches the percentages from doInBackground.
            progressBar.setSecondaryProgress(100);
            progressBar.setProgress(0);
            progressBar.setMax(100);
            progressDialog.show();

        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressBar.setProgress(progress[0]);
        }

        @Override
        public void onPostExecute(String result) {

            // The wake lock is released and the dialog dismissed first, so both happen whether the
            // result is an error or a success.
            mWakeLock.release();
            downloadButton.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
                downloadIcon.setImageResource(R.drawable.download_ale);

                    // nextInt(2) yields 0 or 1, so about half of successful downloads reach the
                    // rating check. The dialog appears only if the stored "rating" preference is
                    // not 1 and SplashScreen.ratingDialogShown is still false, and the flag is
                    // then raised.
                    randomRoll = new Random().nextInt(2);
                    Log.e("kkk.....", ".....random........." + randomRoll);
                    if (randomRoll == 0) {
                        int rating = PreferenceManager.getDefaultSharedPreferences(activity).getInt("rating", 0);
                        if (rating != 1 && !SplashScreen.ratingDialogShown) {
                            SplashScreen.ratingDialogShown = true;
                            new RatingDialog(activity).show();
                        }
                    }
                    Toast.makeText(context, "Download Sucessfully..", Toast.LENGTH_SHORT).show();
                    startPlayer();
                }
            Log.e("kkk...", ".....MediaScannerConnection...");
            Log.e("kkk...", ".....videopath..." + savedPath);
            // The share request is consumed on failure too, so a failed download needs a fresh tap
            // on share.
            if(shareOnDownload){
                shareOnDownload=false;
                // only a finished download can be shared
                if (result == null) {
                    shareVideo(savedPath);
                }
            }
            // Scans savedPath even after an error, once prepareOutputPath has set it.
            if (savedPath != null) {
                // Passing null mime types lets the scanner infer the type, and the empty listener
                // ignores the outcome.
                MediaScannerConnection.scanFile(activity,
                        new String[]{savedPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
            }

    }

    /**
     * Copies the source file into the destination using a channel transfer. A failure, such as a
     * missing source, is printed, the partly written destination removed and the error rethrown.
     * The destination is created or truncated before the source is opened.
     */
    public void copyFile(File source, File destination) throws IOException {
        try {
            FileChannel outputChannel = new FileOutputStream(destination).getChannel();
            FileChannel inputChannel;
            try {
                inputChannel = new FileInputStream(source).getChannel();
            } catch (Throwable th) {
                if (outputChannel != null) {
                    outputChannel.close();
                }
                throw th;
            }
            try {
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            } finally {
                inputChannel.close();
                if (outputChannel != null) {
                    outputChannel.close();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            destination.delete();
            throw th;
        }
    }
    public VideoPlayFragment(VideoViewActivity_play videoViewActivity) {
        activity = videoViewActivity;
    }

    /**
     * Lets the system recreate the fragment; the pager adapter of the recreated activity sets the
     * static activity again.
     */
    public VideoPlayFragment() {
    }
    /**
     * Mirror of pausePlayer: it hides the play overlay and resumes, does nothing without a player,
     * and leaves isPlaying unchanged.
     */
    public final void startPlayer() {
        if (player != null) {
            playButton.setVisibility(View.GONE);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_play_item_all, container, false);
        playerContainer = rootView.findViewById(R.id.player_main);
        playerView = rootView.findViewById(R.id.playerview);
        playButton = rootView.findViewById(R.id.buttonplay);
        loadingIndicator = rootView.findViewById(R.id.avLoadingIndicatorView);
        titleView = rootView.findViewById(R.id.songname);
        deleteButton = rootView.findViewById(R.id.btn_delete);
        downloadIcon = rootView.findViewById(R.id.down_button);
        downloadButton = rootView.findViewById(R.id.btn_download);
        shareButton = rootView.findViewById(R.id.btn_share);
        // On a typical device this resolves to external storage /Download/<app_name>.
        downloadDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name));

        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        titleView.setText(videoList.get(position).getTitle());
        titleView.setSelected(true);
        // Uses the same last-segment rule as prepareOutputPath, so a file fetched by DownloadTask
        // gets the same name as downloadedFile.
        String fileName = videoList.get(position).getVideo().substring(videoList.get(position).getVideo().lastIndexOf('/') + 1, videoList.get(position).getVideo().length());
        downloadedFile = new File(downloadDir.getPath(), fileName);
        Log.e("kkk...", "......file.getPath()....." + downloadedFile.getPath());
        Log.e("kkk...", "......download_file....." + downloadedFile.exists());
        if (downloadedFile.exists())
            downloadIcon.setImageResource(R.drawable.download_ale);
        else
            downloadIcon.setImageResource(R.drawable.download_icon);
        // In mode 2 the download button is hidden and delete is shown. In modes 1 and 3 delete is always hidden, because every branch sets GONE.
        switch (MainActivity_min.mode) {
            case 1:
                if (downloadedFile.exists())
                    deleteButton.setVisibility(View.GONE);
                else
                    deleteButton.setVisibility(View.GONE);
                break;
            case 2:
                downloadButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                Log.e("kkk..", "....mainvideo.....");
                Log.e("kkk..", "....download_file....." + downloadedFile.exists());
                Log.e("kkk..", "....download_file...1111.." + downloadedFile.getAbsolutePath());

                if (downloadedFile.exists())
                    deleteButton.setVisibility(View.GONE);
                else if (downloadedFile.exists())
                    deleteButton.setVisibility(View.GONE);
                else
                    deleteButton.setVisibility(View.GONE);
                break;
        }
        // The entry path is checked as a local file. A remote URL never exists as a File, so for
        // it the tap does nothing.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("kkk...", ".......btn_delete......." + videoUrl);
                if (new File(videoUrl).exists()) {
                    Log.e("kkk...", ".......path......." + videoUrl);
                    deleteFile(new File(videoUrl));
                }
            }
        });
        // Each tap on the player area flips between pause and play using isPlaying.
        playerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("kkk...", "......kkk....." + isPlaying);
                if (isPlaying) {
                    pausePlayer(VideoPlayFragment.this);
                    isPlaying = false;
                } else {
                    isPlaying = true;
                    startPlayer();
                    playButton.setVisibility(View.GONE);
                }
            }
        });
        // In mode 3 the entry is copied from local storage by saveVideo. In other modes it is
        // fetched over HTTP from videoUrl. When downloadDir is missing, a tap only creates the
        // folder, and a second tap is needed to download.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity_min.mode==3) {
                    if (downloadedFile.exists()) {
                        Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    } else {
                            if (isPlaying) {
                                pausePlayer(VideoPlayFragment.this);
                                isPlaying = false;
                            }
                            if (downloadDir.exists()) {
                                saveVideo();
                            } else {
                                downloadDir.mkdirs();
                            }
                    }
                } else {
                    if (downloadedFile.exists()) {
                        Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    } else {
                            if (isPlaying) {
                                pausePlayer(VideoPlayFragment.this);
                                isPlaying = false;
                            }
                            if (downloadDir.exists()) {
                                startDownload(videoUrl);
                            } else {
                                downloadDir.mkdirs();
                            }

                    }
                }

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set only where a save or download starts, so that one shares its result when it
                // finishes.
                if (downloadedFile.exists()) {
                    shareVideo(downloadedFile.getAbsolutePath());
                } else {
                    // Same split as the download button: a local copy in mode 3 and an HTTP fetch
                    // otherwise, each with shareOnDownload raised first.
                    if (MainActivity_min.mode == 3) {
                            if (isPlaying) {
                                pausePlayer(VideoPlayFragment.this);
                                isPlaying = false;
                            }
                            if (downloadDir.exists()) {
                                shareOnDownload = true;
                                saveVideo();
                            } else {
                                downloadDir.mkdirs();
                            }
                    } else {
                            if (isPlaying) {
                                pausePlayer(VideoPlayFragment.this);
                                isPlaying = false;
                            }
                            if (downloadDir.exists()) {
                                shareOnDownload = true;
                                startDownload(videoUrl);
                            } else {
                                downloadDir.mkdirs();
                            }
                    }
                }
            }
        });

        Log.e("kkk..", "...................simpleExoPlayer.................." + player);
        // The player is built only once per instance. A view recreated while the player survives
        // skips this block and gets the same player below.
        if (player == null) {

            // Built on the static activity's context, so a player made after another page's
            // construction uses that later activity.
            player = new SimpleExoPlayer.Builder(activity).build();
            Log.e("kkk...", ".........simpleExoPlayer....." + player);

            // For "/v/my clip.mp4" this gives "/v/my%20clip.mp4". The raw path is kept separately
            // in videoUrl.
            mediaUri = videoList.get(position).getVideo().replaceAll("\\s", "%20");
            videoUrl = videoList.get(position).getVideo();
            Uri mUri = Uri.parse(mediaUri);
            Log.e("kkk...", ".........mUri....." + mUri);

            Context appContext = activity;
            String appName = getString(R.string.app_name);
            // "?" stays as the version when the package lookup fails, so the user agent is still
            // well formed.
            String versionName = "?";
            try {
                String packageName = appContext.getPackageName();
                versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // the version stays "?"
            }
            String userAgent = appName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.4";
            // DefaultDataSourceFactory picks file, content or HTTP reading from the Uri's scheme,
            // so local paths and web URLs both play through one source.
            DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(appContext, userAgent);

            MediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mUri);

            // prepare the player with the media source
            player.prepare(mediaSource);

            // Playback starts as soon as the media is buffered, matching the initial true value of
            // isPlaying.
            player.setPlayWhenReady(true);
            player.addListener(this);
            PlayerEventListener playerEventListener = new PlayerEventListener(VideoPlayFragment.this);
            player.addListener(playerEventListener);

        }
        // Runs on every view creation, so a view rebuilt by setUserVisibleHint reattaches to the
        // player that survived.
        playerView.setPlayer(player);
        Log.e("kkk..", ".....................videofile................" + videoList.get(position).getVideo());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after release makes pausePlayer, startPlayer and onPause do nothing,
        // and lets a later onCreateView build a fresh player.
        if (player != null) {
            // release the player's parts one by one
            player.release();
            this.player = null;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses without changing isPlaying, so a page left while playing still reads as playing.
        if (player != null) {
            playButton.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes even if the user had paused by tapping, because isPlaying is not consulted here.
        startPlayer();
    }

    /**
     * Only asks for confirmation. Ok hands the file to VideoPlayDeleteListener and the negative
     * button goes to VideoPlayCancelListener.
     */
    private void deleteFile(final File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete this media ?").setCancelable(false).setPositiveButton("Ok", new VideoPlayDeleteListener(this, file)).setNegativeButton("Cancle", new VideoPlayCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // AlertDialog buttons exist only after show(), so the recoloring must come after it.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * The path is wrapped by FileProvider under the authority packageName + ".fileprovider", and
     * the type is always video/mp4, gif copies included. getActivity() is used here rather than
     * the static activity.
     */
    public void shareVideo(String str) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        Log.e("kkk....", ".............str.......str........" + str);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(str)));
        startActivity(Intent.createChooser(intent, "Share Using"));
        Log.e("kkk....", ".............str.......str........" + str);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Detaching and reattaching rebuilds the view, so onCreateView runs again and refreshes
        // the icon and buttons from the file system. The player survives because detach does not
        // call onDestroy.
        if (visible) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.detach(this);
            transaction.attach(this);
            transaction.commit();
            Log.i("IsRefresh", "Yes");
        }
    }

}
