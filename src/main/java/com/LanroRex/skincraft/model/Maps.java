/*
 * Built once per feed entry by MainActivity from the keys nama_map and view_map, and read back by
 * DetailMapsActivity; there are no setters.
 */
package com.LanroRex.skincraft.model;

/**
 * One map of the feed: its name and the URL of its image.
 */
public class Maps {
    private String nama_map;
    private String view_map;

    public Maps(String nama_map, String view_map) {
        this.nama_map = nama_map;
        this.view_map = view_map;
    }

    public String getNama_map() {
        return nama_map;
    }

    public String getView_map() {
        return view_map;
    }
}
