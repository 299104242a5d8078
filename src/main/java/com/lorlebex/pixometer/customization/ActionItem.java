/*
 * Models one configurable action that Gson parses from customization JSON: a title, a destructive
 * flag, an icon, a method name, free-form parameters and per-variant availability. Icon and method
 * are stored as raw strings and turned into enums on read, so unrecognised values become NONE or
 * UNKNOWN instead of failing. getAvailabilityForVariant returns the statuses in which the action
 * is offered for a variant, and uses the "default" key when the variant is null.
 */
package com.lorlebex.pixometer.customization;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionItem {

    /**
     * Availability key looked up when the caller passes a null variant name.
     */
    private static final String DEFAULT = "default";

    private static final String JSON_KEY_TITLE = "title";
    private static final String JSON_KEY_DESTRUCTIVE = "destructive";
    public static final String JSON_KEY_ICON = "icon";
    private static final String JSON_KEY_METHOD = "method";
    private static final String JSON_KEY_PARAMETERS = "parameters";
    private static final String JSON_KEY_AVAILABILITY = "availability";

    @SerializedName(JSON_KEY_TITLE)
    private String title;

    @SerializedName(JSON_KEY_DESTRUCTIVE)
    private boolean destructive;

    @SerializedName(JSON_KEY_ICON)
    private String icon;

    @SerializedName(JSON_KEY_METHOD)
    private String method;

    @SerializedName(JSON_KEY_PARAMETERS)
    private JsonElement parameters;

    @SerializedName(JSON_KEY_AVAILABILITY)
    private Map<String, List<String>> availability;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDestructive() {
        return destructive;
    }

    public void setDestructive(boolean destructive) {
        this.destructive = destructive;
    }

    public IconName getIcon() {
        // A null or unrecognised stored name yields NONE; the comparison calls equals on the
        // enum's string, so a null field is fine.
        return IconName.getIconNameFromName(icon);
    }

    public void setIcon(IconName icon) {
        this.icon = icon.iconName;
    }

    public MethodName getMethod() {
        // A null or unrecognised server name yields UNKNOWN.
        return MethodName.getMethodNameFromServerName(method);
    }

    public void setMethod(MethodName method) {
        this.method = method.getServerName();
    }

    public JsonElement getParameters() {
        return parameters;
    }

    public void setParameters(JsonElement parameters) {
        this.parameters = parameters;
    }

    public List<String> getAvailabilityForVariant(String variantName) {
        // Always returns a new list, so callers may change it and never get null. Example:
        // availability {"default": ["open"]} gives ["open"] for a null variant, and an empty list
        // for a variant "x" that has no entry.
        List<String> myAvailabilityList = new ArrayList<>();
        if (variantName == null) {
            variantName = DEFAULT;
        }
        // A table entry without an availability key leaves the map null, which means no statuses.
        List<String> availabilityList = availability == null ? null : availability.get(variantName);
        if (availabilityList != null) {
            myAvailabilityList.addAll(availabilityList);
        }
        return myAvailabilityList;
    }

    public void setAvailability(Map<String, List<String>> availability) {
        this.availability = availability;
    }

    public enum IconName {
        CAMERA("camera"), DISCLOSURE("disclosure"), NONE("none");

        private final String iconName;

        IconName(String iconName) {
            this.iconName = iconName;
        }

        public static IconName getIconNameFromName(String iconName) {
            for (IconName iconNameObj : IconName.values()) {
                if (iconNameObj.iconName.equals(iconName)) return iconNameObj;
            }
            return NONE;
        }
    }

    public enum MethodName {
        READ_METER("read_meter"), REMOVE_METER("remove_meter"), METER_DETAILS("meter_details"),
        ADD_PICTURE("add_picture"), POSTPONE_READINGREQUEST("postpone_readingrequest"),
        CANCEL_READINGREQUEST("cancel_readingrequest"), REJECT_READINGREQUEST("reject_readingrequest"),
        SHOW_READING_DETAILS("reading_details"), SEND_SELFSERVICE_CARD("send_selfservice_card"),
        APPOINTMENT("appointment"), CUSTOMER_NOTES("customer_notes"), UNKNOWN("123");

        private String serverName;

        MethodName(String serverName) {
            this.serverName = serverName;
        }

        /**
         * UNKNOWN is the fallback when nothing matches; the loop calls equals on the constant's
         * string, so a null serverName is handled.
         */
        public static MethodName getMethodNameFromServerName(String serverName) {
            for (MethodName methodName : MethodName.values()) {
                if (methodName.serverName.equals(serverName)) return methodName;
            }
            return UNKNOWN;
        }

        public String getServerName() {
            return serverName;
        }
    }
}
