package com.s.aar.library;

public final class R {
    private R() {
    }

    /**
     * 悬浮按钮的图标及背景图
     */
    public static final class drawable {

        private drawable() {

        }

        public static final int cd_float_button_logo = 2130771968 + 1;
        public static final int cd_float_action_button_bg = 2130771968;
    }


    public static final class raw {
        private raw() {

        }

        public static final int cd_super_ver = 2130837504;
    }
}
