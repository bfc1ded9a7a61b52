/*
 * Starts a stub server on the chosen port, points the app's API URL properties at it, then runs
 * the nested Run class through JUnitCore so Robolectric boots App and its launcher activity. Run
 * follows each activity the previous one starts. It prints the text of visible views in the last
 * activity and in any showing dialogs, and writes a 480x800 PNG. main prints failure traces, stops
 * the server and exits with 0 on success, 1 otherwise.
 */
package com.telleren.gpscustomer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.appbase.app.App;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动器 (README 的启动命令, 不是测试): 在本机回环端口启动替身服务器, 让应用的接口指向它,
 * 再像 Android 一样在 Robolectric 上启动应用: 清单所写的 Application (App), 然后它的 MAIN/LAUNCHER 页面,
 * 跟着它打开的页面走, 打印屏幕上的文字并把屏幕存为 PNG.
 * 系统属性 (mvn -D...): launcher.port 端口, 默认 0 即空闲端口; launcher.screenshot 截图文件, 默认 target/screen.png.
 * (exec.args 会被生成资源的 exec 执行拿去当参数, 所以不用它传参)
 */
public class Launcher {

    public static void main(String[] args) {
        // Port 0 asks for any free port. A non-numeric launcher.port makes parseInt throw before
        // anything starts.
        StubServer server = StubServer.start(Integer.parseInt(System.getProperty("launcher.port", "0")));
        System.out.println("替身服务器: " + server.url());
        // These properties are set before JUnitCore runs, so App, created inside the Robolectric
        // run, already sees the stub server's URL. The amap.location value supplies a fixed
        // position near the seeded vehicle.
        System.setProperty("gps.api.url", server.url());
        System.setProperty("base.url", server.url());
        System.setProperty("amap.location", "31.2304,121.5256,上海市浦东新区张杨路");// 种子车辆位置附近
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // 在 Robolectric 中运行的一次启动 (类名不以 Test 开头或结尾, 不在 surefire 的测试中)
    @RunWith(RobolectricTestRunner.class)
    @Config(application = App.class, sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            // 像系统一样启动应用打开的每个页面, 直到不再打开新页面
            while (intent != null) {
                System.out.println("== 打开 " + intent.getComponent().getShortClassName());
                // Each intent is turned back into its activity class and driven through create,
                // start and resume by setup.
                activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
                settle();
                // The loop ends when the last activity started nothing else. activity then holds
                // the final screen, whose decor view becomes the first window.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            List<View> windows = new ArrayList<>();
            windows.add(activity.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    windows.add(dialog.getWindow().getDecorView());
                }
            }
            System.out.println("== 屏幕上的文字");
            for (View window : windows) {
                printTexts(window);
            }
            writeScreenshot(windows);
        }

        // 执行主线程消息, 等服务器应答回到主线程
        private static void settle() throws InterruptedException {
            // Sixty rounds of idling the main looper with 50 ms sleeps give about three seconds
            // for server replies posted from other threads to be handled.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }

        private static void printTexts(View view) {
            // An invisible or gone view is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        // 480x800 的屏幕: 页面铺满, 对话框按自身大小居中画在上面
        private static void writeScreenshot(List<View> windows) throws Exception {
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (int i = 0; i < windows.size(); i++) {
                View view = windows.get(i);
                if (i > 0) {
                    // Each dialog dims everything drawn before it with half-transparent black.
                    canvas.drawColor(0x80000000);// 对话框下的页面变暗
                }
                // The activity window is measured to fill the screen exactly. Dialogs get the
                // screen size only as an upper bound and are then centred by translating the
                // canvas; for the activity the translation is zero.
                int mode = i == 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
                view.measure(View.MeasureSpec.makeMeasureSpec(480, mode), View.MeasureSpec.makeMeasureSpec(800, mode));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                canvas.save();
                canvas.translate((480 - view.getMeasuredWidth()) / 2f, (800 - view.getMeasuredHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
            String screenshot = System.getProperty("launcher.screenshot", "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== 截图: " + screenshot);
        }
    }
}
