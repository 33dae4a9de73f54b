package com.rentera.frame.utils;

import android.Manifest;

/**
 * 参数
 */
public class ParamsUtils {

    /**
     * Each array is one group of runtime permissions, meant to be requested together.
     */
    public static String[] permission_location={Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static String[] permission_camera={Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    public static String[] permission_sdcard={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] permission_phone_state={Manifest.permission.READ_PHONE_STATE};
    /**
     * The trailing comma adds no extra entry.
     */
    public static String[] permission_audio={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,};
    public static String[] permission_other={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE,};

}
