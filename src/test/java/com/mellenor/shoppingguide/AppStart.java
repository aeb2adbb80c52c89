/*
 * Drives the whole app under Robolectric to look at it rather than to check it: each tab is opened
 * in turn, its visible texts are printed and its decor view is drawn into a PNG. Native graphics
 * mode makes the drawing produce real pixels.
 */
package com.mellenor.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mellenor.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: launches the app on the stand-in server's data file (-Ddata=path, the shipped one by
 * default), opens each tab in turn, prints the text it shows and writes target/tab-N.png.
 * Run by name: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Override
    protected String dataFile() {
        // No fallback here, unlike the base class: the property alone picks the file.
        return System.getProperty("data");
    }

    @Test
    public void start() throws Exception {
        launch();
        for (int i = 0; i < TABS.length; i++) {
            openTab(i);
            settle();
            // Tab 4 shows a web view with no text views, so its loaded URL is printed as well.
            System.out.println("== tab " + i + ": " + screenTexts() + (i == 4
                    ? " page " + fragment(IndexEditorSayFragment.class).getWebView().getUrl() : ""));
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; FileOutputStream throws if target
            // does not exist.
            try (OutputStream out = new FileOutputStream("target/tab-" + i + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
