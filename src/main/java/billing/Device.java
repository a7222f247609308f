/*
 * Immutable record of one linked device's id, as DeviceManager builds it and DeviceAdapter shows
 * it.
 */
package billing;

/** A device linked to the account. */
public class Device {

    private final String uuid;

    public Device(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
