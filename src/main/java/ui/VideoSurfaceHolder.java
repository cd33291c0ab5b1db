/*
 * Holds a SurfaceTexture with its Surface, plus a list of PlayerHolder listeners that can change
 * while it is being iterated.
 */
package ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import player.PlayerHolder;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoSurfaceHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<PlayerHolder> listeners = new CopyOnWriteArrayList<>();
}
