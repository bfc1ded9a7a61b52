/*
 * Shows a non-cancelable prompt for a new app version, downloads the package and starts the system
 * installer. showUpdateDialog stores the version data in a static field before showing the
 * fragment. onViewCreated then fills the title, notes and download URL from that field, and shows
 * the close icon only for optional updates. Taps on the confirm button follow downloadState: -1
 * starts a DownloadTask, 0 is ignored and 1 installs. The task streams the URL into a fixed file
 * under AndroidUtils.getUpdateDir() and shows the percentage on the button. On success it sets
 * state 1 and installs from that same file.
 */
package com.telleren.gpscustomer.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.util.ToastUtils;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.util.AndroidUtils;
import com.telleren.gpscustomer.model.UpdateVersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Download and install both resolve this same name, so each download replaces the previous
     * file.
     */
    private static final String APK_NAME = "gpscustomer.apk";

    /**
     * Static so showUpdateDialog can hand data to the instance it creates; every instance reads
     * the last value set.
     */
    private static UpdateVersionBean.BodyBean updateBean;

    private TextView contentView;
    private Button confirmButton;
    private TextView titleView;
    private ImageView closeButton;

    private String downloadUrl;
    private Window dialogWindow;
    private View rootView;
    /**
     * Set to 0, then back to -1 or on to 1, by DownloadTask's main-thread callbacks; onClick
     * decides what a tap does from it.
     */
    private int downloadState = -1;//-1未下载 1下载完成 0下载中

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.custom_dlg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_dialog,container,false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindUpdateInfo();
    }

    /**
     * 显示升级信息
     */
    private void bindUpdateInfo() {
        if(updateBean == null){
            // 进程重建后升级信息已不在, 关闭这个空的对话框
            Logger.e("mUpdateBean == null");
            dismissAllowingStateLoss();
            return;
        }
        titleView.setText(String.format("新版本上线%s", updateBean.VersionName));
        contentView.setText(updateBean.Comment);
        // isForce 0 is an optional update; any other value hides the close icon, which together
        // with setCancelable(false) leaves the user no way to dismiss the dialog.
        closeButton.setVisibility(updateBean.isForce == 0 ? View.VISIBLE : View.GONE);
        downloadUrl = updateBean.UpdateUrl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by now, so its window can be set to full width and wrapped height,
        // centered.
        dialogWindow = getDialog().getWindow();
        if(dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setWindowAnimations(R.style.dialogBottomEnterTopOut);  //添加动画
        }
    }



    public static void showUpdateDialog(FragmentManager manager, UpdateVersionBean.BodyBean updateBean){
        DialogFragment fragment = new UpdateDialogFragment();
        // Back presses and outside touches do nothing; only the close icon dismisses the dialog.
        fragment.setCancelable(false);
        // Set before show(), since the view is filled later, when the transaction commits.
        UpdateDialogFragment.updateBean = updateBean;
        fragment.show(manager,null);
    }

    private void initViews(View v){
        confirmButton = v.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        contentView = v.findViewById(R.id.tv_content);
        titleView = v.findViewById(R.id.tv_title);
        closeButton = v.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                switch (downloadState){
                    case 1://安装
                        installApk();
                        break;
                    case 0://下载中..
                        break;
                    case -1:
                        //开始下载
                        new DownloadTask(getActivity()).execute(downloadUrl);
                        break;
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Inner class so its callbacks can update the enclosing dialog's state and buttons.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Returns null on success and an error text otherwise; onPostExecute tells success from
         * failure only by that null.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            OutputStream output = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                //判断sd卡
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // Reached when external storage is not mounted: the download is skipped and
                    // this message becomes the result.
                    ToastUtils.showShort("sd卡未挂载");
                    return "sd卡未挂载";
                }
                //准备文件
                File file = new File(AndroidUtils.getUpdateDir(), APK_NAME);
                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(file);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        // On cancel the loop stops mid-file and returns a message; the finally
                        // block still closes both streams.
                        input.close();
                        return "cancelled";
                    }
                    // total is a long, so total * 100 cannot overflow; for example, 512,000 of
                    // 1,024,000 bytes gives 50.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                System.out.println(e.toString());
                return e.toString();
            } finally {
                // Closing errors are only printed and do not change the result already returned.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake during the download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off; onPostExecute
            // releases it on both outcomes.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    DownloadTask.class.getName());
            wakeLock.acquire();
            downloadState = 0;
            // The close icon is hidden while downloading, so the dialog cannot be dismissed
            // mid-download.
            closeButton.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            confirmButton.setText(progress[0]+"%");
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null){
                Logger.d("下载过程中出错："+result);
                wakeLock.release();
                // Back to -1, so the next tap retries the download.
                downloadState = -1;
                confirmButton.setText("立即更新");
            } else {
                wakeLock.release();
                // State 1 makes the next tap install without downloading again.
                downloadState = 1;
                confirmButton.setText("安装");
                // 下载期间界面重建 (如旋转) 后, 旧的对话框已脱离, 不再由它安装
                if (isAdded()) {
                    installApk();
                }
            }
            // Restores the close icon by the same isForce rule as bindUpdateInfo.
            closeButton.setVisibility(updateBean.isForce != 0 ? View.GONE : View.VISIBLE);
        }
    }



    private void installApk(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", new File(AndroidUtils.getUpdateDir(), APK_NAME));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Before N a plain file URI works; setFlags replaces rather than adds, so only
            // NEW_TASK is set here.
            intent.setDataAndType(Uri.fromFile(new File(AndroidUtils.getUpdateDir(), APK_NAME)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

}
