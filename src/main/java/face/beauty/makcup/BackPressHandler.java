package face.beauty.makcup;

/**
 * Hook run when a screen is left with back, before it finishes.
 */
public class BackPressHandler {
    public static void handleBackPress() {
        // Nothing is held open across screens, so there is nothing to release.
    }
}
