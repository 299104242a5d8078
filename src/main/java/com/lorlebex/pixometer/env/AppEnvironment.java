package com.lorlebex.pixometer.env;

import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Corresponds to one deployment. Might include multiple servers (production, test)
 */
public class AppEnvironment {
    String name;
    List<Server> server = new ArrayList<>();
    /**
     * Arrays.asList gives a fixed-size list, and the getter returns it directly, so callers cannot
     * add or remove options. MiaServerEnvironment replaces it.
     */
    List<ReadingRequestFilter.FilterOption> defaultFilterOption = Arrays.asList(ReadingRequestFilter.FilterOption.NEW, ReadingRequestFilter.FilterOption.POSTPONED, ReadingRequestFilter.FilterOption.QR_1, ReadingRequestFilter.FilterOption.QR_2);
    int meterIdLength = 18;
    /**
     * Allows letters, digits and hyphens. Because of the *, an empty id also matches, and length
     * is not checked here; see getMeterIdLength.
     */
    String meterIdRegularExpression = "^[a-zA-Z0-9-]*$";
    private Pattern meterIdPattern;

    public void put(String name, String url, Server.Type type) {
        // Servers keep insertion order. setActiveEnv makes the first one active, so add the
        // default server first.
        server.add(new Server(name, url, type));
    }

    public List<String> getServerNames() {
        List<String> names = new ArrayList<>();
        for (Server s : server) {
            names.add(s.getName());
        }
        return names;
    }

    /**
     * Find the corresponding Server-object for a url.
     *
     * @param url the url to search for
     * @return the Server or null
     */
    public Server getServerFromUrl(String url) {
        // The first entry with this URL and a non-null name wins. With duplicate URLs, the later
        // entries are never returned.
        for (Server s : server) {
            if (Objects.equals(s.getUrl(), url)) {
                if (s.getName() != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Find the corresponding server name for a url.
     * @param url the url to search for
     * @return the server name or an empty string if not found
     */
    public String getServerNameFromUrl(String url) {
        for (Server s : server) {
            if (Objects.equals(s.getUrl(), url)) {
                if (s.getName() != null) {
                    return s.getName();
                }
            }
        }
        return "";
    }

    public String getName() {
        return name;
    }

    public List<Server> getServer() {
        // This is a read-only view. Servers added later with put still show through it.
        return Collections.unmodifiableList(server);
    }

    public Server getActiveServer() {
        // Returns null when the stored URL matches no server of this environment.
        return getServerFromUrl(NetworkPreferences.getServerUrl());
    }

    public List<ReadingRequestFilter.FilterOption> getDefaultFilterOption() {
        return defaultFilterOption;
    }

    public void setDefaultFilterOption(List<ReadingRequestFilter.FilterOption> defaultFilterOption) {
        this.defaultFilterOption = defaultFilterOption;
    }

    public int getMeterIdLength() {
        return meterIdLength;
    }

    public Pattern getMeterIdPattern() {
        // Compiled once and cached. Changing meterIdRegularExpression after the first call has no
        // effect. Concurrent first calls may each compile, and the last assignment stays.
        if (meterIdPattern == null) {
            meterIdPattern = Pattern.compile(meterIdRegularExpression);
        }
        return meterIdPattern;
    }
}
