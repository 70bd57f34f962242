package tsou.activity.gansukuaijiwang;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
