package q.rorbin.badgeview;

public final class R {
    private R() { // force non-instantiability
    }

    public static final class string {
        // aapt resource value: 0x7f0e0032
        public static final int app_name = 2131623986;

        private string() { // force non-instantiability
        }
    }
}
