/*
 * Reads one Firestore users document into a device list and a limit at construction; the values
 * never change afterward.
 */
package billing;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The devices and the device limit of a users/{uid} document: "devices" [{"uuid": …}], "deviceLimit"
 * (3 when absent). */
public class DeviceManager {

    private final ArrayList<Device> devices;
    private final int deviceLimit;

    @SuppressWarnings("unchecked")
    public DeviceManager(DocumentSnapshot document) {
        List<Map<String, Object>> entries = (List<Map<String, Object>>) document.get("devices");
        // A missing devices field gives null and an empty one an empty list, so callers must check
        // for null.
        devices = entries == null ? null : new ArrayList<>();
        if (entries != null) {
            for (Map<String, Object> entry : entries) {
                // An entry without uuid yields a Device whose id is null.
                devices.add(new Device((String) entry.get("uuid")));
            }
        }
        Object limit = document.get("deviceLimit");
        deviceLimit = limit == null ? 3 : ((Number) limit).intValue();
    }

    public ArrayList<Device> getDevices() {
        return devices;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }
}
