package appo.shock.electric.screen.best.prank;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
