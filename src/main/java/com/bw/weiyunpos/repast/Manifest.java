/*
 * Holds the manifest's USB host permission name as a constant.
 */
package com.bw.weiyunpos.repast;

/**
 * Wrapper class for AndroidManifest.xml
 */
public final class Manifest { 
  public static final class permission { 
    public static final String host="android.hardware.usb.host";
  } 
}
