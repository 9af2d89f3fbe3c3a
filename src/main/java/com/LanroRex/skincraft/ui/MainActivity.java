/*
 * Fetches the JSON feed on a background thread and turns each entry into a Maps. It hands the list
 * to MapsAdapter on the UI thread and wires the search box to the adapter's filter only once data
 * exists. Before the fetch it loads the primary interstitial network, and the backup one in backup
 * mode, into static fields that the ad-showing code reads. The shared AdRequest must be built
 * before any load uses it.
 */
package com.LanroRex.skincraft.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LanroRex.skincraft.R;
import com.LanroRex.skincraft.adapter.MapsAdapter;
import com.LanroRex.skincraft.config.Setting;
import com.LanroRex.skincraft.model.Maps;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Lists the maps of the feed at Setting.URL_DATA, with a search box, and prepares the interstitials
 * that MapsAdapter shows every Setting.INTERVAL clicks.
 */
public class MainActivity extends Activity {
    /**
     * Static so MapsAdapter can reach the loaded ads without a reference to this activity; each
     * launch overwrites them.
     */
    public static AdRequest request;
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    public static MoPubInterstitial mInterstitial;
    public static InterstitialAd interstitialAdfb;
    public static MaxInterstitialAd interstitialAd;

    private RecyclerView recyclerView;
    private EditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        search = findViewById(R.id.search);

        request = new AdRequest.Builder().build();
        loadInterstitial(Setting.SELECT_ADS);
        // Only the string "1" turns on backup mode; if both settings name the same network, the
        // backup load replaces the primary's field.
        if (Setting.BACKUP_MODE.equals("1")) {
            loadInterstitial(Setting.SELECT_BACKUP_ADS);
        }

        // Android does not allow network reads on the main thread, so the feed is fetched here and
        // the result is posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(Setting.URL_DATA).openStream()) {
                    // The \A delimiter makes the whole response body one token, so next() returns
                    // the full JSON text.
                    JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    final ArrayList<Maps> maps = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject map = array.getJSONObject(i);
                        // A missing key throws JSONException, which drops the whole feed, not just
                        // that entry.
                        maps.add(new Maps(map.getString("nama_map"), map.getString("view_map")));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMaps(maps);
                        }
                    });
                } catch (IOException | JSONException e) {
                    // On failure the error is only logged: no adapter is set, so the list stays
                    // empty and search does nothing.
                    Log.e("MainActivity", "Cannot read " + Setting.URL_DATA, e);
                }
            }
        }).start();
    }

    /**
     * Runs once per successful fetch; because the watcher is registered here, text typed before
     * the feed arrives is not applied until the next edit.
     */
    private void showMaps(ArrayList<Maps> maps) {
        final MapsAdapter adapter = new MapsAdapter(maps, this);
        recyclerView.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the full current text, not on the change; an empty query gives back
                // all maps, as AppTest checks.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadInterstitial(String ads) {
        // Names other than the four cases, such as STARTAPP, load nothing here.
        switch (ads) {
            case "ADMOB":
                // Uses the shared request, which must already be built; the result arrives through
                // the callback, not through a return value.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Setting.ADMOB_INTER, request,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A failed load leaves the field null, so no ad from an earlier
                                // launch remains.
                                mInterstitialAd = null;
                            }
                        });
                break;
            case "MOPUB":
                mInterstitial = new MoPubInterstitial(this, Setting.INTER_MOPUB);
                mInterstitial.load();
                break;
            case "FACEBOOK":
                interstitialAdfb = new InterstitialAd(this, Setting.FAN_INTER);
                interstitialAdfb.loadAd();
                break;
            case "APPLOVIN":
                interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, this);
                interstitialAd.loadAd();
                break;
        }
    }
}
