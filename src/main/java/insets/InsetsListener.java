package insets;

/**
 * The same system bar padding as InsetsHandler, used by the More screen.
 */
public class InsetsListener extends InsetsHandler {

    public InsetsListener(int mode) {
        super(mode);
    }
}
