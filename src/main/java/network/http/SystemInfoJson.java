/*
 * Gathers device, OS and app details from the SDK context and serializes them as one JSON object
 * under "device", "os" and "app".
 */
package network.http;

import org.json.JSONException;
import org.json.JSONObject;

public final class SystemInfoJson implements JsonSource {

    private DeviceInfo deviceInfo;
    private OsInfo osInfo;
    private AppInfo appInfo;

    public SystemInfoJson(SdkContext context) {
        this.deviceInfo = new DeviceInfo(context);
        this.osInfo = new OsInfo(context);
        this.appInfo = new AppInfo(context);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();

        // Each section is written only when non-null; the constructor sets all three, so every key
        // appears.
        if (this.deviceInfo != null) {
            object.put("device", deviceInfo.toJson());
        }
        if (this.osInfo != null) {
            object.put("os", osInfo.toJson());
        }
        if (this.appInfo != null) {
            object.put("app", appInfo.toJson());
        }

        return object;
    }
}
