/*
 * Looks up the tapped map by its index in the adapter's static filtered list, then shows its name
 * and, loaded asynchronously by Picasso, its image.
 */
package com.LanroRex.skincraft.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.LanroRex.skincraft.R;
import com.LanroRex.skincraft.adapter.MapsAdapter;
import com.LanroRex.skincraft.model.Maps;
import com.squareup.picasso.Picasso;

/**
 * Shows the map at the extra "position" of MapsAdapter.mFilteredList, the list its row was bound
 * from.
 */
public class DetailMapsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_maps);
        // A missing extra gives index 0, and the index only matches while mFilteredList still
        // holds the list the row was tapped in.
        Maps maps = MapsAdapter.mFilteredList.get(getIntent().getIntExtra("position", 0));
        TextView name = findViewById(R.id.username);
        name.setText(maps.getNama_map());
        Picasso.get().load(maps.getView_map()).into((ImageView) findViewById(R.id.imageView));
    }
}
