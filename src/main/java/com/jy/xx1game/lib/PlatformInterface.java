package com.jy.xx1game.lib;

/**
 * A platform function the game script can call by name through PlatformInterfaceManager.
 */
public interface PlatformInterface {
    String PlatformFunc(String param1, String param2);
}
