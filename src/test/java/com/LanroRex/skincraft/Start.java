/*
 * Runs the app once without a device and prints what it shows: the rows with their image sizes,
 * the rows after an optional search, and the map each tap opens. System properties named after
 * public fields of Setting override those fields before MainActivity starts. Log output goes to
 * standard out so that ad log lines appear.
 */
package com.LanroRex.skincraft;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LanroRex.skincraft.config.Setting;
import com.LanroRex.skincraft.ui.DetailMapsActivity;
import com.LanroRex.skincraft.ui.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Starts the app as it runs here, MainActivity in Robolectric, its host (README): settings come
 * as -D&lt;field of Setting&gt;=value, -Dquery is typed into the search box, and the first row is
 * tapped -Dtaps times. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // getFields returns only public fields. Int fields are parsed with Integer.valueOf and all
        // others are set as the raw string, so a field of any other type would make set throw.
        for (Field field : Setting.class.getFields()) {
            String value = System.getProperty(field.getName());
            if (value != null) {
                field.set(null, field.getType() == int.class ? Integer.valueOf(value) : value);
            }
        }
        ShadowLog.stream = System.out;
        Robolectric.setupContentProvider(PicassoProvider.class);
        RecyclerView rows = AppTest.launch();
        // The result is ignored: if the images are not in after the wait, print reports "image
        // none".
        AppTest.await(() -> AppTest.imagesShown(rows));
        print(rows);
        String query = System.getProperty("query");
        if (query != null) {
            AppTest.search(rows, query);
            System.out.println("search \"" + query + "\":");
            print(rows);
        }
        // An absent or unparsable value gives 0 taps.
        int taps = Integer.getInteger("taps", 0);
        for (int tap = 1; tap <= taps; tap++) {
            rows.getChildAt(0).performClick();
            // Each tap's intent is taken from the queue of started activities, so the detail
            // screen built matches that tap.
            Intent intent = shadowOf((MainActivity) rows.getContext()).getNextStartedActivity();
            DetailMapsActivity detail = Robolectric.buildActivity(DetailMapsActivity.class, intent).setup().get();
            System.out.println("tap " + tap + ": opens " + ((TextView) detail.findViewById(R.id.username)).getText());
        }
    }

    private static void print(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            Drawable image = ((ImageView) row.findViewById(R.id.imageView)).getDrawable();
            System.out.println("row " + i + ": " + ((TextView) row.findViewById(R.id.username)).getText() + ", image "
                    + (image == null ? "none" : image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight()));
        }
    }
}
