/*
 * Holds whether ads can be requested and a consent status, built through a nested builder that
 * keeps the application context. The status comes from the builder's field.
 */
package consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import consentcore.DeviceIds;
import consentcore.EnvironmentCheck;

public class ConsentInfo {
    private final boolean canRequestAds;
    private final int consentStatus;

    ConsentInfo(boolean canRequestAds, Builder builder, AccessMarker extras) {
        this.canRequestAds = canRequestAds;
        this.consentStatus = Builder.getStatus(builder);
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }
    public static class Builder {
        private boolean debugEnabled;
        private final List testDeviceIds = new ArrayList();
        private final Context context;
        private int status = 0;

        public Builder(Context context){
            // Keeping the application context rather than the one passed in means the builder does
            // not hold on to an activity.
            this.context = context.getApplicationContext();
        }

        static int getStatus(Builder builder) {
            return builder.status;
        }

        public ConsentInfo build() {
            // Any one of three sources grants the flag: the environment check, this device's id
            // found in testDeviceIds, or debugEnabled on the next line.
            boolean consentGranted = EnvironmentCheck.isTestEnvironment(true) || testDeviceIds.contains(DeviceIds.getDeviceId(context));
            consentGranted = consentGranted || debugEnabled;
            return new ConsentInfo(consentGranted,this,null);
        }
    }
}
