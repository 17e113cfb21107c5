/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker), which no registry serves,
 * under the names the editor uses for its parts. Stickers are placed and drawn; touch handling is
 * not part of it.
 */
package b.c.a.a;

/**
 * Marks the icon that deletes the sticker (this stand-in handles no touches).
 */
public class b_2 {
}
