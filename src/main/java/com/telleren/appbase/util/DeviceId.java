/*
 * Returns one identifier per install, cached in Hawk under the GUID key: the first call picks a
 * hardware or system id when the phone-state permission is granted, otherwise a random UUID, and
 * stores it so later calls return the stored value.
 */
package com.telleren.appbase.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.UUID;

public class DeviceId {
    private static final String guidKey = "GUID";

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {

        String guid = Hawk.get(guidKey);
        if (!TextUtils.isEmpty(guid)) return guid;


        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    guid = tm.getImei();
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    guid = tm.getDeviceId();
                    if (TextUtils.isEmpty(guid)) {
                        guid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                }
        }

        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
        }
        Hawk.put(guidKey, guid);

        return guid;
    }
}
