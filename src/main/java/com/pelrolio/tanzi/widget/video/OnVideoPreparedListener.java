/*
 * Contract for being told that a video has finished preparing.
 */
package com.pelrolio.tanzi.widget.video;

public interface OnVideoPreparedListener {

    void onVideoPrepared();
}
