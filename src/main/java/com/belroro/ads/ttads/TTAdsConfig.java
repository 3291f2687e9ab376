/*
 * Supplies the fixed privacy answers that TTAdsSdk.buildAdConfig hands to the ad SDK through
 * customController. Every identifier and location getter returns null, and the permission flags
 * are constant: external writes, app list and audio recording are allowed, while phone state,
 * location, Android ID and Wi-Fi state are refused. Every method except getUserPrivacyConfig calls
 * AdsManager.getSettings() and discards the result, so the answers never depend on settings.
 */
package com.belroro.ads.ttads;

import com.belroro.ads.AdsManager;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.GeoPoint;
import unnamed.PrivacyController;
import unnamed.PrivacyInfo;

public final class TTAdsConfig extends PrivacyController {
    @Override
    public String getAndroidId() {
        AdsManager.getSettings();
        return null;
    }

    @Override
    public boolean isWriteExternalAllowed() {
        AdsManager.getSettings();
        return true;
    }

    @Override
    public boolean isAppListAllowed() {
        AdsManager.getSettings();
        return true;
    }

    @Override
    public String getImei() {
        AdsManager.getSettings();
        return null;
    }

    @Override
    public String getMacAddress() {
        AdsManager.getSettings();
        return null;
    }

    @Override
    public boolean isRecordAudioAllowed() {
        AdsManager.getSettings();
        return true;
    }

    @Override
    public boolean isPhoneStateAllowed() {
        AdsManager.getSettings();
        return false;
    }

    @Override
    public PrivacyInfo getPrivacyInfo() {
        AdsManager.getSettings();
        return null;
    }

    @Override
    public boolean isLocationAllowed() {
        AdsManager.getSettings();
        return false;
    }

    @Override
    public boolean isAndroidIdAllowed() {
        AdsManager.getSettings();
        return false;
    }

    @Override
    public Map getUserPrivacyConfig() {
        // A LinkedHashMap keeps insertion order; the map holds one entry whose value is always
        // "0".
        Map map = new LinkedHashMap();
        map.put("mcod","0");
        return map;
    }

    @Override
    public GeoPoint getLocation() {
        AdsManager.getSettings();
        return null;
    }

    @Override
    public boolean isWifiStateAllowed() {
        AdsManager.getSettings();
        return false;
    }

    @Override
    public String getOaid() {
        AdsManager.getSettings();
        return null;
    }
}
