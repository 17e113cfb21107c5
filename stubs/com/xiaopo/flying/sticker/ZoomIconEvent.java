/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves.
 * Stickers are placed and drawn; touch handling is not part of it.
 */
package com.xiaopo.flying.sticker;

/**
 * Marks the icon that zooms and turns the sticker (this stand-in handles no touches).
 */
public class ZoomIconEvent {
}
