package com.obbetro.college;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetro.college.enter.activity.GuideActivity;
import com.obbetro.college.home.adapter.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's runner (README): launches the launcher activity under Robolectric, lets the
 * countdown run into MainActivity, prints what the home tab shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The home feed is in once the second page of it, the tabbed products, has arrived.
        HomeAdapter home = (HomeAdapter) ((RecyclerView) main.findViewById(R.id.rcv_index)).getAdapter();
        await(() -> home.getProductResponse().getProducts01() != null);

        View root = laidOut(main.getWindow().getDecorView(), 1920);
        StringBuilder texts = new StringBuilder();
        for (String t : texts(root)) texts.append(t).append('\n');
        System.out.println("== " + main.getClass().getSimpleName() + " shows ==\n" + texts);

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
