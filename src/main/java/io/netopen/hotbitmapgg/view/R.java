package io.netopen.hotbitmapgg.view;

public final class R {
    private R() { // force non-instantiability
    }

    public static final class drawable {
        // aapt resource value: 0x7f0700a1
        public static final int ic_circle = 2131165345;

        // aapt resource value: 0x7f0700b9
        public static final int ic_pointer = 2131165369;

        private drawable() { // force non-instantiability
        }

    }

    public static final class string {
        // aapt resource value: 0x7f0e0032
        public static final int app_name = 2131623986;

        private string() { // force non-instantiability
        }
    }
}
