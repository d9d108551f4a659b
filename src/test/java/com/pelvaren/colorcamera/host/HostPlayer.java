/*
 * Stands in for the media framework's playback: Robolectric's own VideoView shadow plays nothing.
 * Here VideoView runs its own code on Robolectric's MediaPlayer: it opens the video once its window
 * surface is there and prepares it with the length that the media store's scan read from the file.
 */
package com.pelvaren.colorcamera.host;

import android.widget.VideoView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(VideoView.class)
public class HostPlayer extends ShadowSurfaceView {
}
