/*
 * Immutable value holding one server's display name, URL and Type. The constructor is the only
 * place the three are set, and it accepts any of them as null because it does not check them.
 */
package com.lorlebex.pixometer.env;

/**
 * One named backend URL of an {@link AppEnvironment}, e.g. its production or test server.
 */
public class Server {
    private final String name;
    private final String url;
    private final Type type;

    public Server(String name, String url, Type type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Type getType() {
        return type;
    }

    /**
     * The kind of server. The login screen shows the server name for every server that is not
     * PRODUCTION.
     */
    public enum Type {
        PRODUCTION,
        TEST
    }
}
