package com.mumfrey.liteloader;

import java.io.File;

import unnamed.bdw;

/**
 * Stand-in for the mod loader's RenderListener, with the members of its LiteMod
 * that the mod overrides. The loader itself can't be had here; start.Start
 * plays its part.
 */
public interface RenderListener {

    String getName();

    String getVersion();

    void init(File configPath);

    void upgradeSettings(String version, File configPath, File oldConfigPath);

    /** Called each frame with the game's current screen. */
    void onRenderGui(bdw currentScreen);

    void onSetupCameraTransform();

    void onRender();

    void onRenderWorld();

}
