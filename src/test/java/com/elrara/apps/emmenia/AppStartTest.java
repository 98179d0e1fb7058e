/*
 * Robolectric test that finds the launcher activity through the package manager instead of naming
 * it, starts it, and checks that it finishes and forwards to the user state settings screen. It
 * then starts that screen from the recorded intent and collects the text of its visible text
 * views. It asserts that the settings title is among them and saves a PNG of the decor view. The
 * server property is set before any activity starts.
 */
package com.elrara.apps.emmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elrara.apps.emmenia.config.AppUrls;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.elrara.stub.feed.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone does: the manifest's MAIN/LAUNCHER activity, with the feed server
 * stand-in listening. Prints the texts of the screen it lands on and writes its picture to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    
    @Test
    public void firstStartLandsOnTheStateSettings() throws Exception {
        // Port 0 lets the feed server take any free port; its return value is put in the system
        // property before launch so the app reads it.
        System.setProperty(AppUrls.SERVER_PROPERTY, FeedServer.start(0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first match is used; with more than one launcher activity the choice follows the
        // query's order.
        String launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        launch.setClassName(context, launcher);
        Activity home = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();
        
        // Robolectric only records the started intent, so the settings screen is built by hand
        // below from that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(home.isFinishing());
        assertEquals(UserStateSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UserStateSettingActivity.class, next).setup().get();
        
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows: " + texts);
        assertTrue(texts.contains("设置"));
        
        // The decor view must already be laid out by setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start-screen.png");
        // Creates target/ if it is missing, relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
    
    private static void collectTexts(View view, List<String> texts) {
        // Hidden or gone views are skipped with all their children, so only texts on screen are
        // collected; empty texts are dropped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView)view).getText().length() > 0) {
            texts.add(((TextView)view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                collectTexts(((ViewGroup)view).getChildAt(i), texts);
            }
        }
    }
    
}
