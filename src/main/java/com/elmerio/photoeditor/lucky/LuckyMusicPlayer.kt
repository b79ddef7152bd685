/*
 * Plays looping background music and a click sound, tied to a lifecycle it registers with when
 * constructed. Start resumes the music, stop pauses it and destroy releases both players. Each
 * player is created asynchronously once and then reused. The mute flag is read from and written to
 * preferences under one key, so it lasts across instances, and both play methods check it first.
 */
package com.elmerio.photoeditor.lucky

import android.content.Context
import android.media.MediaPlayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.lucky.MediaPlayerCreator
import app.prefs.MmkvPreferences

import org.jetbrains.anko.doAsync

import photoeditor.collage.maker.photo.editor.R

class LuckyMusicPlayer(val context: Context, val lifecycle: Lifecycle) : LifecycleObserver {
    private var backgroundPlayer: MediaPlayer? = null
    private var effectPlayer: MediaPlayer? = null
    private val prefs = MmkvPreferences.create()
    /**
     * Read once at construction; later changes go through setMuted so the stored value stays in
     * step.
     */
    private var muted = prefs.getBoolean("lucky_mute_sound_effects", false)

    init {
        lifecycle.addObserver(this)
    }

    fun setMuted(m: Boolean) {
        muted = m
        prefs.edit().putBoolean("lucky_mute_sound_effects", muted).apply()
    }

    fun isMuted() = muted

    fun toggleMute() {
        setMuted(!muted)
        if (muted) {
            pauseBackground()
        } else {
            playBackground()
        }
    }

    /**
     * With a player present it just resumes. Otherwise a player is built asynchronously and handed
     * to the callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun playBackground() {
        if (muted) return
        backgroundPlayer?.let {
            it.start()
        } ?: run {
            doAsync(task = MediaPlayerCreator(this@LuckyMusicPlayer, R.raw.lucky_background_music) {
                // A second creation can finish after the first has stored its player, so the extra
                // one is released and only one is kept. Mute is checked again because it may have
                // changed while the player was loading.
                if (backgroundPlayer != null) {
                    it.release()
                } else {
                    it.isLooping = true
                    backgroundPlayer = it
                    if (!muted) {
                        it.start()
                    }
                }
            })
        }
    }

    fun playEffect() {
        if (muted) return
        effectPlayer?.let {
            it.start()
        } ?: run {
            doAsync(task = MediaPlayerCreator(this@LuckyMusicPlayer, R.raw.lucky_sound_button_click) {
                if (effectPlayer != null) {
                    it.release()
                } else {
                    effectPlayer = it
                    it.start()
                }
            })
        }
    }

    /**
     * Pausing keeps the player, so the next start resumes where it left off.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun pauseBackground() {
        backgroundPlayer?.pause()
    }

    /**
     * Players are set to null after release, so a later play call builds new ones instead of using
     * released ones.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        backgroundPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            backgroundPlayer = null
        }

        effectPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            effectPlayer = null
        }
    }
}
