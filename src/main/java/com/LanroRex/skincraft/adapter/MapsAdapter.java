/*
 * Shows a list of Maps entries in a RecyclerView, each row with a name and a Picasso-loaded image,
 * and lets a text filter narrow the rows by name. Tapping a row opens DetailMapsActivity with the
 * row's index and, on some taps, also shows a full-screen interstitial ad. Whether an ad shows
 * depends on the shared Setting.counter, Setting.INTERVAL and the provider strings in Setting. The
 * ad objects themselves are static fields on MainActivity. The static lists webLists and
 * mFilteredList are shared by every instance: getFilter reads the first and replaces the second,
 * and binding and getItemCount read only the second.
 */
package com.LanroRex.skincraft.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LanroRex.skincraft.R;
import com.LanroRex.skincraft.config.Setting;
import com.LanroRex.skincraft.model.Maps;
import com.LanroRex.skincraft.ui.DetailMapsActivity;
import com.LanroRex.skincraft.ui.MainActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class MapsAdapter extends RecyclerView.Adapter {
    /**
     * Full, unfiltered source list, used only as the input to filtering.
     */
    public static ArrayList<Maps> webLists;
    /**
     * List the RecyclerView actually displays; replaced wholesale by publishResults and read by
     * onBindViewHolder and getItemCount.
     */
    public static ArrayList<Maps> mFilteredList;
    public static MoPubInterstitial mInterstitial;
    public Context context;


    private InterstitialAd interstitialAdfb;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;


    /**
     * Both lists start as the same reference, so until a filter runs the full list is displayed. A
     * new adapter overwrites the static lists for all instances.
     */
    public MapsAdapter(ArrayList<Maps> webLists, Context context) {
        this.webLists = webLists;
        this.mFilteredList = webLists;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.map_list, viewGroup, false);
        return new MapsAdapter.ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);

            this.name = view.findViewById(R.id.username);
            this.image = view.findViewById(R.id.imageView);
            this.linearLayout = view.findViewById(R.id.linearLayout);

        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only ever returns this holder type; the check keeps the cast below
        // from throwing.
        if (viewHolder instanceof MapsAdapter.ViewHolder) {
            // The position indexes mFilteredList, so with a filter applied the row shows the
            // filtered entry, not the entry at that index in webLists.
            Maps maps = mFilteredList.get(position);
            final ViewHolder holder = ((ViewHolder) viewHolder);
            holder.name.setText(maps.getNama_map());
            Picasso.get().load(maps.getView_map()).into(holder.image);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent = new Intent(context, DetailMapsActivity.class);
                    // The extra carries the index captured when the row was bound, which is an
                    // index into mFilteredList at that moment.
                    detailIntent.putExtra("position", position);
                    context.startActivity(detailIntent);


                    // Show an interstitial only every INTERVAL clicks
                    if (Setting.counter >= Setting.INTERVAL) {
                        // The ad provider is picked by string match. Any value not listed shows
                        // nothing but still resets the counter below. Example with INTERVAL 5:
                        // taps 1 to 5 raise counter to 5, so tap 6 reaches this switch and counter
                        // goes back to 0. That makes every sixth tap an ad tap.
                        switch (Setting.SELECT_ADS) {
                            case "ADMOB":
                                if (MainActivity.mInterstitialAd != null) {
                                    // The context is cast to Activity, so this adapter must be
                                    // built with an Activity context when AdMob is selected and an
                                    // ad is loaded.
                                    MainActivity.mInterstitialAd.show((Activity) context);
                                    // After showing, a new ad is requested at once so one is
                                    // likely ready by the next ad tap. The callbacks write the
                                    // result into MainActivity's static field.
                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER,
                                            MainActivity.request,
                                            new InterstitialAdLoadCallback() {
                                                @Override
                                                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                    // The mInterstitialAd reference will be null until
                                                    // an ad is loaded.
                                                    MainActivity.mInterstitialAd = interstitialAd;
                                                    Log.i("ContentValues", "onAdLoaded");
                                                }

                                                @Override
                                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                    // Clearing the field on failure sends the next ad
                                                    // tap to the else branch, which requests again.
                                                    MainActivity.mInterstitialAd = null;
                                                }
                                            });
                                } else {
                                    // No AdMob ad was ready. Loading is asynchronous, so this tap
                                    // shows no AdMob ad and may fall through to the backup
                                    // provider below.
                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER,
                                            MainActivity.request,
                                            new InterstitialAdLoadCallback() {
                                                @Override
                                                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                    // The mInterstitialAd reference will be null until
                                                    // an ad is loaded.
                                                    MainActivity.mInterstitialAd = interstitialAd;
                                                    Log.i("ContentValues", "onAdLoaded");
                                                }

                                                @Override
                                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                    MainActivity.mInterstitialAd = null;
                                                }
                                            });
                                    // The backup provider is used only when BACKUP_MODE is exactly
                                    // "1"; otherwise this ad tap shows nothing.
                                    if (Setting.BACKUP_MODE.equals("1")) {
                                        switch (Setting.SELECT_BACKUP_ADS) {
                                            case "MOPUB":
                                                // MainActivity.mInterstitial is dereferenced without
                                                // a null check, so it must already exist when MoPub
                                                // is chosen.
                                                if (MainActivity.mInterstitial.isReady()) {
                                                    MainActivity.mInterstitial.show();
                                                    MainActivity.mInterstitial.load();
                                                } else {
                                                    MainActivity.mInterstitial.load();
                                                }
                                                break;
                                            case "FACEBOOK":
                                                // A Facebook ad is shown only if it has finished
                                                // loading. Otherwise a load is started and nothing
                                                // shows this round. A null ad object means nothing
                                                // happens at all.
                                                if (MainActivity.interstitialAdfb == null || !MainActivity.interstitialAdfb.isAdLoaded()) {
                                                    if (MainActivity.interstitialAdfb != null) {
                                                        MainActivity.interstitialAdfb.loadAd();
                                                    }

                                                } else {
                                                    MainActivity.interstitialAdfb.show();
                                                }
                                                break;
                                            case "APPLOVIN":
                                                // Same pattern as MoPub, but with no reload after
                                                // showing. An AppLovin ad that isn't ready is only
                                                // requested, not shown.
                                                if (MainActivity.interstitialAd.isReady()) {
                                                    MainActivity.interstitialAd.showAd();
                                                } else {
                                                    MainActivity.interstitialAd.loadAd();
                                                }
                                                break;
                                            case "STARTAPP":
                                                // StartApp is shown with no readiness check on this
                                                // side.
                                                StartAppAd.showAd(context);
                                                break;
                                        }
                                    }
                                }
                                break;


                            // These cases repeat the backup branches above, but run directly as
                            // the primary provider, without any AdMob attempt first.
                            case "MOPUB":
                                if (MainActivity.mInterstitial.isReady()) {
                                    MainActivity.mInterstitial.show();
                                    MainActivity.mInterstitial.load();
                                } else {
                                    MainActivity.mInterstitial.load();
                                }

                                break;

                            case "FACEBOOK":
                                if (MainActivity.interstitialAdfb == null || !MainActivity.interstitialAdfb.isAdLoaded()) {
                                    if (MainActivity.interstitialAdfb != null) {
                                        MainActivity.interstitialAdfb.loadAd();
                                    }

                                } else {
                                    MainActivity.interstitialAdfb.show();
                                }
                                break;
                            case "APPLOVIN":
                                if (MainActivity.interstitialAd.isReady()) {
                                    MainActivity.interstitialAd.showAd();
                                } else {
                                    MainActivity.interstitialAd.loadAd();
                                }
                                break;
                            case "STARTAPP":
                                StartAppAd.showAd(context);
                                break;
                        }
                        // Reset happens whether or not an ad actually appeared, so a failed or
                        // unready ad still starts a new interval.
                        Setting.counter = 0;
                    } else {
                        Setting.counter++;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered list, keeping the row count in line with what onBindViewHolder
        // indexes.
        return mFilteredList.size();
    }

    /**
     * Each call builds a new Filter. Android's Filter runs performFiltering off the main thread,
     * then publishResults on it.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // An empty query returns webLists itself, not a copy, which restores the full
                // list.
                String charString = charSequence.toString();
                ArrayList<Maps> results;
                if (charString.isEmpty()) {
                    results = webLists;
                } else {
                    ArrayList<Maps> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on getNama_map, keeping
                    // webLists' order.
                    for (Maps map : webLists) {

                        // Name and query are both lowercased, so "gr" and "Gr" both match "Granny".
                        if (map.getNama_map().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(map);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast relies on performFiltering always storing an ArrayList of
                // Maps. notifyDataSetChanged rebinds every row, which refreshes the positions
                // captured by the click listeners.
                mFilteredList = (ArrayList<Maps>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
