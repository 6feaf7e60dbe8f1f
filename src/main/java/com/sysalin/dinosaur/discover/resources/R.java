package com.sysalin.dinosaur.discover.resources;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int app_name = 2131427376; // aapt resource value: 0x7f0b0030
    }

    public static final class xml {
        private xml() {}
        public static final int file_paths = 2131623936; // aapt resource value: 0x7f0e0000
    }
}
