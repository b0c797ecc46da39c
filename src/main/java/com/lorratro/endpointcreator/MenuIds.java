/*
 * Exposes one int menu identifier, assigned in a static initializer.
 */
package com.lorratro.endpointcreator;

public final class MenuIds {
    public static final int create_menu;

    static {
        create_menu = 0x7f0c0002;
    }
}
