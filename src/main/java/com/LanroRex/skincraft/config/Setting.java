package com.LanroRex.skincraft.config;

public class Setting {
    public static String URL_DATA = "https://data-host.example/jeson/Granny.json";


    //============================== IKLAN ==============================//

    // PRIORITAS 1
    public static String SELECT_ADS = "ADMOB"; // ADMOB / MOPUB / FACEBOOK / APPLOVIN / STARTAPP
    /**
     * An ad is shown once counter reaches this value, after which counter restarts at 0; 5 gives
     * one ad per six clicks.
     */
    public static int INTERVAL = 5;
    public static String STARTAPPID = "";

    //============================== MODE ==============================//
    // PENGATURAN KHUSUS

    public static String ON_OFF_ADS = "1";
    /**
     * Ad network selectors are compared with exact case labels, so spelling and case must match
     * the listed names.
     */
    public static String STATUS_APP = "0";
    // Jika Mau Backup Iklan, Jika mau Backup isi 1 Jika Tidak isi 0
    public static String BACKUP_MODE = "0";
    // Backup Iklan: MOPUB / FACEBOOK / APPLOVIN / STARTAPP
    public static String SELECT_BACKUP_ADS = "MOPUB";


    //MODE MOD Non Aktifkan 0 / Aktifkan 1
    public static String ON_OF_MOD = "1";


    //ADDON Visible / Tampil 1 / Invisible / Gone 0
    public static String VISIBLE_GONE_ADDON = "0";
    //MAPS Visible / Tampil 1 / Invisible / Gone 0
    public static String VISIBLE_GONE_MAPS = "0";
    //SKIN Visible / Tampil 1 / Invisible / Gone 0
    public static String VISIBLE_GONE_SKIN = "1";


    //============================== ADMOB ==============================//
    // (Mohon Jangan Lupa Masukin ID Sesuai AdMob Anda)

    public static String ADMOB_BANNER = ""; // "ca-app-pub-3940256099942544/6300978111" Testing
    public static String ADMOB_INTER = ""; // "ca-app-pub-3940256099942544/1033173712" Testing
    public static String ADMOB_NATIVE = ""; // "ca-app-pub-3940256099942544/2247696110" Testing
    public static String ADMOB_OPEN_ADS = "";

    //============================== MOPUB ==============================//

    public static String BANNER_MOPUB = ""; // 320x50
    public static String INTER_MOPUB = "";
    public static String MREC_MOPUB = ""; // 300x250


    //============================== FACEBOOK ===========================//

    public static boolean TESTMODE_FAN = false;
    public static String FAN_BANNER = "YOUR_PLACEMENT_ID";
    public static String FAN_INTER = "YOUR_PLACEMENT_ID";
    public static String FAN_NATIVE = "YOUR_PLACEMENT_ID";

    //============================== APPLOVIN ===========================//

    public static String APPLOVIN_BANNER = "";
    public static String APPLOVIN_INTER = "";




    //============================== LINK ===========================//



    public static String LINK_REDIRECT = "https://play.google.com/store/apps/";
    /**
     * Shared click count for every MapsAdapter in the process; it is held only in memory and
     * starts again at 0 after a restart.
     */
    public static int counter = 0;
}
