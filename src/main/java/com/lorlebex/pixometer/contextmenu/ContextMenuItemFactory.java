/*
 * Static factory that wraps a title, an optional color and a handler in a fixed ContextMenuItem
 * whose fields cannot change after construction.
 */
package com.lorlebex.pixometer.contextmenu;

public class ContextMenuItemFactory {

    public static ContextMenuItem getContextMenuItem(String itemTitle, Runnable handler) {
        // Passes a null color, which getItemColor then returns as is.
        return getContextMenuItem(itemTitle, null, handler);
    }

    public static ContextMenuItem getContextMenuItem(String itemTitle, Integer itemColor, Runnable handler) {
        return new ContextMenuItemImplementation(itemTitle, itemColor, handler);
    }

    /**
     * Private, so items can only be made through the factory methods above.
     */
    private static class ContextMenuItemImplementation implements ContextMenuItem {

        private final String title;
        private final Integer color;
        private final Runnable handler;

        private ContextMenuItemImplementation(String title, Integer color, Runnable handler) {
            this.title = title;
            this.color = color;
            this.handler = handler;
        }

        @Override
        public String getItemTitle() {
            return title;
        }

        @Override
        public Runnable getHandler() {
            return handler;
        }

        @Override
        public Integer getItemColor() {
            return color;
        }
    }

}
